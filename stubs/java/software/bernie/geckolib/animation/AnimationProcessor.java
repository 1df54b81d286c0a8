// Stand-in for GeckoLib, which cannot be had here: the bones of the loaded model, by name.
package software.bernie.geckolib.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public GeoBone getBone(String name) { return bones.get(name); }
    public Collection<GeoBone> getRegisteredBones() { return bones.values(); }

    public void setActiveModel(Collection<GeoBone> modelBones) {
        bones.clear();
        modelBones.forEach(bone -> bones.put(bone.getName(), bone));
    }
}
