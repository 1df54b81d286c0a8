// Stand-in for Minecraft, which cannot be had here: spawn placement types.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType();
}
