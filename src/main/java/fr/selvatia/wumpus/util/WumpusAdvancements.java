package fr.selvatia.wumpus.util;

import fr.selvatia.wumpus.WumpusMod;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

/**
 * Small helper to award advancements from mechanic code.
 */
public final class WumpusAdvancements {
    private WumpusAdvancements() {
    }

    /** Grants the mod advancement {@code name} to the player, no-op if missing. */
    public static void award(ServerPlayer player, String name) {
        AdvancementHolder advancement = player.server.getAdvancements()
                .get(WumpusMod.id(name));
        // Null when no advancement with this id is loaded, so callers never need to check.
        if (advancement != null) {
            // Only takes effect if the advancement defines a criterion named "code".
            player.getAdvancements().award(advancement, "code");
        }
    }
}
