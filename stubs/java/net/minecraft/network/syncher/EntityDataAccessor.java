// Stand-in for Minecraft, which cannot be had here: a synced value id.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
