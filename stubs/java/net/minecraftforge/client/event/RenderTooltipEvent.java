// Stand-in for Forge, which cannot be had here: tooltip events; Color sets a tooltip's colours.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    public static class Color extends RenderTooltipEvent {
        private int background;
        private int borderStart;
        private int borderEnd;

        /**
         * Only the three colours are kept; Forge's event also keeps the stack, graphics, position,
         * font and lines and returns them through getters.
         */
        public Color(ItemStack stack, GuiGraphics graphics, int x, int y, Font font, int background, int borderStart, int borderEnd,
                     List<? extends FormattedCharSequence> components) {
            this.background = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBackground() { return background; }
        public void setBackground(int background) { this.background = background; }
        public int getBorderStart() { return borderStart; }
        public void setBorderStart(int borderStart) { this.borderStart = borderStart; }
        public int getBorderEnd() { return borderEnd; }
        public void setBorderEnd(int borderEnd) { this.borderEnd = borderEnd; }
    }
}
