// Stand-in for Forge, which cannot be had here: config kinds.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type {
        CLIENT, SERVER
    }
}
