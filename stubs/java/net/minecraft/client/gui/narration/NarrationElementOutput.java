// Stand-in for Minecraft, which cannot be had here: where a widget puts what a screen reader would say.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(Component contents);
}
