// Stand-in for Minecraft, which cannot be had here: runs a gametest.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public final class GameTestRunner {
    // Null when the test passed, else why it failed.
    public static String run(Method test) {
        GameTest settings = test.getAnnotation(GameTest.class);
        MinecraftServer server = new MinecraftServer("gametest-" + UUID.randomUUID());
        // Unlike Minecraft, no structure template is placed; each test gets a fresh server and
        // this fixed origin.
        GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(0, 64, 0));
        try {
            test.invoke(null, helper);
            for (int tick = 0; tick < settings.timeoutTicks() && !helper.succeeded; tick++) {
                server.tick();
                helper.tick();
            }
            return helper.succeeded ? null : helper.failure;
        } catch (InvocationTargetException e) {
            return e.getCause().getMessage();
        } catch (GameTestAssertException e) {
            return e.getMessage();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            server.stop();
        }
    }
}
