// Stand-in for Minecraft, which cannot be had here: a tag key.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds no registry key, unlike Minecraft's TagKey.
 */
public record TagKey<T>(ResourceLocation location) {
}
