// Stand-in for Minecraft, which cannot be had here: a text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public TextColor getColor() {
        return color;
    }

    public Style withColor(int rgb) {
        return new Style(new TextColor(rgb & 0xFFFFFF), bold);
    }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? withColor(format.getColor()) : format == ChatFormatting.BOLD ? new Style(color, true) : this;
    }

    // Unset parts come from the parent.
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold);
    }
}
