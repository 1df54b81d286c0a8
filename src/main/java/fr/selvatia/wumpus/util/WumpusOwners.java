package fr.selvatia.wumpus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * Server-world saved data tracking which Wumpus each player has adopted.
 * A player owns at most one adopted Wumpus. Wumpus entities and players are
 * identified by UUID.
 */
public final class WumpusOwners extends SavedData {
    private static final String NAME = "wumpus_owners";

    /**
     * new builds an empty registry when nothing is saved yet; load reads an existing one.
     */
    private static final Factory<WumpusOwners> FACTORY = new Factory<>(
            WumpusOwners::new, WumpusOwners::load, null);

    /** Player UUID -> adopted Wumpus UUID. */
    private final Map<UUID, UUID> wumpusByOwner = new HashMap<>();

    /** The world's persisted owner registry (created on first access). */
    public static WumpusOwners get(MinecraftServer server) {
        // Always stored on the overworld, so one registry covers every dimension.
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    /** The Wumpus bound to the player, or null if none. */
    @Nullable
    public UUID wumpusOf(UUID owner) {
        return wumpusByOwner.get(owner);
    }

    /** Whether the player is free to adopt this Wumpus (no other one bound). */
    public boolean canAdopt(UUID owner, UUID wumpus) {
        UUID current = wumpusByOwner.get(owner);
        // Re-adopting the Wumpus already bound counts as allowed.
        return current == null || current.equals(wumpus);
    }

    /** Binds the Wumpus to the player, replacing any previous link. */
    public void claim(UUID owner, UUID wumpus) {
        UUID previous = wumpusByOwner.put(owner, wumpus);
        // Marks dirty only on a real change; a first claim (previous null) always counts.
        if (!wumpus.equals(previous)) {
            setDirty();
        }
    }

    /** Removes the link if this Wumpus is the player's current one. */
    public void release(UUID owner, UUID wumpus) {
        // Removes only if this exact Wumpus is bound, so a stale release from an older one keeps
        // the current link.
        if (wumpusByOwner.remove(owner, wumpus)) {
            setDirty();
        }
    }

    /** Removes whatever Wumpus the player owns, returning whether one was bound. */
    public boolean releaseAll(UUID owner) {
        if (wumpusByOwner.remove(owner) != null) {
            setDirty();
            return true;
        }
        return false;
    }

    private static WumpusOwners load(CompoundTag tag, HolderLookup.Provider lookup) {
        WumpusOwners data = new WumpusOwners();
        // Each key is a player UUID string; its value is the adopted Wumpus UUID.
        for (String key : tag.getAllKeys()) {
            try {
                data.wumpusByOwner.put(UUID.fromString(key), tag.getUUID(key));
            } catch (IllegalArgumentException ignored) {
                // Skip malformed keys rather than failing the whole load.
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider lookup) {
        // Keys are written with toString so load can parse them back with UUID.fromString.
        wumpusByOwner.forEach((owner, wumpus) -> tag.putUUID(owner.toString(), wumpus));
        return tag;
    }
}
