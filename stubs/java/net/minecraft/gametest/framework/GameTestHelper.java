// Stand-in for Minecraft, which cannot be had here: what a gametest uses.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Runnable> everyTick = new ArrayList<>();
    private final List<Runnable> conditions = new ArrayList<>();
    private long tick;
    boolean succeeded;
    String failure = "timed out";

    GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 absoluteVec(Vec3 relative) {
        return relative.add(origin.getX(), origin.getY(), origin.getZ());
    }

    public void setBlock(int x, int y, int z, Block block) {
        level.setBlockAndUpdate(origin.offset(x, y, z), block.defaultBlockState());
    }

    // Not logged in.
    public ServerPlayer makeMockServerPlayerInLevel() {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, UUID.randomUUID(), "test-mock-player");
        player.setPos(absoluteVec(new Vec3(0.5, 1.0, 0.5)));
        level.addFreshEntity(player);
        return player;
    }

    public <E extends Mob> E spawnWithNoFreeWill(EntityType<E> type, Vec3 relative) {
        E mob = type.create(level);
        mob.goalSelector.removeAllGoals();
        mob.targetSelector.removeAllGoals();
        Vec3 pos = absoluteVec(relative);
        mob.moveTo(pos.x, pos.y, pos.z, 0.0F, 0.0F);
        level.addFreshEntity(mob);
        return mob;
    }

    public ItemEntity spawnItem(Item item, Vec3 relative) {
        Vec3 pos = absoluteVec(relative);
        ItemEntity entity = new ItemEntity(level, pos.x, pos.y, pos.z, new ItemStack(item));
        level.addFreshEntity(entity);
        return entity;
    }

    public void onEachTick(Runnable action) {
        everyTick.add(action);
    }

    public void runAfterDelay(long ticks, Runnable action) {
        long at = tick + Math.max(ticks, 1);
        onEachTick(() -> {
            if (tick == at) {
                action.run();
            }
        });
    }

    public void succeedWhen(Runnable condition) {
        conditions.add(condition);
    }

    public void succeed() {
        succeeded = true;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    public <N> void assertValueEqual(N actual, N expected, String name) {
        assertTrue(Objects.equals(actual, expected), "Expected " + name + " to be " + expected + ", but was " + actual);
    }

    void tick() {
        tick++;
        List.copyOf(everyTick).forEach(Runnable::run);
        for (Runnable condition : conditions) {
            try {
                condition.run();
                // A condition that passed once leaves succeeded true and keeps being run each
                // tick; Minecraft ends the test at that first pass.
                succeeded = true;
            } catch (GameTestAssertException notYet) {
                failure = notYet.getMessage();
            }
        }
    }
}
