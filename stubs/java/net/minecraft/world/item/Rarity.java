// Stand-in for Minecraft, which cannot be had here: item rarities.
package net.minecraft.world.item;

public enum Rarity {
    COMMON(0xFFFFFF), UNCOMMON(0xFFFF55), RARE(0x55FFFF), EPIC(0xFF55FF);

    private final int color;

    Rarity(int color) {
        this.color = color;
    }

    public int color() {
        return color;
    }
}
