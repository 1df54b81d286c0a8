// Stand-in for Forge, which cannot be had here: what the @Mod constructor gets: the mod bus and config registration.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modBus;
    private final String modId;

    public FMLJavaModLoadingContext(IEventBus modBus, String modId) {
        this.modBus = modBus;
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    /** Loads config/<modid>-<type>.toml under the run folder (property wumpus.runDir, else the working dir). */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path runDir = Path.of(System.getProperty("wumpus.runDir", "."));
        spec.load(runDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
