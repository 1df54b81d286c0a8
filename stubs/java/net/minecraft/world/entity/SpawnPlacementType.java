// Stand-in for Minecraft, which cannot be had here: a kind of spawn placement.
package net.minecraft.world.entity;

public class SpawnPlacementType {
}
