// Stand-in for Minecraft, which cannot be had here: formatting codes.
package net.minecraft;

import java.util.regex.Pattern;

/**
 * Only seven formats are defined; Minecraft's enum has all sixteen colours plus the styles and
 * RESET.
 */
public enum ChatFormatting {
    DARK_GRAY('8', 0x555555),
    GRAY('7', 0xAAAAAA),
    GREEN('a', 0x55FF55),
    RED('c', 0xFF5555),
    GOLD('6', 0xFFAA00),
    YELLOW('e', 0xFFFF55),
    BOLD('l', null);

    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }

    public boolean isColor() {
        return color != null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripFormatting(String text) {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }
}
