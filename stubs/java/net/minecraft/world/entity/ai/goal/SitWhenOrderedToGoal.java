// Stand-in for Minecraft, which cannot be had here: a goal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {

    /**
     * The mob is ignored; Minecraft's goal keeps an ordered pet sitting.
     */
    public SitWhenOrderedToGoal(TamableAnimal mob) {
    }
}
