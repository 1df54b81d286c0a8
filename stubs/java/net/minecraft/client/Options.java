// Stand-in for Minecraft, which cannot be had here: the client option the mod reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
