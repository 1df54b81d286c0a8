// Stand-in for Forge, which cannot be had here: builds a client-side menu from the buffer the server wrote.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {

    T create(int containerId, Inventory inventory, FriendlyByteBuf data);
}
