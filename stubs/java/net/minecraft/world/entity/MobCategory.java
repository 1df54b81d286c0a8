// Stand-in for Minecraft, which cannot be had here: spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
