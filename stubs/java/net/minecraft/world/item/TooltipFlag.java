// Stand-in for Minecraft, which cannot be had here: tooltip flags.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
