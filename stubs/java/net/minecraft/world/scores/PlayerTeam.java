// Stand-in for Minecraft, which cannot be had here: a team.
package net.minecraft.world.scores;

public record PlayerTeam(String name) {
}
