/*
 * Checks that a server config file written before the server starts changes play, and that its
 * values fall back to defaults once the file is gone. The run directory is pointed at a temporary
 * folder through the wumpus.runDir system property.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server config file changes the game when a server starts. */
class ConfigTest {

    @Test
    void serverConfigFileChangesXpAndAutoIdle(@TempDir Path runDir) throws Exception {
        Files.createDirectories(runDir.resolve("config"));
        // xpMultiplier 3 triples XP and autoIdleSeconds 1 makes the Wumpus idle after one second;
        // healMultiplier 50 is outside the allowed range, so the default 1.0 is expected.
        Files.writeString(runDir.resolve("config/wumpus-server.toml"),
                "[balance]\nxpMultiplier = 3.0\nautoIdleSeconds = 1\nhealMultiplier = 50.0\n");
        System.setProperty("wumpus.runDir", runDir.toString());
        try {
            TestGame game = new TestGame();
            ServerPlayer dev = game.loginWithWumpus("Dev");
            WumpusEntity wumpus = TestGame.owned(dev);
            wumpus.setHealth(5.0F);
            TestGame.click(dev, wumpus, new ItemStack(ModItems.WUMPUS_BISCUIT.get()));
            assertEquals(30, wumpus.getXp(), "a snack's 10 XP times 3");
            assertEquals(1.0, WumpusConfig.healMultiplier(), "out of range: the default");
            // 100 blocks away and 20 ticks, one second at 20 ticks per second, are enough for the
            // auto-idle.
            dev.moveTo(dev.getX() + 100, dev.getY(), dev.getZ(), 0, 0);
            game.tick(20);
            assertTrue(wumpus.isIdle(), "idle after one second away");
        } finally {
            // The property is cleared and a fresh server is started and stopped without the file,
            // so the shared config reloads its defaults for the check below and for later tests.
            System.clearProperty("wumpus.runDir");
            new TestGame().server.stop();
        }
        assertEquals(1.0, WumpusConfig.xpMultiplier(), "the defaults again without the file");
    }
}
