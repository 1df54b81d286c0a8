// Stand-in for Minecraft, which cannot be had here: 2D drawing into a BufferedImage (blended fills, text, item squares, tooltips).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Vector3f;

public class GuiGraphics {
    private static final java.awt.Font GLYPHS = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
    private final BufferedImage image;
    private final PoseStack pose = new PoseStack();
    /** Every text drawn, in order (tooltip lines included). */
    public final List<String> texts = new ArrayList<>();

    public GuiGraphics(BufferedImage image) { this.image = image; }
    public PoseStack pose() { return pose; }
    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }
    private Vector3f at(float x, float y) { return pose.last().pose().transformPosition(new Vector3f(x, y, 0)); }
    public void fill(int x1, int y1, int x2, int y2, int color) { fillGradient(x1, y1, x2, y2, color, color); }

    /** Vertical gradient from colorFrom (top) to colorTo (bottom). */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        Vector3f a = at(x1, y1);
        Vector3f b = at(x2, y2);
        int left = Math.max(0, Math.round(Math.min(a.x, b.x)));
        int right = Math.min(image.getWidth(), Math.round(Math.max(a.x, b.x)));
        int top = Math.round(Math.min(a.y, b.y));
        int bottom = Math.round(Math.max(a.y, b.y));
        for (int y = Math.max(0, top); y < Math.min(image.getHeight(), bottom); y++) {
            int color = lerp(colorFrom, colorTo, bottom - top <= 1 ? 0 : (y - top) / (float) (bottom - top - 1));
            for (int x = left; x < right; x++) {
                image.setRGB(x, y, blend(image.getRGB(x, y), color));
            }
        }
    }

    private static int lerp(int a, int b, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = a >>> shift & 0xFF;
            out |= Math.round(ca + ((b >>> shift & 0xFF) - ca) * t) << shift;
        }
        return out;
    }

    private static int blend(int dst, int src) {
        int sa = src >>> 24;
        int da = dst >>> 24;
        int outA = sa + da * (255 - sa) / 255;
        if (outA == 0) {
            return 0;
        }
        int out = outA << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int c = ((src >> shift & 0xFF) * sa + (dst >> shift & 0xFF) * da * (255 - sa) / 255) / outA;
            out |= Math.min(255, c) << shift;
        }
        return out;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, FormattedCharSequence.forward(text, Style.EMPTY), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return draw(font, text.getString(), Font.runs(text), x, y, color, shadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return draw(font, text.text(), Font.runs(text), x, y, color, shadow);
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
        Vector3f p = at(x, y);
        Graphics2D g = image.createGraphics();
        g.setFont(GLYPHS);
        g.setColor(new Color(color, true));
        int[] chars = text.codePoints().toArray();
        for (int i = 0; i < chars.length; i++) {
            g.drawString(Character.toString(chars[i]), Math.round(p.x) + i * Font.CHAR_WIDTH, Math.round(p.y) + 7);
        }
        g.dispose();
    }

    /** An item's placeholder: a blank square. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            fill(x, y, x + 16, y + 16, 0xFFC6C6C6);
            fill(x + 1, y + 1, x + 15, y + 15, 0xFFE8E8E8);
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        Screen.getTooltipFromItem(Minecraft.getInstance(), stack)
                .forEach(line -> lines.addAll(font.split(line, Integer.MAX_VALUE)));
        tooltip(font, stack, lines, x, y);
    }

    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {
        tooltip(font, ItemStack.EMPTY, lines, x, y);
    }

    /** Posts RenderTooltipEvent.Color and draws the box with the colours it ends with. */
    private void tooltip(Font font, ItemStack stack, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        if (lines.isEmpty()) {
            return;
        }
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, this, mouseX, mouseY, font,
                0xF0100010, 0x505000FF, 0x5028007F, new ArrayList<>(lines));
        MinecraftForge.EVENT_BUS.post(event);
        int w = lines.stream().mapToInt(font::width).max().orElse(0);
        int h = lines.size() == 1 ? 8 : 10 + (lines.size() - 1) * 10;
        int x = mouseX + 12 + w > guiWidth() ? Math.max(4, mouseX - 16 - w) : mouseX + 12;
        int y = Math.max(4, Math.min(mouseY - 12, guiHeight() - h - 4));
        fill(x - 4, y - 4, x + w + 4, y + h + 4, event.getBackground());
        fillGradient(x - 3, y - 3, x - 2, y + h + 3, event.getBorderStart(), event.getBorderEnd());
        fillGradient(x + w + 2, y - 3, x + w + 3, y + h + 3, event.getBorderStart(), event.getBorderEnd());
        fill(x - 2, y - 3, x + w + 2, y - 2, event.getBorderStart());
        fill(x - 2, y + h + 2, x + w + 2, y + h + 3, event.getBorderEnd());
        for (int i = 0; i < lines.size(); i++) {
            drawString(font, lines.get(i), x, y, 0xFFFFFFFF, true);
            y += i == 0 ? 12 : 10;
        }
    }
}
