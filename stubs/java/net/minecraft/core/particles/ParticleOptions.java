// Stand-in for Minecraft, which cannot be had here: a particle to show (nothing is shown here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
