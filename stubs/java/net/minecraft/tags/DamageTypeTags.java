// Stand-in for Minecraft, which cannot be had here: damage type tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY =
            new TagKey<>(ResourceLocation.withDefaultNamespace("bypasses_invulnerability"));
}
