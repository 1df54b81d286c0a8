/*
 * Checks what happens when a Wumpus is knocked out: it goes into its plush in the owner's
 * inventory, or into a glowing drop when that is full or the owner is away, and comes back from
 * the plush after resting. Also checks that a generic kill is a real death that frees the owner's
 * claim, and that the level 10 Guardian Angel saves the owner once per recharge.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The guardian angel, the plush and coming back from it. */
class OfflineAndBackTest {

    /**
     * A 1000-point monster hit is the knock-out path; a generic kill(), as in
     * aGenericKillIsARealDeathThatFreesTheOwner, is a real death instead.
     */
    private static void knockOut(WumpusEntity wumpus) {
        Zombie zombie = EntityType.ZOMBIE.create(wumpus.level());
        wumpus.hurt(wumpus.level().damageSources().mobAttack(zombie), 1000.0F);
    }

    private static List<ItemEntity> plushDrops(ServerPlayer player) {
        // The box spans 10,000 blocks in every direction so any plush drop in the level is found.
        return player.serverLevel().getEntitiesOfClass(ItemEntity.class, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4),
                drop -> drop.getItem().is(ModItems.WUMPUS_PLUSH.get()));
    }

    @Test
    void aKnockedOutWumpusRestsInItsPlushThenComesBackOnABlock() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        UUID id = TestGame.owned(dev).getUUID();
        knockOut(TestGame.owned(dev));
        // Once knocked out the Wumpus no longer counts as owned, and the plush goes to the
        // inventory.
        assertNull(TestGame.owned(dev));
        assertTrue(TestGame.lastTold(dev).endsWith("was knocked out and went offline into its plush."));
        ItemStack plush = dev.getInventory().items.stream().filter(s -> s.is(ModItems.WUMPUS_PLUSH.get())).findFirst().orElseThrow();

        // Stone is placed two blocks beside the block under the player, so the plush is used on
        // its top face.
        BlockPos block = dev.blockPosition().below().offset(2, 0, 0);
        dev.serverLevel().setBlockAndUpdate(block, Blocks.STONE.defaultBlockState());
        dev.setItemInHand(InteractionHand.MAIN_HAND, plush);
        dev.gameMode.useItemOn(dev, dev.serverLevel(), plush, InteractionHand.MAIN_HAND, block, Direction.UP);
        // Used straight away, the plush is refused with the rest time left.
        assertTrue(TestGame.lastTold(dev).startsWith("Your Wumpus is still resting: 60 s left."), TestGame.lastTold(dev));

        // 1200 ticks are 60 s at 20 ticks per second; the same Wumpus then appears on the block at
        // half health and the plush is used up.
        game.tick(1200);
        dev.gameMode.useItemOn(dev, dev.serverLevel(), plush, InteractionHand.MAIN_HAND, block, Direction.UP);
        WumpusEntity back = TestGame.owned(dev);
        assertEquals(id, back.getUUID(), "the same Wumpus");
        assertEquals(block.getY() + 1, back.getY());
        assertEquals(back.getMaxHealth() / 2, back.getHealth(), 1.0F);
        assertTrue(dev.getMainHandItem().isEmpty(), "the plush is used up");
    }

    @Test
    void aFullInventoryGetsAGlowingDropThatNeverDespawns() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        // All 36 main inventory slots hold full stacks, leaving no room for the plush.
        for (int i = 0; i < 36; i++) {
            dev.getInventory().items.set(i, new ItemStack(Items.DIAMOND, 64));
        }
        knockOut(TestGame.owned(dev));
        ItemEntity drop = plushDrops(dev).get(0);
        assertTrue(drop.hasGlowingTag() && drop.isInvulnerable());
        assertTrue(drop.distanceTo(dev) < 1.0, "at the owner");
        // 6001 ticks is one past the 6000 ticks after which an ordinary item entity despawns.
        game.tick(6001);
        assertFalse(drop.isRemoved());
    }

    @Test
    void aWumpusLostInTheVoidLandsAtWorldSpawn() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // Removing the owner from the player list means the plush cannot go to him, so it drops;
        // the Wumpus is moved below the world before the knock-out.
        game.server.getPlayerList().remove(dev);
        wumpus.moveTo(100, -80, 100, 0, 0);
        knockOut(wumpus);
        ItemEntity drop = plushDrops(dev).get(0);
        // The drop is expected at the test world's spawn, not where the Wumpus was.
        assertEquals(0.5, drop.getX(), 1e-6);
        assertEquals(64.3, drop.getY(), 1e-6);
    }

    @Test
    void aGenericKillIsARealDeathThatFreesTheOwner() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        TestGame.owned(dev).kill();
        // No drop and no plush in the inventory, and the claim is freed, so an invite brings a new
        // Wumpus.
        assertTrue(plushDrops(dev).isEmpty() && game.count(dev, ModItems.WUMPUS_PLUSH.get()) == 0);
        TestGame.use(dev, ModItems.WUMPUS_INVITE.get());
        assertNotNull(TestGame.owned(dev), "free to invite another");
    }

    @Test
    void theGuardianAngelSavesItsOwnerFromAMonster() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        TestGame.owned(dev).setWumpusLevel(10);
        Zombie zombie = EntityType.ZOMBIE.create(dev.level());
        // A lethal hit with the Wumpus at level 10 leaves the owner alive with at least 8 health
        // and grants the Guardian Angel advancement.
        dev.hurt(dev.level().damageSources().mobAttack(zombie), 100.0F);
        assertTrue(dev.isAlive() && dev.getHealth() >= 8.0F);
        assertTrue(TestGame.told(dev).contains("saved you from death!"));
        assertTrue(TestGame.told(dev).contains("[Guardian Angel]"));
        // A second lethal hit before the recharge kills the owner.
        dev.setHealth(1.0F);
        dev.hurt(dev.level().damageSources().mobAttack(zombie), 100.0F);
        assertFalse(dev.isAlive(), "only once per recharge");
    }
}
