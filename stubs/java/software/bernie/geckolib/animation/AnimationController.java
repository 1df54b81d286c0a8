// Stand-in for GeckoLib, which cannot be had here: picks an animatable's current animation.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    RawAnimation current;
    double speed = 1;
    private RawAnimation triggered;
    private double triggerStart;

    /**
     * The animatable and transitionTickTime are ignored here, so animations switch at once, while
     * GeckoLib blends between them over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerable.put(name, animation);
        return this;
    }

    void tryTriggerAnimation(String animName) {
        if (triggerable.containsKey(animName)) {
            triggered = triggerable.get(animName);
            triggerStart = -1;
        }
    }

    /** A running trigger plays out, else the state handler decides. */
    public void process(AnimationState<T> state, double tick, Map<String, Float> lengths) {
        state.controller = this;
        if (triggered != null) {
            if (triggerStart < 0) {
                triggerStart = tick;
            }
            double seconds = 0;
            for (RawAnimation.Stage stage : triggered.getAnimationStages()) {
                seconds += stage.loop() ? Double.POSITIVE_INFINITY : lengths.getOrDefault(stage.animationName(), 0F);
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
    }

    public RawAnimation getCurrentRawAnimation() { return current; }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
