// Stand-in for Minecraft, which cannot be had here: vanilla creative tabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    /**
     * Only the spawn egg tab exists here, of Minecraft's many vanilla tabs.
     */
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("spawn_eggs"));

    static {
        BuiltInRegistries.CREATIVE_MODE_TAB.register(SPAWN_EGGS.location(),
                CreativeModeTab.builder().title(Component.translatable("itemGroup.spawnEggs")).build());
    }
}
