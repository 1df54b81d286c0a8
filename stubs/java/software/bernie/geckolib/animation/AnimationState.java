// Stand-in for GeckoLib, which cannot be had here: what a state handler sees in a render.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.dataticket.DataTicket;

public class AnimationState<T extends GeoEntity> {
    private final float limbSwingAmount;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    AnimationController<T> controller;

    public AnimationState(float limbSwingAmount) { this.limbSwingAmount = limbSwingAmount; }
    public float getLimbSwingAmount() { return limbSwingAmount; }
    public boolean isMoving() { return limbSwingAmount >= 0.15F; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.current = animation;
        return PlayState.CONTINUE;
    }

    public void setControllerSpeed(float speed) { controller.speed = speed; }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }
    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
}
