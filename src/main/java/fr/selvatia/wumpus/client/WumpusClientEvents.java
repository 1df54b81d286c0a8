/*
 * Client-side Forge event handlers that restyle tooltips while one of the mod's own screens is
 * open and, on every client tick, turn key presses into server packets before advancing the HUD
 * tracker. Both handlers read the shared Minecraft instance and keep no state of their own. The
 * key mappings come from WumpusKeys, and the packets go out through WumpusNetwork.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.network.WumpusKeyPacket;
import fr.selvatia.wumpus.network.WumpusNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WumpusMod.MODID, value = Dist.CLIENT)
public final class WumpusClientEvents {

    private WumpusClientEvents() {
    }

    /** Themes vanilla tooltips the same color as screens, when rendered under ours. */
    @SubscribeEvent
    public static void onTooltipColor(RenderTooltipEvent.Color event) {
        Screen screen = Minecraft.getInstance().screen;
        // The check is on the currently open screen, so tooltips on every other screen keep their
        // default colors.
        if (screen instanceof WumpusScreen || screen instanceof NicknameScreen) {
            event.setBackground(0xf0111214);
            event.setBorderStart(DiscordUi.BLURPLE);
            event.setBorderEnd(DiscordUi.FUCHSIA);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player (title screen, between worlds) the tick stops here: presses are not
        // consumed and the HUD tracker is not ticked.
        if (minecraft.player == null) {
            return;
        }
        // Multiple presses in one tick queue up and send once per press.
        while (WumpusKeys.ULTIMATE.consumeClick()) {
            WumpusNetwork.sendToServer(new WumpusKeyPacket(WumpusKeyPacket.Action.ULTIMATE));
        }
        while (WumpusKeys.PING.consumeClick()) {
            WumpusNetwork.sendToServer(new WumpusKeyPacket(WumpusKeyPacket.Action.PING));
        }
        while (WumpusKeys.STATUS.consumeClick()) {
            WumpusNetwork.sendToServer(new WumpusKeyPacket(WumpusKeyPacket.Action.STATUS));
        }
        // Runs once per tick after input handling, which drives the HUD's rescan countdown.
        WumpusHud.tick(minecraft);
    }
}
