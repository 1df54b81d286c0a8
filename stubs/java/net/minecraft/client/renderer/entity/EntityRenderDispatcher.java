// Stand-in for Minecraft, which cannot be had here: the camera orientation and one renderer per entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();
    private final Map<Object, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(Font font) { this.context = new EntityRendererProvider.Context(this, font); }
    public Quaternionf cameraOrientation() { return cameraOrientation; }

    /** The type's renderer from its registered provider, made once; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.getType());
        return provider == null ? null
                : (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> provider.create(context));
    }
}
