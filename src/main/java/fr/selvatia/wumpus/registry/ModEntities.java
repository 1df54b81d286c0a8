/*
 * Registers the Wumpus entity type in the CREATURE category, built from WumpusEntity's
 * constructor. The spawn egg and the menu refer to it through the RegistryObject.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.entity.WumpusEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, WumpusMod.MODID);

    public static final RegistryObject<EntityType<WumpusEntity>> WUMPUS = ENTITY_TYPES.register("wumpus", () ->
            EntityType.Builder.<WumpusEntity>of(WumpusEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.15f)
                    .eyeHeight(0.8f)
                    .clientTrackingRange(10)
                    .build("wumpus"));

    private ModEntities() {
    }
}
