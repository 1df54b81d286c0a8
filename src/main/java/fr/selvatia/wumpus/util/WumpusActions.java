/*
 * Runs three player-triggered actions, each finding the player's closest living tamed Wumpus
 * through WumpusLookup.nearestOwned and showing the shared "none" message when there is none. Ping
 * searches 128 blocks, while ultimate and status cycling search only 32.
 */
package fr.selvatia.wumpus.util;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

/**
 * Player-driven Wumpus actions.
 */
public final class WumpusActions {
    private WumpusActions() {
    }

    /** Plays the ping sound and makes the nearest owned Wumpus answer. */
    public static void ping(ServerPlayer player) {
        // Played before the search, so the ping sounds even when no Wumpus answers; a null source
        // player sends it to every nearby player, the pinger included.
        player.serverLevel().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                ModSounds.PING.get(), SoundSource.PLAYERS, 0.8f, 1.0f);
        // The radius inflates the player's bounding box, so the reach is a box extending 128
        // blocks along each axis, not a sphere.
        WumpusEntity wumpus = WumpusLookup.nearestOwned(player, 128.0);
        if (wumpus == null) {
            // The true flag shows the text on the action bar instead of in chat.
            player.displayClientMessage(Component.translatable("message.wumpus.ping.none"), true);
            return;
        }
        wumpus.answerPing(player);
        player.displayClientMessage(Component.translatable(
                "message.wumpus.ping", wumpus.getDisplayName()), true);
    }

    /** Lets the nearest owned Wumpus try its ultimate. */
    public static void ultimate(ServerPlayer player) {
        WumpusEntity wumpus = WumpusLookup.nearestOwned(player, 32.0);
        if (wumpus == null) {
            player.displayClientMessage(Component.translatable("message.wumpus.ping.none"), true);
            return;
        }
        wumpus.tryUltimate(player);
    }

    /** Cycle the nearest owned Wumpus' status directly on the entity. */
    public static void cycleStatus(ServerPlayer player) {
        WumpusEntity wumpus = WumpusLookup.nearestOwned(player, 32.0);
        if (wumpus == null) {
            player.displayClientMessage(Component.translatable("message.wumpus.ping.none"), true);
            return;
        }
        wumpus.setStatus(wumpus.getStatus().next());
    }
}
