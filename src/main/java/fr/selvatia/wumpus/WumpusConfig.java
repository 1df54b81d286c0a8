/*
 * Declares two Forge config specs, built once in the static initializer: a server spec holding the
 * balance values under a "balance" section, and a client spec holding a HUD toggle. Each accessor
 * reads the live value only when its spec is loaded, and otherwise returns the same default the
 * spec defines, so callers can query it before a config file has been read. The two tick accessors
 * turn seconds into game ticks at 20 per second.
 */
package fr.selvatia.wumpus;

import net.minecraftforge.common.ForgeConfigSpec;

/** Server balance options and client display options. */
public final class WumpusConfig {

    public static final ForgeConfigSpec SERVER_SPEC;
    public static final ForgeConfigSpec CLIENT_SPEC;

    public static final ForgeConfigSpec.DoubleValue XP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue HEAL_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue COOLDOWN_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue GUARDIAN_ANGEL;
    public static final ForgeConfigSpec.BooleanValue SUPPORT_OTHER_PLAYERS;
    public static final ForgeConfigSpec.IntValue RECONNECT_DELAY_SECONDS;

    /**
     * Built on the server spec inside the balance section, even though it is declared next to the
     * client field.
     */
    public static final ForgeConfigSpec.IntValue AUTO_IDLE_SECONDS;
    public static final ForgeConfigSpec.BooleanValue SHOW_HUD;

    static {
        ForgeConfigSpec.Builder server = new ForgeConfigSpec.Builder();
        // Entries defined between push and pop are grouped under the "balance" path, and the pop
        // must come before build.
        server.push("balance");
        XP_MULTIPLIER = server.comment("Multiplier applied to every friendship XP gain.")
                .defineInRange("xpMultiplier", 1.0, 0.0, 100.0);
        HEAL_MULTIPLIER = server.comment("Multiplier applied to Wumpus heals.")
                .defineInRange("healMultiplier", 1.0, 0.0, 10.0);
        // Unlike the other multipliers, the lowest allowed value here is 0.1, not 0.
        COOLDOWN_MULTIPLIER = server.comment("Multiplier applied to every Wumpus cooldown (lower = faster).")
                .defineInRange("cooldownMultiplier", 1.0, 0.1, 10.0);
        GUARDIAN_ANGEL = server.comment("Level 10 Wumpus can save their owner from death (long cooldown).")
                .define("guardianAngel", true);
        SUPPORT_OTHER_PLAYERS = server.comment(
                "Auras, group heals and ultimates also help the other players around the Wumpus.")
                .define("supportOtherPlayers", true);
        RECONNECT_DELAY_SECONDS = server.comment(
                "Seconds before a knocked-out (offline) Wumpus can be reconnected from its plush.")
                .defineInRange("reconnectDelaySeconds", 60, 0, 3600);
        AUTO_IDLE_SECONDS = server.comment(
                "Seconds without his friend nearby before a Wumpus goes Idle (Absent) by himself. 0 disables it.")
                .defineInRange("autoIdleSeconds", 120, 0, 36000);
        server.pop();
        SERVER_SPEC = server.build();

        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        SHOW_HUD = client.comment("Show the small Wumpus status panel in the top-left corner.")
                .define("showHud", true);
        CLIENT_SPEC = client.build();
    }

    private WumpusConfig() {}

    public static double xpMultiplier() {
        // The fallback of 1.0 matches the defined default, so results are the same before and
        // after loading when the file is untouched.
        return SERVER_SPEC.isLoaded() ? XP_MULTIPLIER.get() : 1.0;
    }

    public static double healMultiplier() {
        return SERVER_SPEC.isLoaded() ? HEAL_MULTIPLIER.get() : 1.0;
    }

    public static double cooldownMultiplier() {
        return SERVER_SPEC.isLoaded() ? COOLDOWN_MULTIPLIER.get() : 1.0;
    }

    public static boolean guardianAngel() {
        // If the spec is not loaded yet, this returns true, which matches the defined default.
        return !SERVER_SPEC.isLoaded() || GUARDIAN_ANGEL.get();
    }

    public static boolean supportOtherPlayers() {
        return !SERVER_SPEC.isLoaded() || SUPPORT_OTHER_PLAYERS.get();
    }

    public static int reconnectDelayTicks() {
        // The default of 60 s gives 1200 ticks, and the maximum of 3600 s gives 72000, which stays
        // well within int range.
        return (SERVER_SPEC.isLoaded() ? RECONNECT_DELAY_SECONDS.get() : 60) * 20;
    }

    public static int autoIdleTicks() {
        // A setting of 0 returns 0 ticks, which the option text calls disabled; the maximum of
        // 36000 s gives 720000 ticks.
        return (SERVER_SPEC.isLoaded() ? AUTO_IDLE_SECONDS.get() : 120) * 20;
    }

    public static boolean showHud() {
        return !CLIENT_SPEC.isLoaded() || SHOW_HUD.get();
    }
}
