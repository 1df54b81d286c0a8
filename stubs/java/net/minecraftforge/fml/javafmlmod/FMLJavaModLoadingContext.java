// Stand-in for Forge, which cannot be had here: the mod bus and config registration.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private static final Map<ForgeConfigSpec, String> SERVER_CONFIGS = new LinkedHashMap<>();

    private final IEventBus modBus;
    private final String modId;

    public FMLJavaModLoadingContext(IEventBus modBus, String modId) {
        this.modBus = modBus;
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String file = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        if (type == ModConfig.Type.SERVER) {
            SERVER_CONFIGS.put(spec, file);
        }
        load(spec, file);
    }

    /** Server configs are read again each time a server starts. */
    public static void loadServerConfigs() {
        SERVER_CONFIGS.forEach(FMLJavaModLoadingContext::load);
    }

    /** Reads config/<file> under the run folder: property wumpus.runDir, else the working dir. */
    private static void load(ForgeConfigSpec spec, String file) {
        spec.load(Path.of(System.getProperty("wumpus.runDir", "."), "config", file));
    }
}
