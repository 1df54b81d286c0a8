// Stand-in for Minecraft, which cannot be had here: a level's saved data.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /**
     * Holds each name's tag here, where the game writes each to its own file in the data folder.
     */
    private final Map<String, CompoundTag> store;

    public DimensionDataStorage(Map<String, CompoundTag> store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> store.containsKey(key)
                ? factory.deserializer().apply(store.get(key).copy(), HolderLookup.Provider.BUILT_IN)
                : factory.constructor().get());
    }

    /** Writes the dirty data to the world store. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                store.put(name, data.save(new CompoundTag(), HolderLookup.Provider.BUILT_IN));
                data.setDirty(false);
            }
        });
    }
}
