// Stand-in for Minecraft, which cannot be had here: key codes and their names.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int value) { return new Key(value); }
    }

    public record Key(int value) {
        public int getValue() { return value; }

        public Component getDisplayName() {
            boolean letter = value >= 'A' && value <= 'Z';
            return Component.translatable("key.keyboard." + (letter ? String.valueOf((char) Character.toLowerCase(value)) : "unknown"));
        }
    }
}
