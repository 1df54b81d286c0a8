// Stand-in for Minecraft, which cannot be had here: base entity renderer (no 3D here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) { this.entityRenderDispatcher = context.dispatcher(); }

    public abstract ResourceLocation getTextureLocation(T entity);

    /**
     * Draws nothing here; Minecraft's renderer draws the name tag when shouldShowName allows.
     */
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    protected boolean shouldShowName(T entity) { return entity.hasCustomName(); }
    public Font getFont() { return entityRenderDispatcher.font; }
}
