/*
 * Checks XP from the owner's kills, levelling up with its messages and advancement, healing and
 * cleansing the owner, and the group heal and house aura given to the owner's teammates. Each test
 * starts a new TestGame with "Dev" owning a level 1 Wumpus and changes level, house or teams
 * before ticking the server.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.registry.ModEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;

/** Levelling, heals, cleanses and auras for the owner and his allies. */
class LevellingAndSupportTest {

    @Test
    void theOwnersKillsNearbyGiveXp() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // The zombie is two blocks from the owner; the loop keeps attacking until it dies, since
        // one hit may not kill it.
        Zombie near = TestGame.zombie(dev, 2);
        while (near.isAlive()) {
            dev.attack(near);
        }
        // Kill XP is half the victim's max health: a zombie's 20 gives 10.
        assertEquals(10, wumpus.getXp(), "half the zombie's 20 max health");

        // Moving the Wumpus 30 blocks away, beyond the 24-block range, means the second kill adds
        // nothing.
        wumpus.moveTo(dev.getX() + 30, dev.getY(), dev.getZ(), 0, 0);
        Zombie far = TestGame.zombie(dev, -2);
        while (far.isAlive()) {
            dev.attack(far);
        }
        assertEquals(10, wumpus.getXp(), "no XP for a Wumpus beyond 24 blocks");
    }

    @Test
    void levellingUpTellsRolesAndGrowsTheBackpack() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        game.server.getPlayerList().op(dev, 2);
        // 5000 XP is enough to reach level 10 in one go, and each role, backpack size and the Best
        // Friends advancement along the way is announced.
        game.command(dev, "/wumpus xp 5000");
        assertEquals(10, TestGame.owned(dev).getWumpusLevel());
        String told = TestGame.told(dev);
        assertTrue(told.contains("reached level 10!"), told);
        assertTrue(told.contains("New role Aura: needs a HypeSquad house."), told);
        assertTrue(told.contains("New role: Cleanse") && told.contains("New role: Guardian Angel"), told);
        assertTrue(told.contains("The backpack now has 27 slots."), told);
        assertTrue(told.contains("has made the advancement [Best Friends]"), told);
    }

    @Test
    void healsTheOwnerThenCleansesHim() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        WumpusEntity wumpus = TestGame.owned(dev);
        // At 10 health the owner is hurt enough for a heal within 40 ticks.
        dev.setHealth(10.0F);
        game.tick(40);
        assertTrue(dev.getHealth() > 10.0F, "healed: " + dev.getHealth());
        assertTrue(TestGame.told(dev).contains("healed you for"), TestGame.told(dev));

        dev.addEffect(new MobEffectInstance(MobEffects.POISON, 400));
        game.tick(5);
        // Poison stays at level 1; after setWumpusLevel(5) the next few ticks remove it and name
        // the effect.
        assertTrue(dev.hasEffect(MobEffects.POISON), "no cleanse below level 5");
        wumpus.setWumpusLevel(5);
        game.tick(5);
        assertFalse(dev.hasEffect(MobEffects.POISON));
        assertTrue(TestGame.lastTold(dev).contains("removed: Poison"), TestGame.lastTold(dev));
    }

    @Test
    void alliesAreHelpedOnlyInTheOwnersTeam() {
        TestGame game = new TestGame();
        ServerPlayer dev = game.loginWithWumpus("Dev");
        ServerPlayer alice = game.login("Alice");
        ServerPlayer bob = game.login("Bob");
        WumpusEntity wumpus = TestGame.owned(dev);
        // Level 7 with House Balance is used here: the group heal and the Balance aura reach a
        // hurt teammate, and the owner also gets absorption.
        wumpus.setWumpusLevel(7);
        wumpus.setHouse(WumpusHouse.BALANCE);
        // Dev and Alice share the "red" team; Bob is on no team and so gets no aura.
        PlayerTeam red = dev.level().getScoreboard().addPlayerTeam("red");
        dev.level().getScoreboard().addPlayerToTeam("Dev", red);
        dev.level().getScoreboard().addPlayerToTeam("Alice", red);
        alice.setHealth(6.0F);
        game.tick(80);
        assertTrue(alice.getHealth() > 6.0F, "the group heal reaches a hurt teammate");
        assertNotNull(alice.getEffect(ModEffects.holder(ModEffects.BALANCE)), "the aura too");
        assertTrue(dev.hasEffect(MobEffects.ABSORPTION), "empowered Balance adds absorption");
        assertFalse(bob.hasEffect(ModEffects.holder(ModEffects.BALANCE)), "not a player of another team");
    }
}
