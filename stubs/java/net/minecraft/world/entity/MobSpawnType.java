// Stand-in for Minecraft, which cannot be had here: why an entity spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWN_EGG, MOB_SUMMONED
}
