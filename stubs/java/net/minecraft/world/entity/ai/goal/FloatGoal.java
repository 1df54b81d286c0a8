// Stand-in for Minecraft, which cannot be had here: a goal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {

    /**
     * Arguments are ignored; Minecraft's goal keeps the mob afloat in water.
     */
    public FloatGoal(Mob mob) {
    }
}
