// Stand-in for Forge, which cannot be had here: mod-bus event recording where each entity type may spawn naturally.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements.SpawnPredicate;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public static final Map<EntityType<?>, Placement<?>> PLACEMENTS = new HashMap<>();

    public enum Operation {
        OR, AND, REPLACE
    }

    public record Placement<T extends Entity>(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
            SpawnPredicate<T> predicate, Operation operation) {
        Placement<T> old = (Placement<T>) PLACEMENTS.get(type);
        if (old == null || operation == Operation.REPLACE) {
            PLACEMENTS.put(type, new Placement<>(placementType, heightmap, predicate));
            return;
        }
        SpawnPredicate<T> a = old.predicate();
        SpawnPredicate<T> both = operation == Operation.AND
                ? (t, level, reason, pos, random) -> a.test(t, level, reason, pos, random) && predicate.test(t, level, reason, pos, random)
                : (t, level, reason, pos, random) -> a.test(t, level, reason, pos, random) || predicate.test(t, level, reason, pos, random);
        PLACEMENTS.put(type, new Placement<>(old.type(), old.heightmap(), both));
    }
}
