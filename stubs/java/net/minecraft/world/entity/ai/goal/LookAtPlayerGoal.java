// Stand-in for Minecraft, which cannot be had here: a goal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;

public class LookAtPlayerGoal extends Goal {

    /**
     * Arguments are ignored; Minecraft's goal turns the mob toward nearby entities.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {
    }
}
