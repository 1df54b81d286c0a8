// Stand-in for Minecraft, which cannot be had here: the client's copy of the overworld; keeps the particles of the current tick.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** The particles added during the current client tick. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ClientLevel() { super(true); }
    public void addEntity(Entity entity) { addFreshEntity(entity); }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }
}
