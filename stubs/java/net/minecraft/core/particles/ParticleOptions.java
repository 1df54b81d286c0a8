// Stand-in for Minecraft, which cannot be had here: a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
