// Stand-in for GeckoLib, which cannot be had here: picks an animatable's current animation each render (state handler or trigger).
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation current;
    private RawAnimation triggered;
    private double triggerStart;
    private double speed = 1;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerable.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerable.get(animName);
        if (animation == null) {
            return false;
        }
        triggered = animation;
        triggerStart = -1;
        return true;
    }

    /** One render: a running trigger plays out (lengths in seconds, by name), else the state handler decides. */
    public void process(AnimationState<T> state, double tick, Map<String, Float> lengths) {
        state.withController(this);
        if (triggered != null) {
            if (triggerStart < 0) {
                triggerStart = tick;
            }
            double seconds = 0;
            for (RawAnimation.Stage stage : triggered.getAnimationStages()) {
                seconds += stage.loop() ? Double.POSITIVE_INFINITY : length(stage, lengths);
            }
            if ((tick - triggerStart) / 20 * speed <= seconds) {
                current = triggered;
                return;
            }
            triggered = null;
        }
        if (handler.handle(state) == PlayState.STOP) {
            current = null;
        }
        if (current != null) {
            current.getAnimationStages().forEach(stage -> length(stage, lengths));
        }
    }

    private static float length(RawAnimation.Stage stage, Map<String, Float> lengths) {
        Float length = lengths.get(stage.animationName());
        if (length == null) {
            throw new IllegalStateException("Animation " + stage.animationName() + " is not in the animation file");
        }
        return length;
    }

    void setAnimation(RawAnimation animation) { current = animation; }
    public void setAnimationSpeed(double speed) { this.speed = speed; }
    public RawAnimation getCurrentRawAnimation() { return current; }
    public String getName() { return name; }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
