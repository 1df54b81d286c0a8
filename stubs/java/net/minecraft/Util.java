// Stand-in for Minecraft, which cannot be had here: small utilities.
package net.minecraft;

public final class Util {
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
