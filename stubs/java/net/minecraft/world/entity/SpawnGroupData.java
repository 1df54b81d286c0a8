// Stand-in for Minecraft, which cannot be had here: spawn group data.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
