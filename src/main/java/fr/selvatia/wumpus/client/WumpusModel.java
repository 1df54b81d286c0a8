/*
 * GeckoLib model for the Wumpus entity. Geometry and animations come from fixed files, and the
 * texture is picked per entity from its house and whether it is idle. After the base animation
 * step, setCustomAnimations shows or hides the crown bone by tier and, while the Wumpus is awake,
 * turns the head bone toward where it looks.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.entity.WumpusEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class WumpusModel extends GeoModel<WumpusEntity> {

    private static final ResourceLocation MODEL = WumpusMod.id("geo/entity/wumpus.geo.json");
    private static final ResourceLocation ANIMATIONS = WumpusMod.id("animations/entity/wumpus.animation.json");

    /**
     * Rows follow WumpusHouse ordinals, and columns are 0 for awake and 1 for asleep. The rows
     * must keep the enum's order, and an enum with more than four constants would index past the
     * array.
     */
    private static final ResourceLocation[][] TEXTURES = {
            {WumpusMod.id("textures/entity/wumpus.png"),                   // neutral awake / asleep
                    WumpusMod.id("textures/entity/wumpus_sleep.png")},
            {WumpusMod.id("textures/entity/wumpus_bravery.png"),
                    WumpusMod.id("textures/entity/wumpus_bravery_sleep.png")},
            {WumpusMod.id("textures/entity/wumpus_brilliance.png"),
                    WumpusMod.id("textures/entity/wumpus_brilliance_sleep.png")},
            {WumpusMod.id("textures/entity/wumpus_balance.png"),
                    WumpusMod.id("textures/entity/wumpus_balance_sleep.png")},
    };

    @Override
    public ResourceLocation getModelResource(WumpusEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WumpusEntity animatable) {
        // For example, ordinal 2 while idle picks TEXTURES[2][1], the brilliance sleep texture.
        return TEXTURES[animatable.getHouse().ordinal()][animatable.isIdle() ? 1 : 0];
    }

    @Override
    public ResourceLocation getAnimationResource(WumpusEntity animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(WumpusEntity animatable, long instanceId,
                                    AnimationState<WumpusEntity> animationState) {
        // The base step runs first so the bone changes below are applied on top of it.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Crown only from tier 3 on.
        GeoBone crown = getAnimationProcessor().getBone("crown");
        // Null when the geometry has no bone of that name, in which case the crown step is
        // skipped.
        if (crown != null) {
            // Hidden for tiers below 3 and shown from tier 3 up.
            crown.setHidden(animatable.getTier() < 3);
        }

        // Head follows the look direction while awake.
        GeoBone look = getAnimationProcessor().getBone("head_look");
        EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // When idle or without model data, the head bone is left as the animation set it.
        if (look != null && data != null && !animatable.isIdle()) {
            // The model data gives angles in degrees, while bone rotations take radians.
            look.setRotX(data.headPitch() * Mth.DEG_TO_RAD);
            look.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD);
        }
    }
}
