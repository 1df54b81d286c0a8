package fr.selvatia.wumpus.item;

import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.util.PlayerFlags;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A Discord invite: using it brings a new befriended Wumpus, exactly as an empty plush does. Every player gets one
 * at his first login, and the Ping item the first time he uses it.
 */
public class WumpusInviteItem extends DescribedItem {

    public WumpusInviteItem(Properties properties) {
        super(properties);
    }

    /** Gives one invite the first time the player logs in. */
    public static void giveOnce(ServerPlayer player) {
        if (PlayerFlags.takeOnce(player, "wumpus_invite_given")) {
            give(player, new ItemStack(ModItems.WUMPUS_INVITE.get()));
        }
    }

    /** Gives the Ping item the first time the player uses an invite. */
    public static void givePingOnce(ServerPlayer player) {
        if (PlayerFlags.takeOnce(player, "wumpus_ping_given")) {
            give(player, new ItemStack(ModItems.WUMPUS_PING.get()));
        }
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    /** The invite takes the empty plush's path: same ledger checks, one item used up. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ModItems.WUMPUS_PLUSH.get().use(level, player, hand);
    }
}
