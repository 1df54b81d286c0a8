// Stand-in for Minecraft, which cannot be had here: registry access.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
        Provider BUILT_IN = new Provider() {
        };
    }
}
