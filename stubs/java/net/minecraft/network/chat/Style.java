// Stand-in for Minecraft, which cannot be had here: the colour and weight of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public record Style(@Nullable TextColor color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    @Nullable
    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public Style withColor(int rgb) {
        return new Style(new TextColor(rgb & 0xFFFFFF), bold);
    }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? withColor(format.getColor()) : format == ChatFormatting.BOLD ? new Style(color, true) : this;
    }

    /** This style, with the unset parts taken from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold);
    }
}
