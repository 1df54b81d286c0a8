// Stand-in for Minecraft, which cannot be had here: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
