// Stand-in for Forge, which cannot be had here: a received network message; its Context is what a handler gets.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class CustomPayloadEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;

        /** sender: the sending player on the server, null on the client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Everything already runs on the main thread here: the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing reads it: every message here is run by its consumer. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
