/*
 * Checks what the owner does to his Wumpus with an item or an empty hand: snacks, Nitro boosts,
 * HypeSquad badges, Stay and wake-up toggles, opening the profile menu, and the refusal a stranger
 * gets. Each action goes through TestGame.click on the server, and the results are read from the
 * entity, the stack's count and the messages sent to the player, advancements included.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.menu.WumpusMenu;
import fr.selvatia.wumpus.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** What the owner does to his Wumpus with an item or an empty hand, and the advancements on the way. */
class OwnerInteractionsTest {

    @Test
    void biscuitHealsAndGivesXpOncePerSnack() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // At 5 health the first biscuit brings it to 11, so one biscuit heals 6, and gives 10 XP.
        wumpus.setHealth(5.0F);
        ItemStack biscuits = new ItemStack(ModItems.WUMPUS_BISCUIT.get(), 3);

        TestGame.click(dev, wumpus, biscuits);
        assertEquals(11.0F, wumpus.getHealth(), 1e-4);
        assertEquals(10, wumpus.getXp());
        assertTrue(TestGame.lastTold(dev).endsWith("enjoyed the snack!"));

        // The second biscuit comes before the snack cooldown ends, so it gives no XP.
        TestGame.click(dev, wumpus, biscuits);
        assertEquals(10, wumpus.getXp(), "no XP again before the snack cooldown");
        wumpus.setHealth(wumpus.getMaxHealth());
        // Three biscuits: two eaten leave one, and the third click at full health is refused, so
        // the count stays at 1.
        TestGame.click(dev, wumpus, biscuits);
        assertEquals(1, biscuits.getCount(), "a full Wumpus does not eat");
        assertTrue(TestGame.lastTold(dev).endsWith("is not hungry."));
    }

    @Test
    void nitroBoostsClimbTheTiersUpToFourteen() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        ItemStack boosts = new ItemStack(ModItems.NITRO_BOOST.get(), 15);
        // Fifteen clicks with fifteen boosts: fourteen are taken, reaching tier 3 and the crown,
        // and the fifteenth is refused, leaving one.
        for (int i = 0; i < 15; i++) {
            TestGame.click(dev, wumpus, boosts);
        }
        assertEquals(14, wumpus.getBoosts());
        assertEquals(3, wumpus.getTier());
        assertEquals(1, boosts.getCount(), "the fifteenth boost is refused");
        String told = TestGame.told(dev);
        assertTrue(told.contains("reached Nitro tier 1!") && told.contains("reached Nitro tier 2!")
                && told.contains("reached Nitro tier 3!") && told.contains("now wears a crown!"), told);
        assertTrue(TestGame.lastTold(dev).endsWith("already has all 14 boosts."));
        assertTrue(told.contains("has made the advancement [Boosted!]") && told.contains("[Crowned]"), told);
    }

    @Test
    void hypeSquadBadgeJoinsAHouseOnce() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // Two badges of the same house: the first joins House Balance and grants the HypeSquad
        // advancement, the second is refused and stays in the stack.
        ItemStack badges = new ItemStack(ModItems.HYPESQUAD_BALANCE.get(), 2);
        TestGame.click(dev, wumpus, badges);
        assertEquals(WumpusHouse.BALANCE, wumpus.getHouse());
        assertTrue(TestGame.told(dev).contains("joined House Balance!"), TestGame.told(dev));
        assertTrue(TestGame.told(dev).contains("[HypeSquad]"));
        TestGame.click(dev, wumpus, badges);
        assertEquals(1, badges.getCount(), "the same house is refused");
        assertTrue(TestGame.lastTold(dev).contains("is already in House Balance."));
    }

    @Test
    void emptyHandTogglesStayWakesAndSneakOpensTheProfile() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // An empty hand toggles Stay on, then off again to follow.
        TestGame.click(dev, wumpus, ItemStack.EMPTY);
        assertTrue(wumpus.isOrderedToSit() && TestGame.lastTold(dev).endsWith("stays here."));
        TestGame.click(dev, wumpus, ItemStack.EMPTY);
        assertFalse(wumpus.isOrderedToSit());
        assertTrue(TestGame.lastTold(dev).endsWith("follows you."));

        // On an Idle Wumpus the same click wakes it to Online.
        wumpus.setStatus(WumpusStatus.IDLE);
        TestGame.click(dev, wumpus, ItemStack.EMPTY);
        assertEquals(WumpusStatus.ONLINE, wumpus.getStatus());
        assertTrue(TestGame.lastTold(dev).endsWith("wakes up."));

        // Sneaking turns the empty-hand click into opening the server-side profile menu for this
        // Wumpus.
        dev.setShiftKeyDown(true);
        TestGame.click(dev, wumpus, ItemStack.EMPTY);
        assertInstanceOf(WumpusMenu.class, dev.containerMenu);
        assertEquals(wumpus, ((WumpusMenu) dev.containerMenu).getWumpus());
    }

    @Test
    void strangersAreToldItIsNotTheirs() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        ServerPlayer alice = game.login("Alice");
        // Alice is not the owner, so her click only gets a refusal message.
        TestGame.click(alice, TestGame.owned(dev), ItemStack.EMPTY);
        assertTrue(TestGame.lastTold(alice).contains("is not your Wumpus"), TestGame.lastTold(alice));
    }
}
