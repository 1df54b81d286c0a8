/*
 * Mod-bus setup for the Wumpus entity type: it registers the attribute set from
 * WumpusEntity.createAttributes and the ground spawn placement used when Wumpuses spawn naturally.
 */
package fr.selvatia.wumpus.event;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Mod-bus registrations: attributes and spawn placement. */
@Mod.EventBusSubscriber(modid = WumpusMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WumpusModEvents {

    private WumpusModEvents() {}

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // The entity type needs its attributes registered here, or living-entity attribute lookups
        // fail when one is created.
        event.put(ModEntities.WUMPUS.get(), WumpusEntity.createAttributes().build());
    }

    @SubscribeEvent
    public static void onSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Spawns on solid ground, measured on a heightmap that ignores leaves, using the vanilla
        // animal rules; REPLACE overrides any placement registered earlier for this type.
        event.register(
                ModEntities.WUMPUS.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
