// Stand-in for Minecraft, which cannot be had here: data shared by a group spawning together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
