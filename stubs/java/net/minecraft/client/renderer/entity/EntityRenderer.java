// Stand-in for Minecraft, which cannot be had here: base entity renderer (shadow size, name tag as recorded text).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    private final Font font;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
        this.font = context.getFont();
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (shouldShowName(entity)) {
            poseStack.pushPose();
            poseStack.translate(0.0, entity.getBbHeight() + 0.5, 0.0);
            poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
            poseStack.scale(0.025F, -0.025F, 0.025F);
            font.drawInBatch(entity.getDisplayName(), -font.width(entity.getDisplayName()) / 2.0F, 0, 0x20FFFFFF, false,
                    poseStack.last().pose(), bufferSource, Font.DisplayMode.SEE_THROUGH, 0x40000000, packedLight);
            poseStack.popPose();
        }
    }

    protected boolean shouldShowName(T entity) {
        return entity.hasCustomName();
    }

    public Font getFont() {
        return font;
    }
}
