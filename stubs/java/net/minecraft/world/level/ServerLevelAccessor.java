// Stand-in for Minecraft, which cannot be had here: a view of the server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {

    ServerLevel getLevel();
}
