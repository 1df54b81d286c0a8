// Stand-in for Minecraft, which cannot be had here: kinds of slot clicks.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
