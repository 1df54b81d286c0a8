// Stand-in for Minecraft, which cannot be had here: the server's overworld.
package net.minecraft.server.level;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData, long gameTime) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
        this.gameTime = gameTime;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)) && super.addFreshEntity(entity);
    }

    public Iterable<Entity> getAllEntities() {
        return entityList();
    }

    public Entity getEntity(UUID uuid) {
        return entityList().stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    // Players are ticked by the server.
    public void tick() {
        for (Entity entity : entityList()) {
            if (!(entity instanceof Player) && !entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    public void advanceTime() {
        gameTime++;
    }

    public BlockPos getSharedSpawnPos() {
        // Fixed point; Minecraft reads the spawn from the level data.
        return new BlockPos(0, 64, 0);
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Fixed value; Minecraft derives it from the world difficulty and local state.
        return new DifficultyInstance(1.5F);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Sends nothing and returns count; Minecraft returns how many players received the
        // particles.
        return count;
    }
}
