/*
 * Makes right-clicking the item run WumpusActions.ping for its user, on the server only, without
 * using the item up.
 */
package fr.selvatia.wumpus.item;

import fr.selvatia.wumpus.util.WumpusActions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** @Wumpus: using it pings, as the ping key does. */
public class WumpusPingItem extends DescribedItem {

    public WumpusPingItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            WumpusActions.ping(serverPlayer);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server; the held stack comes back unshrunk.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
