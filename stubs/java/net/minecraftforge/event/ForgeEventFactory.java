// Stand-in for Forge, which cannot be had here: posts events that have a result.
package net.minecraftforge.event;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;

public final class ForgeEventFactory {
    /** True when a listener canceled the taming. */
    public static boolean onAnimalTame(Animal animal, Player tamer) {
        // Animal and tamer are dropped here; Forge passes both into the event.
        return MinecraftForge.EVENT_BUS.post(new AnimalTameEvent());
    }
}
