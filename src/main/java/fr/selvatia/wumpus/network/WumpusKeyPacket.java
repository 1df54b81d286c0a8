/*
 * Sends one companion key press from client to server as an enum, then throttles presses per
 * player and passes each accepted press to the matching WumpusActions call. The static LAST_USE
 * map, keyed by player UUID, holds the state shared across presses, and forget drops a player's
 * entry.
 */
package fr.selvatia.wumpus.network;

import fr.selvatia.wumpus.util.WumpusActions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Client to server: one of the Wumpus companion keys was pressed.
 */
public record WumpusKeyPacket(Action action) {

    public enum Action {
        PING,
        ULTIMATE,
        STATUS
    }

    /** Game time of each player's last key press. */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    /**
     * After removal, the player's next press finds no stored time and is never throttled.
     */
    public static void forget(UUID playerId) {
        LAST_USE.remove(playerId);
    }

    public static void encode(WumpusKeyPacket packet, FriendlyByteBuf buffer) {
        // writeEnum sends the constant's ordinal, so client and server need the same Action order.
        buffer.writeEnum(packet.action);
    }

    public static WumpusKeyPacket decode(FriendlyByteBuf buffer) {
        return new WumpusKeyPacket(buffer.readEnum(Action.class));
    }

    public static void handle(WumpusKeyPacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player == null) {
            return;
        }

        // Anti spam-click: ignore a press within 10 ticks of the previous one.
        long now = player.serverLevel().getGameTime();
        // put stores the new time even when the press is then rejected, so spam keeps extending
        // the window. Presses at ticks 100, 105 and 112 give gaps of 5 and 7, and both later
        // presses are dropped.
        Long last = LAST_USE.put(player.getUUID(), now);
        // If game time went backwards (now below last), the press is let through.
        if (last != null && now - last < 10 && now >= last) {
            return;
        }

        switch (packet.action) {
            case PING -> WumpusActions.ping(player);
            case ULTIMATE -> WumpusActions.ultimate(player);
            case STATUS -> WumpusActions.cycleStatus(player);
            default -> {
            }
        }
    }
}
