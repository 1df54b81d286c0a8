// Stand-in for Minecraft, which cannot be had here: marks hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
