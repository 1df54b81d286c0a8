// Stand-in for Minecraft, which cannot be had here: a block's collision shape (empty or the full block).
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
