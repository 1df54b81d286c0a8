/*
 * A client-only subscriber on the mod event bus with four setup handlers. They bind the menu type
 * to a screen factory, attach the entity renderer, add a HUD layer and register three key
 * mappings. Forge calls each one during client loading, so none of them needs to be called by
 * hand.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.menu.WumpusMenu;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = WumpusMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class WumpusClient {

    private WumpusClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup runs in parallel with other mods, and enqueueWork defers the screen
        // registration to the main thread.
        event.enqueueWork(() -> MenuScreens.register(
                ModMenus.WUMPUS.get(),
                (WumpusMenu menu, Inventory inventory, Component title) -> new WumpusScreen(menu, inventory, title)));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.WUMPUS.get(), WumpusRenderer::new);
    }

    @SubscribeEvent
    public static void onAddOverlays(AddGuiOverlayLayersEvent event) {
        // The layer id is "wumpus:wumpus_hud". The delta tracker is not used, because
        // WumpusHud.render takes only the graphics.
        event.getLayeredDraw().add(
                WumpusMod.id("wumpus_hud"),
                (graphics, deltaTracker) -> WumpusHud.render(graphics));
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(WumpusKeys.ULTIMATE);
        event.register(WumpusKeys.PING);
        event.register(WumpusKeys.STATUS);
    }
}
