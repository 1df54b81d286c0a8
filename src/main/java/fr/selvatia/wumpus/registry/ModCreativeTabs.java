/*
 * Registers the mod's creative tab through a deferred register, so the builder lambda runs only
 * when TABS registers. The icon and item list are suppliers and lambdas, so ModItems entries are
 * read only when the tab is drawn or filled, after items exist.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, WumpusMod.MODID);

    /**
     * withTabsBefore(SPAWN_EGGS) places this tab after the vanilla spawn egg tab in the tab order.
     */
    public static final RegistryObject<CreativeModeTab> WUMPUS = TABS.register("wumpus", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.wumpus"))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> ModItems.WUMPUS_PLUSH.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The accept calls set the order in which the items appear in the tab. The
                        // get calls run each time the contents are built, so they see the
                        // registered items.
                        output.accept(ModItems.WUMPUS_INVITE.get());
                        output.accept(ModItems.WUMPUS_BISCUIT.get());
                        output.accept(ModItems.NITRO_BOOST.get());
                        output.accept(ModItems.HYPESQUAD_BRAVERY.get());
                        output.accept(ModItems.HYPESQUAD_BRILLIANCE.get());
                        output.accept(ModItems.HYPESQUAD_BALANCE.get());
                        output.accept(ModItems.WUMPUS_PING.get());
                        output.accept(ModItems.WUMPUS_NICKNAME.get());
                        output.accept(ModItems.WUMPUS_PLUSH.get());
                        output.accept(ModItems.WUMPUS_SPAWN_EGG.get());
                    })
                    .build());

    private ModCreativeTabs() {
    }
}
