/*
 * GeckoLib renderer that draws the Wumpus model and then one floating text bubble over it. Idle
 * entities get rising, fading "z" letters, and casting entities that are not quiet get three
 * pulsing dots. Both bubbles rotate to face the camera, are drawn at full brightness and animate
 * from tickCount plus the partial tick, so they move smoothly between ticks.
 */
package fr.selvatia.wumpus.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.selvatia.wumpus.entity.WumpusEntity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Mth;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WumpusRenderer extends GeoEntityRenderer<WumpusEntity> {

    /**
     * One letter per cascade slot. The array length also sets the phase offset between letters.
     */
    private static final String[] SLEEP_LETTERS = {"z", "Z", "Z"};

    public WumpusRenderer(EntityRendererProvider.Context context) {
        super(context, new WumpusModel());
        this.shadowRadius = 0.4F;
    }

    @Override
    public void render(WumpusEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Idle takes priority, so at most one bubble is drawn per frame.
        if (entity.isIdle()) {
            renderSleepBubble(entity, partialTick, poseStack, bufferSource);
        } else if (entity.isCasting() && !entity.isQuiet()) {
            renderTypingBubble(entity, partialTick, poseStack, bufferSource);
        }
    }

    /** Discord-style "is typing…": three dots pulsing in a cascade while casting. */
    private void renderTypingBubble(WumpusEntity entity, float partialTick, PoseStack poseStack,
                                    MultiBufferSource bufferSource) {
        // One time unit is three ticks, which sets the pulse speed.
        float time = (entity.tickCount + partialTick) / 3.0F;
        MutableComponent dots = Component.empty();
        for (int i = 0; i < 3; i++) {
            // Wave stays within 0..1, and each dot lags the one before it by 1.1 radians, which
            // gives the cascade.
            float wave = 0.5F + 0.5F * Mth.sin(time - i * 1.1F);
            // Gray level between 120 (wave 0) and 255 (wave 1), copied into the red, green and
            // blue bytes.
            int shade = (int) (120 + 135 * wave);
            dots.append(Component.literal("●")
                    .withStyle(Style.EMPTY.withColor(shade << 16 | shade << 8 | shade)));
            if (i < 2) {
                dots.append(" ");
            }
        }

        poseStack.pushPose();
        // Sits higher when the name tag is shown so the dots clear it.
        poseStack.translate(0.0, entity.getBbHeight() + (shouldShowName(entity) ? 0.75 : 0.45), 0.0);
        poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
        // The negative Y scale turns the text upright, since font coordinates grow downward.
        poseStack.scale(0.025F, -0.025F, 0.025F);
        Font font = this.getFont();
        // Shifts left by half the text width to center the dots over the entity.
        float x = -font.width(dots) / 2.0F;
        font.drawInBatch(dots, x, 0.0F, 0xFFFFFFFF, false, poseStack.last().pose(),
                bufferSource, Font.DisplayMode.NORMAL, 0xC0313338, LightTexture.FULL_BRIGHT);
        poseStack.popPose();
    }

    /** While napping: several "z" that rise, drift and fade from their bubble, like a comic strip. */
    private void renderSleepBubble(WumpusEntity entity, float partialTick, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        // Time in seconds, at 20 ticks per second.
        float time = (entity.tickCount + partialTick) / 20.0F;
        Font font = this.getFont();
        for (int i = 0; i < SLEEP_LETTERS.length; i++) {
            // Staggered phases: each "z" fades in, holds, then fades out.
            float phase = (time * 0.5F + (float) i / SLEEP_LETTERS.length) % 1.0F;
            // Fades in over phases 0 to 0.2, holds until 0.65, then fades out. Phase 0.1 gives
            // alpha 0.5, and 0.8 gives about 0.43.
            float alpha = phase < 0.2F ? phase / 0.2F : phase > 0.65F ? (1.0F - phase) / 0.35F : 1.0F;
            int a = (int) (Mth.clamp(alpha, 0.0F, 1.0F) * 255);
            // Letters that would be almost transparent are skipped.
            if (a < 12) {
                continue;
            }
            poseStack.pushPose();
            poseStack.translate(0.0, entity.getBbHeight() * 0.85, 0.0); // above the head
            poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
            // Applied after the camera rotation, so the letter drifts right by up to 0.35 and
            // rises by up to 0.55 in the camera-facing plane.
            poseStack.translate(0.15 + phase * 0.35, phase * 0.55, 0.0); // rise and drift
            // Scale grows from 0.014 to 0.028 over one cycle.
            float size = 0.014F + 0.014F * phase; // grow slightly as they rise
            poseStack.scale(size, -size, size);
            // The computed alpha fills the top byte over a fixed RGB tint.
            font.drawInBatch(SLEEP_LETTERS[i], 0.0F, 0.0F, (a << 24) | 0x00C8D2F0, false,
                    poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
        }
    }
}
