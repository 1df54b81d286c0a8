// Stand-in for Minecraft, which cannot be had here: an item-like.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {

    Item asItem();
}
