/*
 * Badge item bound to a single WumpusHouse, exposed through house(), whose tooltip names that
 * house and its perks.
 */
package fr.selvatia.wumpus.item;

import fr.selvatia.wumpus.entity.WumpusHouse;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** A badge tied to one HypeSquad house. */
public class HypeSquadBadgeItem extends DescribedItem {

    private final WumpusHouse house;

    public HypeSquadBadgeItem(WumpusHouse house, Properties properties) {
        // The one-line DescribedItem setup goes unused, because appendHoverText below is fully
        // overridden without calling super.
        super(properties);
        this.house = house;
    }

    public WumpusHouse house() {
        return house;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        // All badges share one description key with the house name as its argument; a second,
        // darker line reads the perks key built from house.key().
        tooltip.add(Component.translatable("item.wumpus.hypesquad.desc", house.displayName())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("message.wumpus.house." + house.key() + ".perks")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
