// Stand-in for Minecraft, which cannot be had here: a path (none is followed).
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {

    public void stop() {
    }
}
