// Stand-in for Minecraft, which cannot be had here: where world geometry would go; nothing is drawn in 3D here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
