package fr.selvatia.wumpus.util;

import fr.selvatia.wumpus.entity.WumpusEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers to find the Wumpus entities a player owns.
 */
public final class WumpusLookup {
    private WumpusLookup() {
    }

    /** Tamed Wumpus entities owned by the player within a radius. */
    public static List<WumpusEntity> owned(Player player, double radius) {
        // inflate grows each axis by radius, so this is a cube: corner matches can lie up to
        // radius × √3 away, about 55 blocks for 32.
        AABB box = player.getBoundingBox().inflate(radius);
        return player.level().getEntitiesOfClass(WumpusEntity.class, box,
                w -> w.isAlive() && w.isTame() && player.getUUID().equals(w.getOwnerUUID()));
    }

    /** Closest owned Wumpus, or null. */
    @Nullable
    public static WumpusEntity nearestOwned(Player player, double radius) {
        // Squared distance keeps the same ordering without a square root; an empty list gives
        // null.
        return owned(player, radius).stream()
                .min(Comparator.comparingDouble(w -> w.distanceToSqr(player))).orElse(null);
    }
}
