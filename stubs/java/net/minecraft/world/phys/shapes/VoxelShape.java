// Stand-in for Minecraft, which cannot be had here: a collision shape.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
