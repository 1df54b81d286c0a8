/*
 * Registers ten Wumpus sound events through one helper. Each name serves as both the registry key
 * and the event's sound location, so the entity.wumpus names have to match the mod's sound
 * definitions.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, WumpusMod.MODID);

    public static final RegistryObject<SoundEvent> AMBIENT = register("entity.wumpus.ambient");
    public static final RegistryObject<SoundEvent> HURT = register("entity.wumpus.hurt");
    public static final RegistryObject<SoundEvent> DEATH = register("entity.wumpus.death");
    public static final RegistryObject<SoundEvent> PING = register("entity.wumpus.ping");
    public static final RegistryObject<SoundEvent> JOIN = register("entity.wumpus.join");
    public static final RegistryObject<SoundEvent> LEAVE = register("entity.wumpus.leave");
    public static final RegistryObject<SoundEvent> HEAL = register("entity.wumpus.heal");
    public static final RegistryObject<SoundEvent> LEVEL_UP = register("entity.wumpus.level_up");
    public static final RegistryObject<SoundEvent> BOOST = register("entity.wumpus.boost");
    public static final RegistryObject<SoundEvent> ULTIMATE = register("entity.wumpus.ultimate");

    private static RegistryObject<SoundEvent> register(String name) {
        // A variable-range event's audible distance depends on the volume it is played at instead
        // of a fixed range, so playSound volumes such as 1.0 set how far it carries.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(WumpusMod.id(name)));
    }

    private ModSounds() {
    }
}
