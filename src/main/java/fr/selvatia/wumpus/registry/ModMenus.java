/*
 * Registers the Wumpus menu type. IForgeMenuType.create uses a factory that also receives a
 * buffer, so data the server writes when opening the menu reaches WumpusMenu's constructor on the
 * client.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.menu.WumpusMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, WumpusMod.MODID);

    public static final RegistryObject<MenuType<WumpusMenu>> WUMPUS =
            MENU_TYPES.register("wumpus", () -> IForgeMenuType.create(WumpusMenu::new));

    private ModMenus() {
    }
}
