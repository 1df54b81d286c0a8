/*
 * Checks the ownership ledger that maps each player to a single Wumpus, across a server restart,
 * and the /wumpus subcommands for players and operators. Messages sent to the player are read back
 * through TestGame.lastTold and TestGame.told, and command results through the value game.command
 * returns.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.util.WumpusActions;
import fr.selvatia.wumpus.util.WumpusOwners;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.Test;

/** The ownership ledger across restarts, and the /wumpus command. */
class LedgerAndCommandTest {

    @Test
    void theLedgerOutlivesARestartAndAStaleWumpusGoesWild() {
        // The random suffix keeps this world apart from other runs; reusing the name for the
        // second TestGame reloads the world the first one saved on stop.
        String world = "ledger-" + UUID.randomUUID();
        TestGame first = new TestGame(world);
        ServerPlayer dev = first.loginWithWumpus("Dev");
        UUID id = TestGame.owned(dev).getUUID();
        first.server.stop();

        TestGame second = new TestGame(world);
        dev = second.login("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        assertEquals(id, wumpus.getUUID(), "the same Wumpus is back with the world");
        ItemStack plush = new ItemStack(ModItems.WUMPUS_PLUSH.get());
        // The ledger still holds Dev's claim after the restart, so the plush is refused and not
        // used up.
        TestGame.use(dev, plush);
        assertEquals(1, plush.getCount(), "still one Wumpus per player after the restart");

        // Claiming another Wumpus id for Dev in the ledger makes the loaded Wumpus stale; within
        // 100 ticks it notices and is no longer tame.
        WumpusOwners.get(second.server).claim(dev.getUUID(), UUID.randomUUID());
        second.tick(100);
        assertFalse(wumpus.isTame(), "his owner has another Wumpus now");
    }

    @Test
    void everyPlayerHasGuideStatusAndAbandon() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        // The guide is given as a written book of eight pages.
        game.command(dev, "/wumpus guide");
        ItemStack book = dev.getInventory().items.stream().filter(s -> s.is(Items.WRITTEN_BOOK)).findFirst().orElseThrow();
        WrittenBookContent content = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals("Wumpus Guide", content.title().raw());
        assertEquals(8, content.pages().size());

        WumpusEntity wumpus = TestGame.owned(dev);
        game.command(dev, "/wumpus abandon");
        assertEquals("Your Wumpus is free again.", TestGame.lastTold(dev));
        assertFalse(wumpus.isTame());
        // A second abandon finds no claim; a status command then finds no Wumpus of Dev's nearby.
        game.command(dev, "/wumpus abandon");
        assertEquals("You have no Wumpus to abandon.", TestGame.lastTold(dev));
        game.command(dev, "/wumpus status idle");
        assertEquals("No Wumpus of yours nearby.", TestGame.lastTold(dev));
    }

    @Test
    void operatorCommandsNeedPermissionTwoAndValidArguments() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // game.command returns 0 when a command fails: without operator level 2 the level change
        // is refused and the Wumpus stays at level 1.
        assertEquals(0, game.command(dev, "/wumpus level 5"));
        assertEquals("You do not have permission to use this command", TestGame.lastTold(dev));
        assertEquals(1, wumpus.getWumpusLevel());

        game.server.getPlayerList().op(dev, 2);
        game.command(dev, "/wumpus level 5");
        game.command(dev, "/wumpus boosts 7");
        game.command(dev, "/wumpus house brilliance");
        // Seven boosts give tier 2.
        assertEquals("Wumpus: level 5, 7 boosts", TestGame.lastTold(dev));
        assertEquals(2, wumpus.getTier());
        // 0 fails the integer argument's minimum of 1 before any Wumpus code runs.
        assertEquals(0, game.command(dev, "/wumpus xp 0"));
        assertEquals("Integer must not be less than 1, found 0", TestGame.lastTold(dev));

        // The first ultimate starts the cooldown; /wumpus cooldowns clears it, so the second
        // ultimate, Brilliance's Screen Share, succeeds.
        WumpusActions.ultimate(dev);
        game.command(dev, "/wumpus cooldowns");
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("used Screen Share!"), "the cooldown was reset");
        // An unknown subcommand fails with the command parser's own message.
        assertEquals(0, game.command(dev, "/wumpus dance"));
        assertTrue(TestGame.lastTold(dev).contains("Incorrect argument"), TestGame.lastTold(dev));
    }
}
