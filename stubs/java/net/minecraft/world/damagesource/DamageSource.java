// Stand-in for Minecraft, which cannot be had here: where a damage comes from.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity entity) {

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return DamageTypes.isTagged(type, tag);
    }

    public Entity getEntity() {
        return entity;
    }
}
