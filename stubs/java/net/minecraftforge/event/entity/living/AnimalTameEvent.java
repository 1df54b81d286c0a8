// Stand-in for Forge, which cannot be had here: an animal is about to be tamed.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no animal or tamer, unlike Forge's event, which carries both.
 */
@Cancelable
public class AnimalTameEvent extends Event {
}
