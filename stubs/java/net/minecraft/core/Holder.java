// Stand-in for Minecraft, which cannot be had here: a registry entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {

    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
