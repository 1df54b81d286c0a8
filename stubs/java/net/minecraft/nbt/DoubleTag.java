// Stand-in for Minecraft, which cannot be had here: a double value in a list.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    @Override
    public byte getId() {
        return TAG_DOUBLE;
    }

    @Override
    public Tag copy() {
        return this;
    }
}
