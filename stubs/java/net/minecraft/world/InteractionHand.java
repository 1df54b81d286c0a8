// Stand-in for Minecraft, which cannot be had here: the two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
