/*
 * Checks how a player first gets a Wumpus: one invite at the first login only, the ping item at
 * the first invite use only, a tamed friend from an invite, and a wild, egg-spawned Wumpus tamed
 * with biscuits. Both ways keep to one Wumpus per player, since a plush or biscuits are refused,
 * and kept, once the player owns one. Each test runs on its own TestGame world.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The welcome invite, inviting a Wumpus, befriending a wild one. */
class WelcomeAndInviteTest {

    @Test
    void firstLoginGivesOneInviteAndFirstUseThePing() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.login("Dev");
        assertEquals(1, game.count(dev, ModItems.WUMPUS_INVITE.get()));
        // Logging out and in again under the same name must not give a second invite, so the
        // first-login grant has to hold across logins.
        game.server.getPlayerList().remove(dev);
        dev = game.login("Dev");
        assertEquals(1, game.count(dev, ModItems.WUMPUS_INVITE.get()), "no second invite at the next login");

        ItemStack invites = new ItemStack(ModItems.WUMPUS_INVITE.get(), 2);
        // Clearing the inventory lets count see only the pings the invite uses give, and the stack
        // of two lets the same stack be used twice.
        dev.getInventory().clearContent();
        TestGame.use(dev, invites);
        assertEquals(1, game.count(dev, ModItems.WUMPUS_PING.get()));
        TestGame.use(dev, invites);
        assertEquals(1, game.count(dev, ModItems.WUMPUS_PING.get()), "the Ping item only once");
    }

    @Test
    void inviteAndEmptyPlushBringOneBefriendedWumpus() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        assertNotNull(wumpus, "the invite brings a Wumpus");
        assertTrue(wumpus.isTame());
        assertTrue(TestGame.told(dev).contains("is now your friend"), TestGame.told(dev));

        ItemStack plush = new ItemStack(ModItems.WUMPUS_PLUSH.get());
        TestGame.use(dev, plush);
        assertEquals(1, plush.getCount(), "a second Wumpus is refused and the plush stays");
        assertTrue(TestGame.lastTold(dev).contains("already"), TestGame.lastTold(dev));
        assertEquals(1, dev.serverLevel().getEntitiesOfClass(WumpusEntity.class, dev.getBoundingBox().inflate(32)).size());
    }

    @Test
    void aWildWumpusTakesBiscuitsOneChanceInThree() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.login("Dev");
        // A stone block one below the player's feet and 2 blocks east gives the spawn egg a top
        // face to click.
        BlockPos ground = dev.blockPosition().below().offset(2, 0, 0);
        dev.serverLevel().setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
        ItemStack egg = new ItemStack(ModItems.WUMPUS_SPAWN_EGG.get());
        dev.setItemInHand(InteractionHand.MAIN_HAND, egg);
        dev.gameMode.useItemOn(dev, dev.serverLevel(), egg, InteractionHand.MAIN_HAND, ground, Direction.UP);
        WumpusEntity wild = dev.serverLevel().getEntitiesOfClass(WumpusEntity.class, dev.getBoundingBox().inflate(8)).get(0);
        assertFalse(wild.isTame());
        assertEquals(ground.getY() + 1, wild.getY(), "spawned on the clicked face");

        ItemStack biscuits = new ItemStack(ModItems.WUMPUS_BISCUIT.get(), 64);
        int fed = 0;
        // The loop stops at 60 tries so that a Wumpus that never tames cannot loop forever. At one
        // chance in three a try, the odds that all 60 fail are (2/3)^60, about 3 in 100 billion.
        while (!wild.isTame() && fed < 60) {
            TestGame.click(dev, wild, biscuits);
            fed++;
        }
        assertTrue(wild.isTame() && wild.isOwnedBy(dev), "befriended within 60 biscuits");
        // Each click uses one biscuit, tame or not, so a Wumpus tamed on the fifth try leaves 64 -
        // 5 = 59.
        assertEquals(64 - fed, biscuits.getCount(), "one biscuit a try");

        // This second wild Wumpus is made straight from the entity type and placed on the player,
        // who already owns the first.
        WumpusEntity other = ModEntities.WUMPUS.get().create(dev.serverLevel());
        other.moveTo(dev.getX(), dev.getY(), dev.getZ(), 0, 0);
        dev.serverLevel().addFreshEntity(other);
        int left = biscuits.getCount();
        TestGame.click(dev, other, biscuits);
        assertEquals(left, biscuits.getCount(), "refused when you already have one");
        assertFalse(other.isTame());
    }
}
