// Stand-in for Minecraft, which cannot be had here: key codes and their names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) { return keys.computeIfAbsent(value, Key::new); }
    }

    public static final class Key {
        private final int value;

        private Key(int value) { this.value = value; }
        public int getValue() { return value; }

        /** "key.keyboard." + the letter, digit or f1..f25; else "key.keyboard.unknown". */
        public String getName() {
            boolean plain = value >= 'A' && value <= 'Z' || value >= '0' && value <= '9';
            return "key.keyboard." + (plain ? String.valueOf((char) Character.toLowerCase(value))
                    : value >= 290 && value <= 314 ? "f" + (value - 289) : "unknown");
        }

        public Component getDisplayName() { return Component.translatable(getName()); }
    }
}
