// Stand-in for Minecraft, which cannot be had here: the type of a synced entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
