// Stand-in for Forge, which cannot be had here: a channel inside one JVM.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    /** Client hooks: the server's player of the local client, and the UUID it controls; null: messages go nowhere. */
    public static volatile Supplier<ServerPlayer> localSender;
    public static volatile Supplier<UUID> localPlayer;

    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    public SimpleChannel build() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        MessageBuilder<M> spec = (MessageBuilder<M>) messages.get(message.getClass());
        Supplier<ServerPlayer> senderHook = localSender;
        Supplier<UUID> playerHook = localPlayer;
        ServerPlayer sender = null;
        if (target.direction() == NetworkDirection.PLAY_TO_SERVER) {
            sender = senderHook == null ? null : senderHook.get();
            if (sender == null) {
                return;
            }
        } else if (playerHook == null || !target.player().getUUID().equals(playerHook.get())) {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        spec.encoder.accept(message, buffer);
        // The handler runs at once on the sending thread here, while Forge's consumerMainThread
        // queues it onto the main game thread.
        spec.consumer.accept(spec.decoder.apply(buffer), new CustomPayloadEvent.Context(sender));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            messages.put(type, this);
            return SimpleChannel.this;
        }
    }
}
