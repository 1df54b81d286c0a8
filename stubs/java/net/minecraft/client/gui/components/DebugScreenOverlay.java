// Stand-in for Minecraft, which cannot be had here: the F3 debug screen switch.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    private boolean shown;

    public boolean showDebugScreen() { return shown; }
    public void toggleOverlay() { shown = !shown; }
}
