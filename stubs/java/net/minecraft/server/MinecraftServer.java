// Stand-in for Minecraft, which cannot be had here: the server.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Worlds live only in this static map for the life of the JVM; unlike Minecraft, nothing is
     * written to disk.
     */
    private static final Map<String, WorldData> WORLDS = new HashMap<>();

    private final WorldData world;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    // Reads back what an earlier server over the same world saved.
    public MinecraftServer(String worldName) {
        FMLJavaModLoadingContext.loadServerConfigs();
        world = WORLDS.computeIfAbsent(worldName, name -> new WorldData());
        overworld = new ServerLevel(this, world.savedData, world.gameTime);
        playerList = new PlayerList(this, world.players);
        for (CompoundTag tag : world.entities) {
            Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id"))).create(overworld);
            entity.load(tag);
            overworld.addFreshEntity(entity);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        LOGGER.info("Server started on world '{}' ({} entities loaded)", worldName, world.entities.size());
    }

    public void tick() {
        tickCount++;
        overworld.tick();
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            player.doTick();
        }
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        overworld.advanceTime();
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tell(TickTask task) {
        tasks.add(task);
    }

    public int getTickCount() {
        return tickCount;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /**
     * Only the overworld exists here, while Minecraft also has the Nether and the End.
     */
    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return new PlayerAdvancements(player, world.advancements.computeIfAbsent(player.getUUID(), id -> new HashSet<>()));
    }

    public void stop() {
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            playerList.remove(player);
        }
        overworld.getDataStorage().save();
        world.entities.clear();
        for (Entity entity : overworld.getAllEntities()) {
            if (!(entity instanceof Player)) {
                CompoundTag tag = entity.saveWithoutId(new CompoundTag());
                tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                world.entities.add(tag);
            }
        }
        world.gameTime = overworld.getGameTime();
        LOGGER.info("Server stopped");
    }

    private static final class WorldData {
        final Map<String, CompoundTag> savedData = new HashMap<>();
        final List<CompoundTag> entities = new ArrayList<>();
        final Map<UUID, CompoundTag> players = new HashMap<>();
        final Map<UUID, Set<ResourceLocation>> advancements = new HashMap<>();
        long gameTime;
    }
}
