// Stand-in for GeckoLib, which cannot be had here: runs an entity's animation controllers each render.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }

    @Override
    public ResourceLocation getTextureLocation(T entity) { return model.getTextureResource(entity); }

    /**
     * Draws nothing and no name tag, unlike GeckoLib; it only runs controllers and
     * setCustomAnimations.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Map<String, Float> lengths = model.prepare(entity);
        Vec3 motion = entity.getDeltaMovement();
        // Limb swing is horizontal speed times 4, capped at 1 (0.1 per tick gives 0.4), not
        // GeckoLib's walk-animation speed.
        AnimationState<T> state = new AnimationState<>((float) Math.min(1.0, Math.sqrt(motion.x * motion.x + motion.z * motion.z) * 4.0));
        if (entity instanceof LivingEntity living) {
            float yaw = ((living.getYHeadRot() - living.getYRot()) % 360 + 540) % 360 - 180;
            state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(yaw, living.getXRot()));
        }
        double tick = entity.tickCount + partialTick;
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(entity.getId()).getAnimationControllers().values()) {
            controller.process(state, tick, lengths);
        }
        model.setCustomAnimations(entity, entity.getId(), state);
    }
}
