// Stand-in for Minecraft, which cannot be had here: the command dispatcher.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.network.chat.Component;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    // Errors are told to the source.
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            // In Minecraft a node the source cannot use is hidden, so the error reads as an
            // unknown command; this stub names the missing permission instead.
            source.sendFailure(Component.literal(lacksPermission(source, input)
                    ? "You do not have permission to use this command" : e.getMessage()));
            return 0;
        }
    }

    private boolean lacksPermission(CommandSourceStack source, String input) {
        CommandNode<CommandSourceStack> node = dispatcher.getRoot();
        for (String word : input.trim().split(" +")) {
            node = node.getChild(word);
            if (node == null) {
                return false;
            }
            if (!node.canUse(source)) {
                return true;
            }
        }
        return false;
    }
}
