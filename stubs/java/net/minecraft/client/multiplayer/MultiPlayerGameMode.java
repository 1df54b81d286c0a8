// Stand-in for Minecraft, which cannot be had here: the client's actions, done on the server too.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void useItem(Player player, InteractionHand hand) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) {
            player.getItemInHand(hand).getItem().use(player.level(), player, hand);
        }
        // Minecraft sends a packet here; this stub calls the server player directly, then
        // syncMenu.
        ServerPlayer server = minecraft.serverPlayer();
        server.gameMode.useItem(server, server.serverLevel(), server.getItemInHand(hand), hand);
        minecraft.syncMenu();
    }

    public void interact(Player player, Entity target, InteractionHand hand) {
        player.interactOn(target, hand);
        ServerPlayer server = minecraft.serverPlayer();
        Entity serverTarget = server.level().getEntity(target.getId());
        if (serverTarget != null) {
            server.interactOn(serverTarget, hand);
        }
        minecraft.syncMenu();
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer server = minecraft.serverPlayer();
        AbstractContainerMenu menu = server.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(server)) {
            menu.clickMenuButton(server, buttonId);
        }
        minecraft.syncMenu();
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        ServerPlayer server = minecraft.serverPlayer();
        AbstractContainerMenu menu = server.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(server)) {
            // Unlike Minecraft, the click is not first predicted on the client's own menu; only
            // the server's menu changes.
            menu.clicked(slotId, button, type, server);
        }
        minecraft.syncMenu();
    }
}
