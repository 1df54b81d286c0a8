// Stand-in for Minecraft, which cannot be had here: logging players in and out.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

public class PlayerList {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final Map<UUID, CompoundTag> savedPlayers;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server, Map<UUID, CompoundTag> savedPlayers) {
        this.server = server;
        this.savedPlayers = savedPlayers;
    }

    public ServerPlayer login(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), uuid, name);
        CompoundTag saved = savedPlayers.get(uuid);
        if (saved != null) {
            player.load(saved);
        } else {
            // New players start at a fixed point; Minecraft uses the level's spawn position.
            player.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        }
        players.add(player);
        server.overworld().addFreshEntity(player);
        LOGGER.info("{} joined the game", name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.closeContainer();
        // Saved data stays in the in-memory map; Minecraft writes it to player data files.
        savedPlayers.put(player.getUUID(), player.saveWithoutId(new CompoundTag()));
        players.remove(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        LOGGER.info("{} left the game", player.getScoreboardName());
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void op(ServerPlayer player, int level) {
        // Only sets the level; Minecraft also records the operator in its ops list.
        player.setPermissionLevel(level);
    }
}
