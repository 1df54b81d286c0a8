// Stand-in for Forge, which cannot be had here: adds the mod's key mappings to the game's key list.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        if (!Options.KEY_MAPPINGS.contains(mapping)) {
            Options.KEY_MAPPINGS.add(mapping);
        }
    }
}
