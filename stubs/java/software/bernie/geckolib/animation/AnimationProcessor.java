// Stand-in for GeckoLib, which cannot be had here: the loaded model's bones.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T> {
    public final Map<String, GeoBone> bones = new HashMap<>();

    public GeoBone getBone(String name) { return bones.get(name); }
}
