package fr.selvatia.wumpus;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.util.WumpusLookup;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The stand-in game with the mod loaded and a server over a world of its own; what a player does in it. */
final class TestGame {
    final MinecraftServer server;

    TestGame() {
        // A random world name gives each test a world no other test shares.
        this("test-" + UUID.randomUUID());
    }

    TestGame(String world) {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer(world);
    }

    ServerPlayer login(String name) {
        return server.getPlayerList().login(name);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    int command(ServerPlayer player, String command) {
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /** Right-click in the air with the item in the main hand. */
    static InteractionResult use(ServerPlayer player, ItemLike item) {
        return use(player, new ItemStack(item));
    }

    static InteractionResult use(ServerPlayer player, ItemStack stack) {
        // The same stack is both held and used, so a test can read its count afterwards to see
        // what was consumed.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItem(player, player.serverLevel(), stack, InteractionHand.MAIN_HAND);
    }

    /** Right-click on the entity with the item (or an empty hand). */
    static InteractionResult click(ServerPlayer player, Entity target, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /** Everything the player was told, one message a line. */
    static String told(ServerPlayer player) {
        return player.messages().stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    static String lastTold(ServerPlayer player) {
        List<Component> messages = player.messages();
        // No message gives "" instead of an exception, so endsWith checks fail as plain
        // assertions.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    static WumpusEntity owned(ServerPlayer player) {
        // This searches only 32 blocks around the player, so tests that move a Wumpus further keep
        // the reference they took before.
        return WumpusLookup.nearestOwned(player, 32.0);
    }

    /** Logs in and befriends a Wumpus with the welcome invite. */
    ServerPlayer loginWithWumpus(String name) {
        ServerPlayer player = login(name);
        // Slot 0 holds the welcome invite that a first login gives. On any later login this uses
        // whatever sits there.
        use(player, player.getInventory().items.get(0));
        return player;
    }

    /** A zombie that many blocks east of the player. */
    static Zombie zombie(ServerPlayer near, double dx) {
        Zombie zombie = EntityType.ZOMBIE.create(near.level());
        zombie.moveTo(near.getX() + dx, near.getY(), near.getZ(), 0, 0);
        near.level().addFreshEntity(zombie);
        return zombie;
    }

    int count(ServerPlayer player, ItemLike item) {
        // This counts the main inventory only, summed over every stack of the item.
        return player.getInventory().items.stream().filter(stack -> stack.is(item.asItem())).mapToInt(ItemStack::getCount).sum();
    }
}
