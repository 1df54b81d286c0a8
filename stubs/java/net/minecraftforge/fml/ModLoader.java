// Stand-in for Forge, which cannot be had here: finds and loads the mod.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String ROOT = "fr/selvatia/";
    private static List<Class<?>> modClasses;

    /** The classes found under fr.selvatia (loaded, not initialised). */
    public static List<Class<?>> modClasses() {
        return modClasses;
    }

    /** Loads the mod once per JVM. */
    public static synchronized void load(Dist dist) {
        if (modClasses != null) {
            return;
        }
        BuiltInRegistries.bootstrap();
        FMLEnvironment.dist = dist;
        IEventBus modBus = new IEventBus();
        try {
            modClasses = scan();
            for (Class<?> type : modClasses) {
                Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            for (Class<?> type : modClasses) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    type.getDeclaredConstructor(FMLJavaModLoadingContext.class)
                            .newInstance(new FMLJavaModLoadingContext(modBus, mod.value()));
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e);
        }
        // Only these six registries get a RegisterEvent, one after another in this order, while
        // Forge posts a RegisterEvent for every registry.
        for (var key : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.ENTITY_TYPE, Registries.ITEM,
                Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        // No FMLCommonSetupEvent is posted on either side here, though Forge posts it for every
        // mod during loading.
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new AddGuiOverlayLayersEvent());
        }
    }

    private static List<Class<?>> scan() throws ReflectiveOperationException, IOException, URISyntaxException {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(ROOT))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root.resolve(ROOT))) {
                for (String name : files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '.'))
                        .filter(n -> n.endsWith(".class")).sorted().toList()) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        return List.copyOf(classes);
    }
}
