// Stand-in for Minecraft, which cannot be had here: a text colour.
package net.minecraft.network.chat;

public record TextColor(int value) {

    public int getValue() {
        return value;
    }
}
