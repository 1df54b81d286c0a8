package fr.selvatia.wumpus.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Base class for items that carry a short description in their tooltip. The description key is the item's
 * description id plus {@code ".desc"}. Items may declare more lines: the first line uses the base key, each following
 * line uses the key with its line number appended ({@code 2}, {@code 3}, ...).
 */
public class DescribedItem extends Item {

    private final int lines;

    public DescribedItem(Properties properties) {
        this(properties, 1);
    }

    public DescribedItem(Properties properties, int lines) {
        super(properties);
        this.lines = lines;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        // With lines = 3 the keys are X.desc, X.desc2 and X.desc3; there is no X.desc1. Zero or
        // fewer lines add nothing.
        String key = getDescriptionId() + ".desc";
        for (int i = 0; i < lines; i++) {
            tooltip.add(Component.translatable(i == 0 ? key : key + (i + 1))
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
