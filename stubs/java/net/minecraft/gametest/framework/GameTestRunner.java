// Stand-in for Minecraft, which cannot be had here: runs a gametest on a fresh server until it succeeds, fails or times out.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class GameTestRunner {
    private GameTestRunner() {
    }

    /** Runs the @GameTest method; returns null when it passed, else why it failed. */
    @Nullable
    public static String run(Method test) {
        GameTest settings = test.getAnnotation(GameTest.class);
        MinecraftServer server = new MinecraftServer("gametest-" + UUID.randomUUID());
        GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(0, 64, 0));
        try {
            test.invoke(null, helper);
            for (int tick = 0; tick < settings.timeoutTicks() && !helper.succeeded; tick++) {
                server.tick();
                helper.tick();
            }
            return helper.succeeded ? null : helper.lastFailure();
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
