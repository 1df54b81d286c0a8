// Stand-in for Minecraft, which cannot be had here: a synced value type.
package net.minecraft.network.syncher;

/**
 * Declares no write, read or copy, which Minecraft's serializers have.
 */
public interface EntityDataSerializer<T> {
}
