// Stand-in for Minecraft, which cannot be had here: a particle without options.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
