// Stand-in for Minecraft, which cannot be had here: fixed-width text metrics and wrapping.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    public static final int CHAR_WIDTH = 6;
    /** Every text drawn in the world, in order. */
    public final List<String> batched = new ArrayList<>();

    /**
     * Each code point counts 6 pixels, § formatting codes included; Minecraft measures each glyph
     * and gives formatting codes no width.
     */
    public int width(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.text()); }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / CHAR_WIDTH);
        return text.codePointCount(0, text.length()) <= chars ? text : text.substring(0, text.offsetByCodePoints(0, chars));
    }

    /** Word-wrapped lines that keep the styles of their parts. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        // Wraps at the last space within maxWidth / 6 characters, or mid-word when there is none,
        // rather than by measured glyph widths as Minecraft does.
        StringBuilder all = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        for (FormattedCharSequence run : runs(text, Style.EMPTY)) {
            all.append(run.text());
            run.text().chars().forEach(c -> styles.add(run.style()));
        }
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        do {
            int newline = all.indexOf("\n", start);
            int end = newline < 0 ? all.length() : newline;
            if (end - start > max) {
                int space = all.lastIndexOf(" ", start + max);
                end = space <= start ? start + max : space;
            }
            List<FormattedCharSequence> parts = new ArrayList<>();
            for (int i = start; i < end; ) {
                int j = i;
                while (j < end && styles.get(j).equals(styles.get(i))) {
                    j++;
                }
                parts.add(FormattedCharSequence.forward(all.substring(i, j), styles.get(i)));
                i = j;
            }
            lines.add(new Line(all.substring(start, end), parts.isEmpty() ? Style.EMPTY : parts.get(0).style(), parts));
            start = end < all.length() && (all.charAt(end) == ' ' || all.charAt(end) == '\n') ? end + 1 : end;
        } while (start < all.length());
        return lines;
    }

    /** The parts of a text, each with its style (siblings inherit it). */
    static List<FormattedCharSequence> runs(Component text, Style parent) {
        Style style = text.getStyle().applyTo(parent);
        String all = text.getString();
        int siblings = text.getSiblings().stream().mapToInt(sibling -> sibling.getString().length()).sum();
        List<FormattedCharSequence> out = new ArrayList<>(List.of(FormattedCharSequence.forward(all.substring(0, all.length() - siblings), style)));
        text.getSiblings().forEach(sibling -> out.addAll(runs(sibling, style)));
        return out;
    }

    static List<FormattedCharSequence> runs(FormattedCharSequence text) {
        return text instanceof Line line ? line.parts() : List.of(text);
    }

    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        // Nothing is drawn, unlike in Minecraft: the text is only recorded in batched.
        batched.add(text);
        return (int) x + width(text);
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        return drawInBatch(text.getString(), x, y, color, shadow, pose, buffers, mode, backgroundColor, packedLight);
    }

    public enum DisplayMode {
        NORMAL
    }

    private record Line(String text, Style style, List<FormattedCharSequence> parts) implements FormattedCharSequence {
    }
}
