/*
 * Item that opens the nickname screen for a Wumpus the player owns. interactLivingEntity covers
 * clicking an owned Wumpus directly. use falls back to WumpusLookup.nearestOwned within RANGE and
 * shows a status message if none is found. Both paths end in open, which shows the screen only on
 * the client.
 */
package fr.selvatia.wumpus.item;

import fr.selvatia.wumpus.client.WumpusClientHooks;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.util.WumpusLookup;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Opens the nickname screen for one of your own Wumpuses: right-click the Wumpus directly, or use the item to target
 * the nearest owned one within {@link #RANGE} blocks.
 */
public class WumpusNicknameItem extends DescribedItem {

    /**
     * Search distance passed to WumpusLookup.nearestOwned when the item is used into the air.
     */
    public static final double RANGE = 8.0;

    public WumpusNicknameItem(Properties properties) {
        super(properties, 2);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
                                                  InteractionHand hand) {
        // Unowned Wumpuses and other mobs return PASS, so their own interactions still run.
        if (target instanceof WumpusEntity wumpus && wumpus.isOwnedBy(player)) {
            open(player, wumpus);
            // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
            // server.
            return InteractionResult.sidedSuccess(player.level().isClientSide());
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        WumpusEntity wumpus = WumpusLookup.nearestOwned(player, RANGE);
        if (wumpus == null) {
            // The message is sent only from the server so it isn't shown twice.
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("message.wumpus.nickname.none"), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        open(player, wumpus);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    private static void open(Player player, WumpusEntity wumpus) {
        // The screen opens only on the client's logical side of a physical client, so server calls
        // do nothing and client-only classes aren't reached on a dedicated server.
        if (player.level().isClientSide() && FMLEnvironment.dist.isClient()) {
            WumpusClientHooks.openNickname(wumpus);
        }
    }
}
