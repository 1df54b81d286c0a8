// Stand-in for Minecraft, which cannot be had here: a mob's path (none is followed here).
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean moving;

    public void stop() {
        moving = false;
    }

    public boolean isDone() {
        return !moving;
    }
}
