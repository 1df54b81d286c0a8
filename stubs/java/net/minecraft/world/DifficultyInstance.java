// Stand-in for Minecraft, which cannot be had here: the local difficulty.
package net.minecraft.world;

public record DifficultyInstance(float effectiveDifficulty) {
}
