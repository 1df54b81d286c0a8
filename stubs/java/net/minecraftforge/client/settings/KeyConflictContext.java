// Stand-in for Forge, which cannot be had here: when a key mapping may fire (in game: no screen open).
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    public boolean isActive() {
        Minecraft minecraft = Minecraft.getInstance();
        boolean screen = minecraft != null && minecraft.screen != null;
        return this == UNIVERSAL || (this == GUI) == screen;
    }
}
