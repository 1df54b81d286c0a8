// Stand-in for Minecraft, which cannot be had here: heightmap kinds.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
