/*
 * Finds by reflection the @GameTest methods declared in the mod's @GameTestHolder classes and
 * gives JUnit one dynamic test per method, named after it. A null result from GameTestRunner.run
 * counts as a pass, and anything else fails that test with its method name.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.GameTestHolder;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs every @GameTest of the mod's @GameTestHolder classes on the stand-in server, one fresh world each. */
class WumpusGameTestsTest {

    @TestFactory
    Stream<DynamicTest> gameTests() {
        ModLoader.load(Dist.CLIENT);
        List<Method> tests = ModLoader.modClasses().stream()
                .filter(type -> type.isAnnotationPresent(GameTestHolder.class))
                .flatMap(type -> Arrays.stream(type.getDeclaredMethods()))
                .filter(method -> method.isAnnotationPresent(GameTest.class))
                .toList();
        // The fixed count fails the factory when a game test is added, removed or loses its
        // annotation, so it must change along with them.
        assertEquals(24, tests.size(), "the mod's gametests");
        return tests.stream().map(test -> DynamicTest.dynamicTest(test.getName(),
                () -> assertNull(GameTestRunner.run(test), test.getName())));
    }
}
