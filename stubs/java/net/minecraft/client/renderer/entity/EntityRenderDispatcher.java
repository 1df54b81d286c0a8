// Stand-in for Minecraft, which cannot be had here: the camera and one renderer per entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    final Font font;
    private final Quaternionf cameraOrientation = new Quaternionf();
    private final Map<Object, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Font font) { this.font = font; }
    public Quaternionf cameraOrientation() { return cameraOrientation; }

    /** Made once per type from its provider; null without one. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.getType());
        return provider == null ? null : (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(),
                type -> provider.create(new EntityRendererProvider.Context(this)));
    }
}
