// Stand-in for Forge, which cannot be had here: adds HUD layers.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraftforge.eventbus.api.Event;

public class AddGuiOverlayLayersEvent extends Event {
    public LayeredDraw getLayeredDraw() { return LayeredDraw.HUD; }
}
