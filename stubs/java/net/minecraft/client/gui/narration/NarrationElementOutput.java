// Stand-in for Minecraft, which cannot be had here: what a screen reader would say.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
