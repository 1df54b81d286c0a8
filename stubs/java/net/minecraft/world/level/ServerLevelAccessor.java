// Stand-in for Minecraft, which cannot be had here: access to the server level behind a world view.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {

    ServerLevel getLevel();
}
