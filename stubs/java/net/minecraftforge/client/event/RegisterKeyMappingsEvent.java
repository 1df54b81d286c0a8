// Stand-in for Forge, which cannot be had here: adds key mappings to the game's list.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        if (!KeyMapping.ALL.contains(mapping)) {
            KeyMapping.ALL.add(mapping);
        }
    }
}
