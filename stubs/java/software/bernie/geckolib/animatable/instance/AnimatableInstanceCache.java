// Stand-in for GeckoLib, which cannot be had here: an animatable's controllers and triggers.
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private final List<String> triggered = new ArrayList<>();
    private AnimatableManager<?> manager;
    private int sent;

    public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

    @SuppressWarnings("unchecked")
    public <T extends GeoEntity> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
        }
        return (AnimatableManager<T>) manager;
    }

    /** On a client it starts at once; on the server it waits for takeUnsent. */
    public void triggerAnim(String controllerName, String animName, boolean clientSide) {
        triggered.add(controllerName + "/" + animName);
        if (clientSide) {
            getManagerForId(0).tryTriggerAnimation(controllerName, animName);
        }
    }

    public List<String> getTriggeredAnimations() { return triggered; }

    /** The triggers not yet given to the client. */
    public List<String[]> takeUnsent() {
        List<String[]> out = new ArrayList<>();
        for (; sent < triggered.size(); sent++) {
            out.add(triggered.get(sent).split("/", 2));
        }
        return out;
    }
}
