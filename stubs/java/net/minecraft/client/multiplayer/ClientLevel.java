// Stand-in for Minecraft, which cannot be had here: the client's copy of the overworld.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
}
