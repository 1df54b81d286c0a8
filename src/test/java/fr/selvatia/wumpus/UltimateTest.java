package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.registry.ModEffects;
import fr.selvatia.wumpus.util.WumpusActions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** The three ultimates on allies and enemies, and each refusal. */
class UltimateTest {

    /**
     * A house and level 3 are the first two things an ultimate checks.
     */
    private static WumpusEntity ready(ServerPlayer dev, WumpusHouse house) {
        WumpusEntity wumpus = TestGame.owned(dev);
        wumpus.setWumpusLevel(3);
        wumpus.setHouse(house);
        return wumpus;
    }

    /**
     * Each step clears only the last refusal, so the order tested is house, level, idle status,
     * distance, then recharge.
     */
    @Test
    void refusalsComeFirst() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("needs a HypeSquad house first."));
        wumpus.setHouse(WumpusHouse.BRAVERY);
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("unlocks at level 3."));
        wumpus.setWumpusLevel(3);
        wumpus.setStatus(WumpusStatus.IDLE);
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("is idle: wake it up first."));
        wumpus.setStatus(WumpusStatus.ONLINE);
        // 30 east and 30 south is about 42.4 blocks, which counts as too far.
        wumpus.moveTo(dev.getX() + 30, dev.getY(), dev.getZ() + 30, 0, 0);
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("is too far away."));
        wumpus.moveTo(dev.getX() + 1, dev.getY(), dev.getZ(), 0, 0);
        WumpusActions.ultimate(dev);
        assertTrue(TestGame.lastTold(dev).endsWith("used Rallying Cry!"));
        WumpusActions.ultimate(dev);
        // No tick passes between the two uses, so the full 90 s recharge remains.
        assertTrue(TestGame.lastTold(dev).startsWith("Rallying Cry is recharging: 90 s."), TestGame.lastTold(dev));
    }

    @Test
    void rallyingCryRalliesAlliesAndWeakensEnemies() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        ready(dev, WumpusHouse.BRAVERY);
        // The zombie starts 3 blocks east, and after one tick it must be further east.
        Zombie zombie = TestGame.zombie(dev, 3);
        WumpusActions.ultimate(dev);
        assertTrue(dev.hasEffect(ModEffects.holder(ModEffects.RALLY)));
        assertTrue(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && zombie.hasEffect(MobEffects.WEAKNESS));
        game.tick(1);
        assertTrue(zombie.getX() > dev.getX() + 3, "knocked back");
    }

    @Test
    void screenShareRevealsEnemiesAndGivesClairvoyance() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        ready(dev, WumpusHouse.BRILLIANCE);
        Zombie zombie = TestGame.zombie(dev, 3);
        WumpusActions.ultimate(dev);
        assertTrue(zombie.hasEffect(MobEffects.GLOWING));
        assertTrue(dev.hasEffect(ModEffects.holder(ModEffects.CLAIRVOYANCE)));
        // Night vision only shows after a tick, not at the moment of use.
        game.tick(1);
        assertTrue(dev.hasEffect(MobEffects.NIGHT_VISION));
        // 600 ticks is 30 s, long enough for clairvoyance and the night vision tied to it to end.
        game.tick(600);
        assertFalse(dev.hasEffect(MobEffects.NIGHT_VISION), "the hidden night vision ends with clairvoyance");
    }

    @Test
    void healingZoneHealsAlliesAndSlowsEnemiesWhileItLasts() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        ready(dev, WumpusHouse.BALANCE);
        Zombie zombie = TestGame.zombie(dev, 3);
        WumpusActions.ultimate(dev);
        // One second (20 ticks) passes before the effects are checked.
        game.tick(20);
        assertTrue(dev.hasEffect(ModEffects.holder(ModEffects.HARMONY)));
        assertTrue(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // 200 more ticks (10 s) outlast the zone.
        game.tick(200);
        assertFalse(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "the zone is gone");
    }
}
