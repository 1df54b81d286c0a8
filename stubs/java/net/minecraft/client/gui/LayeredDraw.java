// Stand-in for Minecraft, which cannot be had here: the HUD layers.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft, this stub only stores layers by id and never renders them.
 */
public class LayeredDraw {
    public static final LayeredDraw HUD = new LayeredDraw();

    private final Map<ResourceLocation, Layer> layers = new LinkedHashMap<>();

    public LayeredDraw add(ResourceLocation id, Layer layer) {
        layers.put(id, layer);
        return this;
    }

    public Map<ResourceLocation, Layer> layers() { return layers; }

    @FunctionalInterface
    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
