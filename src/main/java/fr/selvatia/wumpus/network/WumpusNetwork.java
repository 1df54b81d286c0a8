/*
 * Builds the mod's one packet channel and wraps sending on it. register must run before
 * sendToServer or sendToPlayer, because both use the static channel field, which stays null until
 * then. Key and rename packets travel client to server, and the guardian angel packet travels
 * server to client.
 */
package fr.selvatia.wumpus.network;

import fr.selvatia.wumpus.WumpusMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * The mod's packet channel.
 */
public final class WumpusNetwork {

    /**
     * Set only by register. Both send methods read it.
     */
    private static SimpleChannel channel;

    private WumpusNetwork() {
    }

    public static void register() {
        // Each messageBuilder ties a packet class to its encoder, decoder and handler, and its
        // direction fixes which side may send it. consumerMainThread runs the handler on the game
        // thread, so handlers can touch the world directly.
        channel = ChannelBuilder.named(WumpusMod.id("main"))
                .networkProtocolVersion(2)
                .simpleChannel()
                .messageBuilder(WumpusKeyPacket.class, NetworkDirection.PLAY_TO_SERVER)
                        .encoder(WumpusKeyPacket::encode)
                        .decoder(WumpusKeyPacket::decode)
                        .consumerMainThread(WumpusKeyPacket::handle)
                        .add()
                .messageBuilder(RenameWumpusPacket.class, NetworkDirection.PLAY_TO_SERVER)
                        .encoder(RenameWumpusPacket::encode)
                        .decoder(RenameWumpusPacket::decode)
                        .consumerMainThread(RenameWumpusPacket::handle)
                        .add()
                .messageBuilder(GuardianAngelPacket.class, NetworkDirection.PLAY_TO_CLIENT)
                        .encoder(GuardianAngelPacket::encode)
                        .decoder(GuardianAngelPacket::decode)
                        .consumerMainThread(GuardianAngelPacket::handle)
                        .add()
                .build();
    }

    public static void sendToServer(Object message) {
        // The SERVER target sends from the client over its connection to the server.
        channel.send(message, PacketDistributor.SERVER.noArg());
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        // The PLAYER target reaches only the given player's connection, not everyone nearby.
        channel.send(message, PacketDistributor.PLAYER.with(player));
    }
}
