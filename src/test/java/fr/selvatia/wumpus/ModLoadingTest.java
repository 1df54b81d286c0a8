/*
 * Checks that loading the mod registers what it declares: items, the entity type with its
 * attributes and spawn placement, effects, sounds, the menu, both config specs, the client
 * renderer and HUD layer, and the /wumpus command once a server starts. The mod is loaded once on
 * the client side before both tests, and registry contents are compared by the path of ids in the
 * mod's namespace.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.selvatia.wumpus.registry.ModCreativeTabs;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.registry.ModMenus;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The loader finds the mod and everything it registers. */
class ModLoadingTest {

    @BeforeAll
    static void load() {
        // Loading as Dist.CLIENT also runs the client registrations checked below, the renderer
        // and the HUD layer.
        ModLoader.load(Dist.CLIENT);
    }

    /**
     * Keeps only ids in the mod's namespace and drops the namespace, so "wumpus:wumpus_ping"
     * becomes "wumpus_ping" and vanilla entries never match.
     */
    private static Set<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(WumpusMod.MODID))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @Test
    void registersEverythingTheModDeclares() {
        assertEquals(Set.of("wumpus_biscuit", "nitro_boost", "hypesquad_bravery", "hypesquad_brilliance",
                "hypesquad_balance", "wumpus_invite", "wumpus_ping", "wumpus_nickname", "wumpus_plush",
                "wumpus_spawn_egg"), ids(BuiltInRegistries.ITEM));
        assertEquals(Set.of("wumpus"), ids(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(Set.of("bravery", "rally", "brilliance", "clairvoyance", "balance", "harmony"),
                ids(BuiltInRegistries.MOB_EFFECT));
        // Only the number of sound events is checked, ten.
        assertEquals(10, ids(BuiltInRegistries.SOUND_EVENT).size());
        assertEquals(Set.of("wumpus"), ids(BuiltInRegistries.MENU));
        assertNotNull(ModEntities.WUMPUS.get().getAttributeSupplier(), "attributes from EntityAttributeCreationEvent");
        assertTrue(SpawnPlacementRegisterEvent.PLACEMENTS.containsKey(ModEntities.WUMPUS.get()), "spawn placement");
        assertTrue(WumpusConfig.SERVER_SPEC.isLoaded() && WumpusConfig.CLIENT_SPEC.isLoaded(), "configs");
        assertNotNull(ModMenus.WUMPUS.get());

        // Client side: the renderer and the HUD layer.
        assertTrue(EntityRenderers.PROVIDERS.containsKey(ModEntities.WUMPUS.get()), "renderer");
        assertTrue(LayeredDraw.HUD.layers().containsKey(WumpusMod.id("wumpus_hud")), "HUD layer");

        // The /wumpus command, once a server starts.
        MinecraftServer server = new MinecraftServer("loading-test");
        assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("wumpus"));
        server.stop();
    }

    @Test
    void creativeTabListsTheTenItems() {
        // A List, unlike the Set above, also checks the order of the tab: the invite comes first.
        List<String> items = ModCreativeTabs.WUMPUS.get().getDisplayItems().stream()
                .map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).map(ResourceLocation::getPath).toList();
        assertEquals(List.of("wumpus_invite", "wumpus_biscuit", "nitro_boost", "hypesquad_bravery",
                "hypesquad_brilliance", "hypesquad_balance", "wumpus_ping", "wumpus_nickname", "wumpus_plush",
                "wumpus_spawn_egg"), items);
        assertTrue(ModCreativeTabs.WUMPUS.get().getIconItem().is(ModItems.WUMPUS_PLUSH.get()));
    }
}
