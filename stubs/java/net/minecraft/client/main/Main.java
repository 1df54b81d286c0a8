// Stand-in for Minecraft, which cannot be had here: the game's entry point.
package net.minecraft.client.main;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer("world");
        ServerPlayer dev = server.getPlayerList().login("Dev");
        Minecraft minecraft = Minecraft.start(server, dev);
        // Unlike the game's entry point, which runs until quit, this stub runs a fixed 40 ticks of
        // server and client, then prints what non-minecraft namespaces registered and stops.
        for (int tick = 0; tick < 40; tick++) {
            server.tick();
            minecraft.tick();
        }
        print("Items", modIds(BuiltInRegistries.ITEM), ", ");
        print("Entities", modIds(BuiltInRegistries.ENTITY_TYPE), ", ");
        print("Effects", modIds(BuiltInRegistries.MOB_EFFECT), ", ");
        print("Menus", modIds(BuiltInRegistries.MENU), ", ");
        print("Commands", server.getCommands().getDispatcher().getRoot().getChildren().stream().map(node -> "/" + node.getName()), ", ");
        print("Key mappings", KeyMapping.ALL.stream().map(key -> key.getName() + "=" + key.getTranslatedKeyMessage().getString()), ", ");
        print("Dev was told", dev.messages().stream().map(message -> message.getString()), " | ");
        print("Dev's inventory", dev.getInventory().items.stream().filter(stack -> !stack.isEmpty())
                .map(stack -> stack.getHoverName().getString()), ", ");
        server.stop();
    }

    private static Stream<String> modIds(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(Object::toString);
    }

    private static void print(String label, Stream<String> values, String separator) {
        System.out.println(label + ": " + values.collect(Collectors.joining(separator)));
    }
}
