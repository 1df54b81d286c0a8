// Stand-in for Minecraft, which cannot be had here: fixed-width text metrics (6 px a character, 9 a line), wrapping, and text drawn in the world kept as a list.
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
    public final int lineHeight = 9;
    /** Every text drawn in the world (drawInBatch), in order. */
    public final List<String> batched = new ArrayList<>();

    public int width(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.text()); }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / CHAR_WIDTH);
        return text.codePointCount(0, text.length()) <= chars ? text : text.substring(0, text.offsetByCodePoints(0, chars));
    }

    /** Word-wrapped lines no wider than maxWidth; each line keeps the styles of its parts. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        StringBuilder all = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        for (FormattedCharSequence run : runs(text)) {
            all.append(run.text());
            run.text().chars().forEach(c -> styles.add(run.style()));
        }
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        int start = 0;
        do {
            int newline = all.indexOf("\n", start);
            int limit = newline < 0 ? all.length() : newline;
            int end = limit;
            if (limit - start > max) {
                end = all.lastIndexOf(" ", start + max);
                end = end <= start ? start + max : end;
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

    /** The parts of a text, each with its own style (a component's siblings inherit its style). */
    public static List<FormattedCharSequence> runs(Component text) {
        List<FormattedCharSequence> out = new ArrayList<>();
        addRuns(text, Style.EMPTY, out);
        return out;
    }

    public static List<FormattedCharSequence> runs(FormattedCharSequence text) {
        return text instanceof Line line ? line.parts() : List.of(text);
    }

    private static void addRuns(Component text, Style parent, List<FormattedCharSequence> out) {
        Style style = text.getStyle().applyTo(parent);
        int siblings = text.getSiblings().stream().mapToInt(sibling -> sibling.getString().length()).sum();
        String all = text.getString();
        out.add(FormattedCharSequence.forward(all.substring(0, all.length() - siblings), style));
        text.getSiblings().forEach(sibling -> addRuns(sibling, style, out));
    }

    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        batched.add(text);
        return (int) x + width(text);
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        return drawInBatch(text.getString(), x, y, color, shadow, pose, buffers, mode, backgroundColor, packedLight);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }

    private record Line(String text, Style style, List<FormattedCharSequence> parts) implements FormattedCharSequence {
    }
}
