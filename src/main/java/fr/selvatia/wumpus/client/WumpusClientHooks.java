package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/** Client-only work forwarded from packet handlers (which must not touch client classes directly). */
public final class WumpusClientHooks {

    private WumpusClientHooks() {
    }

    /** "Totem-like" effect: flash the plush on screen. */
    public static void showGuardianAngel() {
        // Plays the vanilla totem item animation, with the plush as the item.
        Minecraft.getInstance().gameRenderer.displayItemActivation(
                new ItemStack(ModItems.WUMPUS_PLUSH.get()));
    }

    public static void openNickname(WumpusEntity wumpus) {
        // Replaces whatever screen is currently open.
        Minecraft.getInstance().setScreen(new NicknameScreen(wumpus));
    }
}
