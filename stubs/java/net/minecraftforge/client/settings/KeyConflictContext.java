// Stand-in for Forge, which cannot be had here: when a key mapping may fire.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
