// Stand-in for Minecraft, which cannot be had here: a failed gametest check.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {

    public GameTestAssertException(String message) {
        super(message);
    }
}
