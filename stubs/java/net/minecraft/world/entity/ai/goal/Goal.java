// Stand-in for Minecraft, which cannot be had here: an AI goal (no AI runs).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
