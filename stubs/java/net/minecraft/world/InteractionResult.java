// Stand-in for Minecraft, which cannot be had here: an interaction outcome.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Lacks SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL, which Minecraft has.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public static InteractionResult sidedSuccess(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
