// Stand-in for Minecraft, which cannot be had here: text helpers.
package net.minecraft.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** Drops the characters chat does not allow: the section sign and control characters. */
    public static String filterText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c != '\u00a7' && c >= ' ' && c != 127) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
