// Stand-in for Minecraft, which cannot be had here: a player's advancements.
package net.minecraft.server;

import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record PlayerAdvancements(ServerPlayer player, Set<ResourceLocation> done) {

    public boolean award(AdvancementHolder advancement, String criterion) {
        // Any one listed criterion completes the advancement here; Minecraft waits until its
        // requirements are met.
        if (!advancement.value().criteria().contains(criterion) || !done.add(advancement.id())) {
            return false;
        }
        player.sendSystemMessage(Component.literal(player.getScoreboardName() + " has made the advancement [")
                .append(advancement.value().title()).append("]"));
        return true;
    }

    public boolean isDone(AdvancementHolder advancement) {
        return done.contains(advancement.id());
    }
}
