// Stand-in for Minecraft, which cannot be had here: an advancement.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.network.chat.Component;

public record Advancement(Component title, Set<String> criteria) {
}
