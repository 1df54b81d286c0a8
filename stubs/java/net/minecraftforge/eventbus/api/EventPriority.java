// Stand-in for Forge, which cannot be had here: listener order, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGH, NORMAL
}
