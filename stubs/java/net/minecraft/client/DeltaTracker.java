// Stand-in for Minecraft, which cannot be had here: a frame's timing (unread here).
package net.minecraft.client;

public interface DeltaTracker {
}
