// Stand-in for GeckoLib, which cannot be had here: an entity's pose data for a render.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
