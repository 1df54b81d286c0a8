// Stand-in for Minecraft, which cannot be had here: a menu type.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public record MenuType<T extends AbstractContainerMenu>(IContainerFactory<T> factory) {

    public T create(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        return factory.create(containerId, inventory, buffer);
    }
}
