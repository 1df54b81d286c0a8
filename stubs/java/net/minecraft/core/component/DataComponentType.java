// Stand-in for Minecraft, which cannot be had here: a typed item data component.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
