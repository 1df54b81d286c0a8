// Stand-in for Minecraft, which cannot be had here: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}
