// Stand-in for Minecraft, which cannot be had here: a saved-data value.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    Tag copy();
}
