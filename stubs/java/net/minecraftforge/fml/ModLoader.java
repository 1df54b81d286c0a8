// Stand-in for Forge, which cannot be had here: finds the mod's classes, wires its subscribers, constructs it and fires its registration events.
package net.minecraftforge.fml;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarFile;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static final String ROOT = "fr/selvatia/";
    private static List<Class<?>> modClasses = List.of();
    private static boolean started;

    /** The classes found under fr.selvatia (loaded, not initialised). */
    public static List<Class<?>> modClasses() {
        return modClasses;
    }

    /** Loads the mod once per JVM; later calls return at once. */
    public static synchronized void load(Dist dist) {
        if (started) {
            return;
        }
        started = true;
        BuiltInRegistries.bootstrap();
        FMLEnvironment.dist = dist;
        modClasses = List.copyOf(scan());
        LOGGER.info("Loading as {}: {} mod classes", dist, modClasses.size());
        IEventBus modBus = IEventBus.create();
        for (Class<?> type : modClasses) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                LOGGER.info("Subscribed {} on the {} bus", type.getName(), sub.bus());
            }
        }
        for (Class<?> type : modClasses) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                LOGGER.info("Constructing mod {}", mod.value());
                try {
                    type.getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus, mod.value()));
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (var key : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.ENTITY_TYPE, Registries.ITEM,
                Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(key));
        }
        LOGGER.info("Registries filled; attributes and spawn placements");
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        if (dist.isClient()) {
            LOGGER.info("Client setup, renderers, key mappings, overlay layers");
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new AddGuiOverlayLayersEvent());
        }
        LOGGER.info("Mod loaded");
    }

    /** Classes under fr/selvatia/ in java.class.path's directories and jars, and in the class loader's roots. */
    private static List<Class<?>> scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Path.of(entry).toAbsolutePath());
            }
        }
        try { // covers manifest-only jars (surefire) and launchers whose java.class.path is not the application's
            for (URL url : Collections.list(loader.getResources(ROOT))) {
                String s = url.toString();
                roots.add(s.startsWith("jar:") ? Path.of(URI.create(s.substring(4, s.indexOf("!/"))))
                        : Path.of(url.toURI()).getParent().getParent());
            }
        } catch (Exception e) {
            LOGGER.warn("Class loader roots unreadable: {}", e.toString());
        }
        Set<String> names = new TreeSet<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root.resolve(ROOT))) {
                    try (Stream<Path> files = Files.walk(root.resolve(ROOT))) {
                        files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(ROOT)).forEach(names::add);
                    }
                }
            } catch (Exception e) {
                LOGGER.warn("Class path entry {} unreadable: {}", root, e.toString());
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.endsWith("-info.class")) {
                String className = name.substring(0, name.length() - 6).replace('/', '.');
                try {
                    classes.add(Class.forName(className, false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    LOGGER.warn("Mod class {} not loadable: {}", className, e.toString());
                }
            }
        }
        return classes;
    }
}
