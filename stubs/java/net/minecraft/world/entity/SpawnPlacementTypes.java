// Stand-in for Minecraft, which cannot be had here: where a natural spawn may stand.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType();

    private SpawnPlacementTypes() {
    }
}
