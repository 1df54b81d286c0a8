/*
 * A flat button widget whose label and fill color come from suppliers read again every frame, so
 * text and color can change without rebuilding the widget. Pressing it runs the given action.
 * Calling dropdown() adds a left icon slot and a right chevron, and returns the same button for
 * chaining. When inactive, it draws with the bar background color and muted text and does not
 * brighten on hover.
 */
package fr.selvatia.wumpus.client;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Flat Discord-style button: color block + light label, whole control brightens on hover. */
public class DiscordButton extends AbstractButton {

    /** Optional leading graphic, given its position, the button height and the current fill color. */
    @FunctionalInterface
    public interface IconPainter {
        void paint(GuiGraphics g, int x, int y, int size, int fill);
    }

    private final Supplier<Component> label;
    private final IntSupplier color;
    private final Runnable action;
    private IconPainter icon;
    private int iconWidth;
    private boolean chevron;

    public DiscordButton(int x, int y, int width, int height, IntSupplier color,
            Supplier<Component> label, Runnable action) {
        // The superclass gets only a snapshot of the label; renderWidget refreshes it each frame.
        super(x, y, width, height, label.get());
        this.label = label;
        this.color = color;
        this.action = action;
    }

    /** Adds a leading icon (reserves iconWidth on the left) plus a dropdown chevron. */
    public DiscordButton dropdown(int iconWidth, IconPainter icon) {
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.chevron = true;
        return this;
    }

    @Override
    public void onPress() {
        action.run();
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float delta) {
        Component text = label.get();
        // Keeps the stored message current so that narration reads the same text that is drawn.
        setMessage(text);

        int base = active ? color.getAsInt() : DiscordUi.BAR_BG;
        // brighten(0.08) adds 20 to each channel (255 × 0.08 = 20.4, truncated), capped at 255.
        // For example, 0x5865F2 becomes 0x6C79FF.
        int fill = (active && isHoveredOrFocused()) ? DiscordUi.brighten(base, 0.08f) : base;

        DiscordUi.roundRect(g, getX(), getY(), getX() + width, getY() + height, fill);

        Font font = Minecraft.getInstance().font;
        int textColor = active ? 0xFFFFFFFF : 0xFFB5BAC1;

        int reserved = iconWidth + (chevron ? 8 : 0);
        // The text is centered in the space left after the icon and chevron. Example: width 100,
        // iconWidth 16 and a chevron give reserved = 24; with a 40 px label, centerX = x + 16 +
        // (100 - 24 - 40) / 2 = x + 34.
        int centerX = getX() + iconWidth + (width - reserved - font.width(text)) / 2;
        if (icon != null) {
            // The icon gets the button height as its size and the current fill color, so it can
            // match the hover shade.
            icon.paint(g, getX() + 3, getY(), height, fill);
        }
        // (height - 8) / 2 centers an 8 px text line; a 16 px button gives an offset of 4.
        g.drawString(font, text, centerX, getY() + (height - 8) / 2, textColor, false);

        if (chevron) {
            // 5x3 down chevron.
            int cx = getX() + width - 8;
            // The rows are 5, 3 and 1 pixels wide, and the chevron sits inside the 8 px kept free
            // on the right.
            int cy = getY() + height / 2 - 1;
            g.fill(cx, cy, cx + 5, cy + 1, textColor);
            g.fill(cx + 1, cy + 1, cx + 4, cy + 2, textColor);
            g.fill(cx + 2, cy + 2, cx + 3, cy + 3, textColor);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        defaultButtonNarrationText(narration);
    }
}
