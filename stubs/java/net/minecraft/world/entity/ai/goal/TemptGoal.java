// Stand-in for Minecraft, which cannot be had here: a goal.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {

    /**
     * Arguments are ignored; Minecraft's goal follows players holding matching items.
     */
    public TemptGoal(PathfinderMob mob, double speed, Predicate<ItemStack> items, boolean scaredByMovement) {
    }
}
