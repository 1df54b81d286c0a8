/*
 * Finds the player's nearest owned Wumpus and draws a status card for it. tick runs once per
 * client tick: it drops a reference that is no longer valid and, every 20 ticks, searches again
 * through WumpusLookup.nearestOwned. render only reads the static tracked field that tick fills,
 * so it draws nothing until a scan has found a Wumpus. The card's width grows to fit its status
 * line, and its second line is picked from the sleep state, house, level and ultimate cooldown.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.WumpusConfig;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusSkills;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.util.WumpusLookup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The Discord-style overlay card tracking the player's nearest owned Wumpus: portrait, name,
 * level, health bar and the ultimate key with its state.
 */
public final class WumpusHud {

    /**
     * Search radius passed to WumpusLookup.nearestOwned on each rescan.
     */
    private static final double TRACK_RANGE = 48.0;

    /**
     * Minimum card width. The width used by render is widened when the status line is longer.
     */
    private static final int WIDTH = 116;
    private static final int HEIGHT = 30;

    /**
     * Shared by tick and render. Null means no card is drawn.
     */
    private static @Nullable WumpusEntity tracked;
    /**
     * Starts at 0, so the very first tick decrements it to -1 and scans at once.
     */
    private static int scanCooldown;

    private WumpusHud() {
    }

    public static void tick(Minecraft minecraft) {
        if (minecraft.player == null || minecraft.level == null) {
            // Cleared so a Wumpus from a world that was left is not kept or drawn.
            tracked = null;
            return;
        }
        // Drops a removed, dead or other-level entity at once instead of waiting up to 20 ticks
        // for the next rescan.
        if (tracked != null && (tracked.isRemoved() || !tracked.isAlive()
                || tracked.level() != minecraft.level)) {
            tracked = null;
        }
        // Rescan once per second rather than every tick.
        if (--scanCooldown <= 0) {
            scanCooldown = 20;
            tracked = WumpusLookup.nearestOwned(minecraft.player, TRACK_RANGE);
        }
    }

    public static void render(GuiGraphics g) {
        Minecraft minecraft = Minecraft.getInstance();
        // Read once into a local so the whole frame draws the same entity.
        WumpusEntity wumpus = tracked;
        if (wumpus == null || minecraft.options.hideGui || minecraft.getDebugOverlay().showDebugScreen()
                || !WumpusConfig.showHud()) {
            return;
        }

        Font font = minecraft.font;
        int x = 4;
        int y = 4;

        WumpusHouse house = wumpus.getHouse();
        // Forces the alpha byte to full so the house color draws opaque.
        int houseColor = 0xff000000 | house.color();

        // The second line: sleeping, or the ultimate key with its state.
        Component line;
        int lineColor;
        if (wumpus.isIdle()) {
            line = Component.translatable("gui.wumpus.hud.idle");
            lineColor = 0xff000000 | WumpusStatus.IDLE.color();
        } else {
            Component status;
            // Locked without a house or below the ultimate level, showing the remaining seconds
            // while cooling down, otherwise ready in the house color.
            if (house == WumpusHouse.NONE || wumpus.getWumpusLevel() < WumpusSkills.LEVEL_ULTIMATE) {
                status = Component.translatable("gui.wumpus.hud.locked");
                lineColor = DiscordUi.TEXT_MUTED;
            } else if (wumpus.getUltimateSeconds() > 0) {
                status = Component.translatable("gui.wumpus.hud.cooldown", wumpus.getUltimateSeconds());
                lineColor = DiscordUi.TEXT_MUTED;
            } else {
                status = Component.translatable("gui.wumpus.hud.ready");
                lineColor = houseColor;
            }
            line = Component.literal("[").append(WumpusKeys.ULTIMATE.getTranslatedKeyMessage()).append("] ")
                    .append(status);
        }

        int textX = x + 28;
        // Text starts 28 px in and gets 6 px of padding: a 100 px line gives 28 + 100 + 6 = 134,
        // wider than 116, so the card grows to 134.
        int width = Math.max(WIDTH, textX - x + font.width(line) + 6);

        // Card.
        DiscordUi.roundRect(g, x, y, x + width, y + HEIGHT, 0xc0111214);

        // Portrait: the plush in a house-colored ring, with a status dot.
        DiscordUi.circle(g, x + 13, y + 15, 10, houseColor);
        DiscordUi.circle(g, x + 13, y + 15, 9, DiscordUi.CARD_DARK);
        g.renderItem(new ItemStack(ModItems.WUMPUS_PLUSH.get()), x + 5, y + 7);
        g.pose().pushPose();
        // Lifts the status dot in depth so it draws over the item icon rendered just before.
        g.pose().translate(0, 0, 200);
        DiscordUi.circle(g, x + 20, y + 22, 4, DiscordUi.CARD_DARK);
        DiscordUi.statusDot(g, x + 20, y + 22, 3, wumpus.getStatus(), DiscordUi.CARD_DARK);
        g.pose().popPose();

        // Name and level.
        Component name = wumpus.getDisplayName();
        // Cuts the name to 58 px so it stays clear of the right-aligned level text.
        String nameText = font.plainSubstrByWidth(name.getString(), 58);
        g.drawString(font, nameText, textX, y + 4, DiscordUi.TEXT, false);
        Component levelText = Component.translatable("gui.wumpus.level", wumpus.getWumpusLevel());
        // Right-aligned, 4 px in from the card's right edge.
        g.drawString(font, levelText, x + width - 4 - font.width(levelText), y + 4, DiscordUi.TEXT_MUTED, false);

        // Health bar.
        float health = wumpus.getHealth() / wumpus.getMaxHealth();
        DiscordUi.bar(g, textX, y + 14, x + width - 4, y + 17, health,
                health > 0.3F ? DiscordUi.GREEN : DiscordUi.RED);

        // Status line.
        g.drawString(font, line, textX, y + 20, lineColor, false);
    }
}
