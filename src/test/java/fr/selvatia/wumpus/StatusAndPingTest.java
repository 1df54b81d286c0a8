/*
 * Drives an owned Wumpus through its statuses on a fresh TestGame per test: by the status command,
 * by leaving it alone long enough that it goes idle and then coming back, and by using the ping
 * item from a distance. Each test gets its Wumpus from loginWithWumpus, then from TestGame.owned,
 * which searches 32 blocks around the player.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Statuses by command, auto-idle and the greeting, and the ping. */
class StatusAndPingTest {

    @Test
    void statusCommandSetsEachStatus() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // Absent leaves the Wumpus both idle and sitting, and the next step checks that Do Not
        // Disturb stands it up again.
        game.command(dev, "/wumpus status absent");
        assertTrue(wumpus.isIdle() && wumpus.isOrderedToSit());
        game.command(dev, "/wumpus status dnd");
        assertTrue(wumpus.isQuiet() && !wumpus.isOrderedToSit());
        assertTrue(TestGame.told(dev).contains("Wumpus is on Do Not Disturb."), TestGame.told(dev));
        game.command(dev, "/wumpus status online");
        assertEquals(WumpusStatus.ONLINE, wumpus.getStatus());
    }

    @Test
    void goesIdleWhenTheOwnerIsAwayAndGreetsHimBack() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        dev.moveTo(dev.getX() + 100, dev.getY(), dev.getZ(), 0, 0);
        // At 20 ticks a second, 2390 ticks is 119.5 s, just short of 120 s, and the 20 more ticks
        // below reach 120.5 s.
        game.tick(2390);
        assertFalse(wumpus.isIdle(), "not before the configured 120 s");
        game.tick(20);
        assertTrue(wumpus.isIdle());
        // Bringing the owner back within 2 blocks, a single tick is enough for the Wumpus to wake
        // and greet him.
        dev.moveTo(wumpus.getX() + 2, wumpus.getY(), wumpus.getZ(), 0, 0);
        game.tick(1);
        assertFalse(wumpus.isIdle(), "wakes when the owner is back");
        assertTrue(TestGame.lastTold(dev).endsWith("is glad you are back!"), TestGame.lastTold(dev));
    }

    @Test
    void thePingItemCallsTheSleepingWumpusOver() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        wumpus.setStatus(WumpusStatus.IDLE);
        // At 40 blocks the Wumpus is past the 32 blocks that owned searches but inside the
        // 128-block ping range named at the end.
        wumpus.moveTo(dev.getX() + 40, dev.getY(), dev.getZ(), 0, 0);
        TestGame.use(dev, ModItems.WUMPUS_PING.get());
        assertEquals(WumpusStatus.ONLINE, wumpus.getStatus());
        assertFalse(wumpus.isOrderedToSit());
        // No tick passes after the use, so the use itself must already have brought the Wumpus
        // next to its owner.
        assertTrue(wumpus.distanceTo(dev) < 4.0, "came over");
        assertTrue(TestGame.lastTold(dev).endsWith("is coming!"));

        wumpus.moveTo(dev.getX() + 200, dev.getY(), dev.getZ(), 0, 0);
        TestGame.use(dev, ModItems.WUMPUS_PING.get());
        assertEquals("No Wumpus of yours nearby.", TestGame.lastTold(dev), "beyond 128 blocks");
    }
}
