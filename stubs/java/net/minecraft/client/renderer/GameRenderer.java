// Stand-in for Minecraft, which cannot be had here: the item-activation flash, as a totem shows.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

import org.slf4j.LoggerFactory;

public class GameRenderer {
    private ItemStack itemActivationItem = ItemStack.EMPTY;
    private int itemActivationTicks;

    public void displayItemActivation(ItemStack stack) {
        LoggerFactory.getLogger(GameRenderer.class).info("Item activation on screen: {}", stack);
        itemActivationItem = stack;
        itemActivationTicks = 40;
    }

    public ItemStack getItemActivationItem() { return itemActivationItem; }

    public void tick() {
        if (itemActivationTicks > 0 && --itemActivationTicks == 0) {
            itemActivationItem = ItemStack.EMPTY;
        }
    }
}
