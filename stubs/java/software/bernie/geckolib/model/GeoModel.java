// Stand-in for GeckoLib, which cannot be had here: an animatable's resources, bones and animation lengths.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Before a render: checks the resources, loads the bones; the animation lengths in seconds. */
    public Map<String, Float> prepare(T animatable) {
        // The model and animation files are read and parsed again on every call, while GeckoLib
        // parses them once into its cache; only the texture's existence is checked.
        locate(getTextureResource(animatable));
        processor.bones.clear();
        for (JsonElement geometry : read(getModelResource(animatable)).getAsJsonArray("minecraft:geometry")) {
            JsonArray bones = geometry.getAsJsonObject().getAsJsonArray("bones");
            for (JsonElement bone : bones == null ? new JsonArray() : bones) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                // Each bone is a new GeoBone made without data from the file, so the cubes, pivots
                // and parents that GeckoLib's bones carry are not read.
                processor.bones.put(name, new GeoBone());
            }
        }
        Map<String, Float> lengths = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : read(getAnimationResource(animatable)).getAsJsonObject("animations").entrySet()) {
            JsonElement length = entry.getValue().getAsJsonObject().get("animation_length");
            lengths.put(entry.getKey(), length == null ? 0 : length.getAsFloat());
        }
        return lengths;
    }

    private static URL locate(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        URL url = GeoModel.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
        return url;
    }

    private static JsonObject read(ResourceLocation id) {
        try (Reader reader = new InputStreamReader(locate(id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
