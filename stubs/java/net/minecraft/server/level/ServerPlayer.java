// Stand-in for Minecraft, which cannot be had here: a player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.slf4j.Logger;

public class ServerPlayer extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();
    // Set by the integrated client to open the client half of a menu.
    public static MenuListener menuListener = (player, menu, buffer, title) -> {
    };

    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final List<Component> messages = new ArrayList<>();
    private int permissionLevel;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public void doTick() {
        tick();
        if (!containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // actionBar is ignored; Minecraft shows such messages above the hotbar instead of in chat.
        sendSystemMessage(message);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Kept in a list and logged instead of being sent to a client.
        messages.add(message);
        LOGGER.info("[{}] {}", getScoreboardName(), message.getString());
    }

    public List<Component> messages() {
        return messages;
    }

    public PlayerAdvancements getAdvancements() {
        return server.getPlayerAdvancements(this);
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    public CommandSourceStack createCommandSourceStack() {
        // The level comes from setPermissionLevel; Minecraft reads it from the server's operator
        // list.
        return new CommandSourceStack(this, permissionLevel);
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        menuListener.opened(this, menu, buffer, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    public interface MenuListener {
        void opened(ServerPlayer player, AbstractContainerMenu menu, FriendlyByteBuf buffer, Component title);
    }
}
