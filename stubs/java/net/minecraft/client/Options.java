// Stand-in for Minecraft, which cannot be had here: the client options the mod reads, and the game's key list.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public boolean hideGui;
}
