// Stand-in for Minecraft, which cannot be had here: keyboard and mouse key codes with their names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
            this.name = type == Type.MOUSE ? "key.mouse." + (value + 1) : "key.keyboard." + keyName(value);
        }

        private static String keyName(int value) {
            if (value >= 'A' && value <= 'Z' || value >= '0' && value <= '9') {
                return String.valueOf((char) Character.toLowerCase(value));
            }
            if (value >= 290 && value <= 314) {
                return "f" + (value - 289);
            }
            return switch (value) {
                case 32 -> "space";
                case 256 -> "escape";
                case 257 -> "enter";
                case 258 -> "tab";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 342 -> "left.alt";
                default -> "unknown";
            };
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public Component getDisplayName() {
            return Component.translatable(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
