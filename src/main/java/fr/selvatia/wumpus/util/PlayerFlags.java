package fr.selvatia.wumpus.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Tiny helper around player persistent data, used for one-time flags.
 */
public final class PlayerFlags {
    private PlayerFlags() {
    }

    /**
     * Sets the flag on first call and returns true; returns false if already set.
     * Persisted under "PlayerPersisted".
     */
    public static boolean takeOnce(ServerPlayer player, String flag) {
        // Reads the sub-tag holding every one-time flag; each flag is a boolean keyed by its name.
        CompoundTag persisted = player.getPersistentData().getCompound("PlayerPersisted");
        if (persisted.getBoolean(flag)) {
            return false;
        }
        persisted.putBoolean(flag, true);
        // getCompound returns a new detached tag when the key is absent, so it must be stored back
        // or the first flag is lost.
        player.getPersistentData().put("PlayerPersisted", persisted);
        return true;
    }
}
