// Stand-in for Minecraft, which cannot be had here: a one-line text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String getValue() { return value; }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Returns true even for refused characters; Minecraft's EditBox returns false when
        // unfocused or for characters it disallows.
        if (codePoint >= ' ' && codePoint != 127 && codePoint != '\u00a7' && value.length() < maxLength) {
            value += codePoint;
        }
        return true;
    }

    /** 259: backspace. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Minecraft deletes at a cursor and handles more editing keys; here only the last
        // character goes.
        if (keyCode == 259 && !value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
        }
        return keyCode == 259;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        graphics.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        int textY = y + (height - 8) / 2;
        if (value.isEmpty() && !isFocused() && hint != null) {
            graphics.drawString(font, hint, x + 4, textY, 0xFF808080, false);
        } else {
            int end = graphics.drawString(font, font.plainSubstrByWidth(value, width - 8), x + 4, textY, 0xFFE0E0E0, true);
            if (isFocused()) {
                graphics.fill(end, textY + 8, end + 5, textY + 9, 0xFFD0D0D0);
            }
        }
    }
}
