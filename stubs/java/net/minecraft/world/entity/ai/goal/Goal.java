// Stand-in for Minecraft, which cannot be had here: an AI goal (kept; the stand-in runs no AI).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
