// Stand-in for Forge, which cannot be had here: config kinds; each is read from config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
