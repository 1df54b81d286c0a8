// Stand-in for Forge, which cannot be had here: a channel inside one JVM: send encodes, decodes and runs the handler for the receiving side.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);
    /** Client hook: the server's player for the local client's player (to-server messages); null: they go nowhere. */
    public static volatile Supplier<ServerPlayer> localSender;
    /** Client hook: the UUID of the player the local client controls (to-client messages); null: they go nowhere. */
    public static volatile Supplier<UUID> localPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type, direction);
    }

    public SimpleChannel build() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        MessageBuilder<M> spec = (MessageBuilder<M>) messages.get(message.getClass());
        if (spec == null || spec.direction != target.direction()) {
            throw new IllegalArgumentException(message.getClass().getName() + " is no " + target.direction() + " message of " + name);
        }
        ServerPlayer sender = null;
        boolean delivered;
        if (target.direction() == NetworkDirection.PLAY_TO_SERVER) {
            Supplier<ServerPlayer> hook = localSender;
            sender = hook == null ? null : hook.get();
            delivered = sender != null;
        } else {
            Supplier<UUID> hook = localPlayer;
            delivered = hook != null && target.player().getUUID().equals(hook.get());
        }
        LOGGER.debug("{} {} {}", name, target.direction(), delivered ? message : message + " (no receiver)");
        if (delivered) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            spec.encoder.accept(message, buffer);
            spec.consumer.accept(spec.decoder.apply(buffer), new CustomPayloadEvent.Context(sender));
        }
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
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
