// Stand-in for Minecraft, which cannot be had here: access to the registries while saving and loading.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
        Provider BUILT_IN = new Provider() {
        };
    }
}
