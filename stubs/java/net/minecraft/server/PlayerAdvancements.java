// Stand-in for Minecraft, which cannot be had here: the advancements a player has made.
package net.minecraft.server;

import java.util.Set;

import com.mojang.logging.LogUtils;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;

public class PlayerAdvancements {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final ServerPlayer player;
    private final Set<ResourceLocation> done;

    PlayerAdvancements(ServerPlayer player, Set<ResourceLocation> done) {
        this.player = player;
        this.done = done;
    }

    /** Completes the advancement (it has one criterion here) and announces it; false if unknown or done. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!advancement.value().criteria().contains(criterion) || !done.add(advancement.id())) {
            return false;
        }
        Component message = Component.literal(player.getScoreboardName() + " has made the advancement [")
                .append(advancement.value().title()).append("]");
        LOGGER.info(message.getString());
        player.sendSystemMessage(message);
        return true;
    }

    public boolean isDone(AdvancementHolder advancement) {
        return done.contains(advancement.id());
    }
}
