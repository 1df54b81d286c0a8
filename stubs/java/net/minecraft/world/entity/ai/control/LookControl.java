// Stand-in for Minecraft, which cannot be had here: a mob's head turning.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public record LookControl(Mob mob) {

    public void setLookAt(Entity entity) {
        double dx = entity.getX() - mob.getX();
        double dz = entity.getZ() - mob.getZ();
        mob.setYHeadRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
    }

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        setLookAt(entity);
    }
}
