// Stand-in for Forge, which cannot be had here: where a message goes.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Only SERVER and PLAYER targets exist in this stub; Forge's distributor offers more, such as all
 * players.
 */
public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, null);
    }

    public PacketTarget with(T target) {
        return new PacketTarget(direction, (ServerPlayer) target);
    }

    public record PacketTarget(NetworkDirection direction, ServerPlayer player) {
    }
}
