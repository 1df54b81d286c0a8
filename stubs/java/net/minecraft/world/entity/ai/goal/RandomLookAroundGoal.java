// Stand-in for Minecraft, which cannot be had here: a goal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {

    /**
     * The mob is ignored; Minecraft's goal turns its head at random.
     */
    public RandomLookAroundGoal(Mob mob) {
    }
}
