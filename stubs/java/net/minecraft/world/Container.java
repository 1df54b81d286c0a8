// Stand-in for Minecraft, which cannot be had here: slots holding items.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {

    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItemNoUpdate(int slot);

    void clearContent();

    default void setChanged() {
    }
}
