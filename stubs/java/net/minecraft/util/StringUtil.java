// Stand-in for Minecraft, which cannot be had here: text helpers.
package net.minecraft.util;

public final class StringUtil {
    // Drops the section sign and control characters.
    public static String filterText(String text) {
        return text.replaceAll("[\u00a7\\x00-\\x1f\\x7f]", "");
    }
}
