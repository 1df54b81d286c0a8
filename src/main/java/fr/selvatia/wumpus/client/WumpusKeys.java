/*
 * Declares the mod's three key mappings, all limited to the in-game conflict context and grouped
 * under one shared category. Ultimate and ping default to R and G, and status starts unbound.
 * WumpusClientEvents drains each mapping's clicks every tick and sends one packet per click.
 */
package fr.selvatia.wumpus.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class WumpusKeys {

    /**
     * Translation key of the group heading these mappings appear under.
     */
    public static final String CATEGORY = "key.categories.wumpus";

    public static final KeyMapping ULTIMATE = new KeyMapping(
            "key.wumpus.ultimate", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);

    public static final KeyMapping PING = new KeyMapping(
            "key.wumpus.ping", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    /** Unbound by default. */
    public static final KeyMapping STATUS = new KeyMapping(
            "key.wumpus.status", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);

    private WumpusKeys() {
    }
}
