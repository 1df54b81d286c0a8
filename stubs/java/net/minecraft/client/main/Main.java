// Stand-in for Minecraft, which cannot be had here: the game's entry point: loads the mod, starts a world with "Dev".
package net.minecraft.client.main;

import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private static final int TICKS = 40;

    private Main() {
    }

    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer("world");
        ServerPlayer dev = server.getPlayerList().login("Dev");
        Minecraft minecraft = Minecraft.start(server, dev);
        for (int tick = 0; tick < TICKS; tick++) {
            server.tick();
            minecraft.tick();
        }
        System.out.println("Items: " + modIds(BuiltInRegistries.ITEM));
        System.out.println("Entities: " + modIds(BuiltInRegistries.ENTITY_TYPE));
        System.out.println("Effects: " + modIds(BuiltInRegistries.MOB_EFFECT));
        System.out.println("Menus: " + modIds(BuiltInRegistries.MENU));
        System.out.println("Commands: " + server.getCommands().getDispatcher().getRoot().getChildren().stream()
                .map(node -> "/" + node.getName()).collect(Collectors.joining(", ")));
        System.out.println("Key mappings: " + KeyMapping.ALL.stream()
                .map(key -> key.getName() + "=" + key.getTranslatedKeyMessage().getString()).collect(Collectors.joining(", ")));
        System.out.println("Dev was told: " + dev.messages().stream().map(message -> message.getString())
                .collect(Collectors.joining(" | ")));
        System.out.println("Dev's inventory: " + dev.getInventory().items.stream().filter(stack -> !stack.isEmpty())
                .map(stack -> stack.getHoverName().getString()).collect(Collectors.joining(", ")));
        server.stop();
    }

    private static String modIds(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(Object::toString)
                .collect(Collectors.joining(", "));
    }
}
