/*
 * Forge entry point. The constructor takes the loading context, binds each deferred registry to
 * the mod event bus, registers the server and client config specs, and then sets up networking. It
 * also provides the shared logger and a helper for making ids in the mod namespace.
 */
package fr.selvatia.wumpus;

import com.mojang.logging.LogUtils;

import fr.selvatia.wumpus.network.WumpusNetwork;
import fr.selvatia.wumpus.registry.ModCreativeTabs;
import fr.selvatia.wumpus.registry.ModEffects;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.registry.ModMenus;
import fr.selvatia.wumpus.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(WumpusMod.MODID)
public class WumpusMod {

    public static final String MODID = "wumpus";
    public static final Logger LOGGER = LogUtils.getLogger();

    public WumpusMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModEntities.ENTITY_TYPES.register(modBus);
        ModEffects.MOB_EFFECTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModMenus.MENU_TYPES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);

        // Forge loads SERVER configs per world, not at startup, which is why the WumpusConfig
        // accessors check isLoaded.
        context.registerConfig(ModConfig.Type.SERVER, WumpusConfig.SERVER_SPEC);
        context.registerConfig(ModConfig.Type.CLIENT, WumpusConfig.CLIENT_SPEC);

        WumpusNetwork.register();
    }

    /**
     * Example: id("wumpus_hud") gives "wumpus:wumpus_hud".
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
