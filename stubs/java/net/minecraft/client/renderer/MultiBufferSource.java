// Stand-in for Minecraft, which cannot be had here: where 3D geometry would go (none here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
