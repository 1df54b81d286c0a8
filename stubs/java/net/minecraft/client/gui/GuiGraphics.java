// Stand-in for Minecraft, which cannot be had here: 2D drawing into a BufferedImage.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Vector3f;

public class GuiGraphics {
    private static final java.awt.Font GLYPHS = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
    private final BufferedImage image;
    private final PoseStack pose = new PoseStack();
    /** Every text drawn, in order. */
    public final List<String> texts = new ArrayList<>();

    public GuiGraphics(BufferedImage image) { this.image = image; }
    public PoseStack pose() { return pose; }
    public void fill(int x1, int y1, int x2, int y2, int color) { fillGradient(x1, y1, x2, y2, color, color); }

    /** Top to bottom, blended. */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // Only the pose's transform of the top-left corner is used, so the rectangle keeps its
        // unscaled size and is never rotated, while Minecraft transforms every vertex.
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x1, y1, 0));
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, p.y, new Color(colorFrom, true), 0, p.y + y2 - y1 - 1, new Color(colorTo, true)));
        g.fillRect(Math.round(p.x), Math.round(p.y), x2 - x1, y2 - y1);
        g.dispose();
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return draw(font, text, List.of(FormattedCharSequence.forward(text, Style.EMPTY)), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return draw(font, text.getString(), Font.runs(text, Style.EMPTY), x, y, color, shadow);
    }

    private int draw(Font font, String all, List<FormattedCharSequence> runs, int x, int y, int color, boolean shadow) {
        texts.add(all);
        color = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        for (FormattedCharSequence run : runs) {
            int runColor = run.style().getColor() == null ? color : color & 0xFF000000 | run.style().getColor().getValue();
            if (shadow) {
                glyphs(run.text(), x + 1, y + 1, runColor & 0xFF000000 | (runColor & 0xFCFCFC) >> 2);
            }
            glyphs(run.text(), x, y, runColor);
            x += font.width(run.text());
        }
        return x;
    }

    private void glyphs(String text, int x, int y, int color) {
        // Each code point gets its own 6-pixel cell in an 8-point monospaced AWT font, in place of
        // Minecraft's glyph textures.
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        Graphics2D g = image.createGraphics();
        g.setFont(GLYPHS);
        g.setColor(new Color(color, true));
        int[] chars = text.codePoints().toArray();
        for (int i = 0; i < chars.length; i++) {
            g.drawString(Character.toString(chars[i]), Math.round(p.x) + i * Font.CHAR_WIDTH, Math.round(p.y) + 7);
        }
        g.dispose();
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // Any non-empty stack draws as the same grey framed square, whereas Minecraft draws the
        // item's model.
        if (!stack.isEmpty()) {
            fill(x, y, x + 16, y + 16, 0xFFC6C6C6);
            fill(x + 1, y + 1, x + 15, y + 15, 0xFFE8E8E8);
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        Minecraft minecraft = Minecraft.getInstance();
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (Component line : stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL)) {
            lines.addAll(font.split(line, Integer.MAX_VALUE));
        }
        tooltip(font, stack, lines, x, y);
    }

    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {
        tooltip(font, ItemStack.EMPTY, lines, x, y);
    }

    /** In the colours RenderTooltipEvent.Color ends with. */
    private void tooltip(Font font, ItemStack stack, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) {
            return;
        }
        // Only RenderTooltipEvent.Color is posted; Forge also posts RenderTooltipEvent.Pre, which
        // can cancel the tooltip or move it.
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, this, mouseX, mouseY, font,
                0xF0100010, 0x505000FF, 0x5028007F, lines);
        MinecraftForge.EVENT_BUS.post(event);
        int w = lines.stream().mapToInt(font::width).max().orElse(0);
        int h = lines.size() * 10;
        int x = mouseX + 12 + w > image.getWidth() ? Math.max(4, mouseX - 16 - w) : mouseX + 12;
        int y = Math.max(4, Math.min(mouseY - 12, image.getHeight() - h - 4));
        int top = event.getBorderStart();
        int bottom = event.getBorderEnd();
        fill(x - 4, y - 4, x + w + 4, y + h + 4, event.getBackground());
        fillGradient(x - 3, y - 3, x - 2, y + h + 3, top, bottom);
        fillGradient(x + w + 2, y - 3, x + w + 3, y + h + 3, top, bottom);
        fill(x - 2, y - 3, x + w + 2, y - 2, top);
        fill(x - 2, y + h + 2, x + w + 2, y + h + 3, bottom);
        for (FormattedCharSequence line : lines) {
            draw(font, line.text(), Font.runs(line), x, y, 0xFFFFFFFF, true);
            y += 10;
        }
    }
}
