// Stand-in for GeckoLib, which cannot be had here: an entity's head angles for a render.
package software.bernie.geckolib.model.data;

/**
 * GeckoLib's record also has isSitting and isChild ahead of these.
 */
public record EntityModelData(float netHeadYaw, float headPitch) {
}
