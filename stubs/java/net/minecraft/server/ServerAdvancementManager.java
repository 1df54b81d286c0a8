// Stand-in for Minecraft, which cannot be had here: the advancements.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        try {
            // Scans every classpath data root once, at construction; Minecraft loads advancements
            // from data packs on each reload.
            Enumeration<URL> roots = getClass().getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                Path root = Path.of(roots.nextElement().toURI());
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path folder : namespaces.map(ns -> ns.resolve("advancement")).filter(Files::isDirectory).toList()) {
                        try (Stream<Path> files = Files.list(folder)) {
                            files.filter(file -> file.toString().endsWith(".json")).forEach(this::load);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the advancements", e);
        }
    }

    private void load(Path file) {
        String name = file.getFileName().toString();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getParent().getParent().getFileName().toString(),
                name.substring(0, name.length() - ".json".length()));
        try {
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            JsonObject title = json.getAsJsonObject("display").getAsJsonObject("title");
            // Only the title's translate key and the criteria names are kept, and a file without
            // display.title fails here; Minecraft also accepts advancements without a display.
            advancements.put(id, new AdvancementHolder(id, new Advancement(
                    Component.translatable(title.get("translate").getAsString()),
                    json.getAsJsonObject("criteria").keySet())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }
}
