// Stand-in for Forge, which cannot be had here: a message handler's context.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    /** sender: the sending player on the server, null on the client. */
    public record Context(ServerPlayer sender) {
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
