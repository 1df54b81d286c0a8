// Stand-in for GeckoLib, which cannot be had here: names an animatable's resources and reads its geo.json bones and animation lengths.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private final Map<String, Float> animationLengths = new HashMap<>();
    private ResourceLocation loadedModel;
    private ResourceLocation loadedAnimations;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Before a render: checks the three resources, loads the bones (rotations reset) and animation lengths (seconds, by name). */
    public Map<String, Float> prepare(T animatable) {
        locate(getTextureResource(animatable));
        ResourceLocation model = getModelResource(animatable);
        if (!model.equals(loadedModel)) {
            List<GeoBone> bones = new ArrayList<>();
            for (JsonElement geometry : read(model).getAsJsonArray("minecraft:geometry")) {
                JsonArray list = geometry.getAsJsonObject().getAsJsonArray("bones");
                for (JsonElement element : list == null ? new JsonArray() : list) {
                    bones.add(new GeoBone(element.getAsJsonObject().get("name").getAsString()));
                }
            }
            processor.setActiveModel(bones);
            loadedModel = model;
        }
        processor.getRegisteredBones().forEach(GeoBone::resetRotation);
        ResourceLocation animations = getAnimationResource(animatable);
        if (!animations.equals(loadedAnimations)) {
            animationLengths.clear();
            for (Map.Entry<String, JsonElement> entry : read(animations).getAsJsonObject("animations").entrySet()) {
                JsonElement length = entry.getValue().getAsJsonObject().get("animation_length");
                animationLengths.put(entry.getKey(), length == null ? 0 : length.getAsFloat());
            }
            loadedAnimations = animations;
        }
        return animationLengths;
    }

    private static URL locate(ResourceLocation id) {
        URL url = GeoModel.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) {
            throw new IllegalStateException("Missing resource assets/" + id.getNamespace() + "/" + id.getPath());
        }
        return url;
    }

    private static JsonObject read(ResourceLocation id) {
        try (Reader reader = new InputStreamReader(locate(id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Unreadable resource " + id + ": " + e.getMessage(), e);
        }
    }
}
