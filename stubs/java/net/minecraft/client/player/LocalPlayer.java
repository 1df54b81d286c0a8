// Stand-in for Minecraft, which cannot be had here: the player the client controls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.minecraft = minecraft;
    }

    @Override
    public void closeContainer() {
        // Calls the server side directly where Minecraft sends a close packet, and only when the
        // container ids match.
        ServerPlayer server = minecraft.serverPlayer();
        if (server != null && server.containerMenu.containerId == containerMenu.containerId) {
            server.closeContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
