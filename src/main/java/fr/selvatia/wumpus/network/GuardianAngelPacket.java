/*
 * An empty server-to-client message: encode writes nothing and decode builds a new instance, so
 * only the packet type is sent. Receiving it shows the guardian angel on the client.
 */
package fr.selvatia.wumpus.network;

import fr.selvatia.wumpus.client.WumpusClientHooks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Server to client: shows the guardian angel on the receiving client.
 */
public record GuardianAngelPacket() {

    public static void encode(GuardianAngelPacket packet, FriendlyByteBuf buffer) {
    }

    public static GuardianAngelPacket decode(FriendlyByteBuf buffer) {
        return new GuardianAngelPacket();
    }

    public static void handle(GuardianAngelPacket packet, CustomPayloadEvent.Context context) {
        // The dist check means the client-only hook is reached only when running on a client.
        if (FMLEnvironment.dist.isClient()) {
            WumpusClientHooks.showGuardianAngel();
        }
    }
}
