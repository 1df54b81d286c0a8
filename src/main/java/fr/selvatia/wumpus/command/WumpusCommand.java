/*
 * Builds the /wumpus command tree and runs each branch for the calling player. Most subcommands go
 * through withWumpus, which finds the player's nearest owned Wumpus, applies one change and
 * reports the result. Guide and abandon act on the player directly instead. Every executor needs a
 * player as the source, so running a subcommand from the console fails with a command syntax
 * error. Permission checks sit on the literal nodes, so players below level 2 cannot run the
 * restricted branches.
 */
package fr.selvatia.wumpus.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.util.WumpusBook;
import fr.selvatia.wumpus.util.WumpusLookup;
import fr.selvatia.wumpus.util.WumpusOwners;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * {@code /wumpus ...} — acts on the nearest owned Wumpus within 32 blocks of the player.
 * Guide, status and abandon are open to every player; the other subcommands need
 * permission level 2.
 */
public final class WumpusCommand {
	private WumpusCommand() {
	}

	/**
	 * Called once with the server's dispatcher so that the whole tree is added under a single
	 * "wumpus" root.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The integer arguments set only a lower bound here: level and xp reject values below 1,
		// and boosts accepts 0 and up. No upper bound is checked in this tree.
		dispatcher.register(Commands.literal("wumpus")
				.then(Commands.literal("guide").executes(WumpusCommand::giveGuide))
				.then(status())
				.then(Commands.literal("abandon").executes(WumpusCommand::abandon))
				.then(Commands.literal("level").requires(source -> source.hasPermission(2))
						.then(Commands.argument("level", IntegerArgumentType.integer(1))
								.executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setWumpusLevel(IntegerArgumentType.getInteger(ctx, "level"))))))
				.then(Commands.literal("xp").requires(source -> source.hasPermission(2))
						.then(Commands.argument("amount", IntegerArgumentType.integer(1))
								.executes(ctx -> withWumpus(ctx, wumpus -> wumpus.addXp(IntegerArgumentType.getInteger(ctx, "amount"))))))
				.then(Commands.literal("boosts").requires(source -> source.hasPermission(2))
						.then(Commands.argument("count", IntegerArgumentType.integer(0))
								.executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setBoosts(IntegerArgumentType.getInteger(ctx, "count"))))))
				.then(house())
				// Resets the Wumpus's skill cooldowns.
				.then(Commands.literal("cooldowns").requires(source -> source.hasPermission(2))
						.executes(ctx -> withWumpus(ctx, WumpusEntity::resetCooldowns))));
	}

	/**
	 * Adds one literal per WumpusHouse constant, NONE included, so "/wumpus house none" is also
	 * accepted. Each lambda captures its own constant from the loop.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> house() {
		LiteralArgumentBuilder<CommandSourceStack> house = Commands.literal("house").requires(source -> source.hasPermission(2));
		for (WumpusHouse value : WumpusHouse.values()) {
			house.then(Commands.literal(value.key()).executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setHouse(value))));
		}
		return house;
	}

	private static LiteralArgumentBuilder<CommandSourceStack> status() {
		LiteralArgumentBuilder<CommandSourceStack> status = Commands.literal("status");
		status.then(Commands.literal(WumpusStatus.ONLINE.key()).executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setStatus(WumpusStatus.ONLINE))));
		status.then(Commands.literal(WumpusStatus.IDLE.key()).executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setStatus(WumpusStatus.IDLE))));
		// "absent" is a second word for the same IDLE status that the idle key sets.
		status.then(Commands.literal("absent").executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setStatus(WumpusStatus.IDLE))));
		status.then(Commands.literal(WumpusStatus.DND.key()).executes(ctx -> withWumpus(ctx, wumpus -> wumpus.setStatus(WumpusStatus.DND))));
		return status;
	}

	private static int abandon(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		// The result of releaseAll starts the flag. Every loaded entity in every level is then
		// scanned so that tamed Wumpuses owned by the player also go wild. Success is reported if
		// either step found something.
		boolean had = WumpusOwners.get(player.server).releaseAll(player.getUUID());
		for (ServerLevel level : player.server.getAllLevels()) {
			for (Entity entity : level.getAllEntities()) {
				if (entity instanceof WumpusEntity wumpus && wumpus.isTame() && player.getUUID().equals(wumpus.getOwnerUUID())) {
					wumpus.goWild();
					had = true;
				}
			}
		}
		if (!had) {
			ctx.getSource().sendFailure(Component.translatable("commands.wumpus.abandon.none"));
			return 0;
		}
		ctx.getSource().sendSuccess(() -> Component.translatable("commands.wumpus.abandon.done"), false);
		return 1;
	}

	private static int giveGuide(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		ItemStack book = WumpusBook.create();
		// When the inventory cannot take the book, it is dropped at the player instead, and the
		// command still returns 1.
		if (!player.getInventory().add(book)) {
			player.drop(book, false);
		}
		return 1;
	}

	private static int withWumpus(CommandContext<CommandSourceStack> ctx, Consumer<WumpusEntity> action)
			throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		// 32.0 is the search radius in blocks. Null means the player owns no Wumpus within that
		// range.
		WumpusEntity wumpus = WumpusLookup.nearestOwned(player, 32.0);
		if (wumpus == null) {
			ctx.getSource().sendFailure(Component.translatable("commands.wumpus.none"));
			return 0;
		}
		action.accept(wumpus);
		// The name, level and boosts are read after the action has run, so the message shows the
		// updated values.
		ctx.getSource().sendSuccess(() -> Component.translatable("commands.wumpus.done",
				wumpus.getDisplayName(), wumpus.getWumpusLevel(), wumpus.getBoosts()), false);
		return 1;
	}
}
