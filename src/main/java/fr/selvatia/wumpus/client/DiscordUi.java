package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.entity.WumpusStatus;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;

import org.jetbrains.annotations.Nullable;

/** Discord-style palette and drawing primitives (status dots, cards, bars). */
public final class DiscordUi {

    public static final int CARD = 0xFF232428;
    public static final int CARD_DARK = 0xFF111214;
    public static final int PANEL = 0xFF313338;
    public static final int SLOT = 0xFF1E1F22;
    public static final int SLOT_LOCKED = 0xFF27292D;
    public static final int DIVIDER = 0xFF3F4147;
    public static final int BAR_BG = 0xFF4E5058;
    public static final int TEXT = 0xFFF2F3F5;
    public static final int TEXT_MUTED = 0xFF949BA4;
    public static final int BLURPLE = 0xFF5865F2;
    public static final int GREEN = 0xFF23A55A;
    public static final int YELLOW = 0xFFF0B232;
    public static final int RED = 0xFFDA373C;
    public static final int NITRO = 0xFFFF73FA;
    public static final int GREY_BUTTON = 0xFF4E5058;
    public static final int FUCHSIA = 0xFFEB459E;
    public static final int GLASS = 0xFF1A1B1E;

    private DiscordUi() {}

    /** Cheap rounded rectangle: a 3-band cross with inset corners (~1px radius). */
    public static void roundRect(GuiGraphics g, int x1, int y1, int x2, int y2, int color) {
        // Three overlapping fills: the first is narrowed by 2px, the second by 1px on all sides,
        // the last shortened by 2px. Together they clip each corner pixel.
        g.fill(x1 + 2, y1, x2 - 2, y2, color);
        g.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, color);
        g.fill(x1, y1 + 2, x2, y2 - 2, color);
    }

    public static void circle(GuiGraphics g, int cx, int cy, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            // The +0.5 widens the edge rows. Example: radius 3 gives row half-widths 3, 2, 2, 0,
            // so the top and bottom rows are single pixels.
            int dx = (int) Math.floor(Math.sqrt(radius * radius - dy * dy + 0.5));
            g.fill(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    /** Discord-style status dot; a null status draws a grey offline ring. */
    public static void statusDot(GuiGraphics g, int cx, int cy, int radius,
            @Nullable WumpusStatus status, int cutout) {
        if (status == null) {
            circle(g, cx, cy, radius, 0xFF80848E);
            // Shrinking by 2 leaves a 2px ring, and the inner radius never drops below 1.
            circle(g, cx, cy, Math.max(1, radius - 2), cutout);
            return;
        }
        // status.color() is RGB; OR-ing in 0xFF000000 forces it opaque.
        circle(g, cx, cy, radius, 0xFF000000 | status.color());
        switch (status) {
            case IDLE -> { // bite out the top left: Discord's Idle moon
                // Example: radius 5 gives a bite of radius 4 centered at (cx - 2, cy - 2).
                int o = Math.max(1, Math.round(radius * 0.8f));
                circle(g, cx - radius / 2, cy - radius / 2, o, cutout);
            }
            case DND -> { // bite out the middle: Discord's DnD bar
                int t = Math.max(1, radius / 2);
                // Example: radius 5 gives t = 2, cutting rows cy - 1 and cy from cx - 4 to cx + 4.
                g.fill(cx - (radius - 1), cy - t / 2, cx + radius, cy - t / 2 + t, cutout);
            }
            default -> { /* other statuses are the plain full dot */ }
        }
    }

    public static void bar(GuiGraphics g, int x1, int y1, int x2, int y2, float ratio, int fillColor) {
        roundRect(g, x1, y1, x2, y2, BAR_BG);
        // The ratio is clamped to 0..1. A fill 1px wide or less is skipped, so near-zero progress
        // shows an empty bar.
        int fillX = x1 + Math.round((x2 - x1) * Math.max(0f, Math.min(1f, ratio)));
        if (fillX > x1 + 1) {
            roundRect(g, x1, y1, fillX, y2, fillColor);
        }
    }

    /** 7x8 padlock mark (body, shackle, keyhole) in the given color. */
    public static void lock(GuiGraphics g, int x, int y, int color) {
        g.fill(x + 2, y, x + 5, y + 1, color);       // shackle top
        g.fill(x + 1, y + 1, x + 2, y + 3, color);   // shackle left
        g.fill(x + 5, y + 1, x + 6, y + 3, color);   // shackle right
        g.fill(x, y + 3, x + 7, y + 8, color);       // body
        g.fill(x + 3, y + 5, x + 4, y + 7, SLOT);    // keyhole
    }

    /** Mini facet-cut Nitro gem (7x6) drawn at (x, y). */
    public static void nitroGem(GuiGraphics g, int x, int y) {
        g.fill(x + 1, y, x + 6, y + 1, 0xFFFFB3FC);      // cap edge
        g.fill(x, y + 1, x + 7, y + 3, NITRO);           // table
        g.fill(x + 1, y + 3, x + 6, y + 4, 0xFFE052D8);  // shadow band
        g.fill(x + 2, y + 4, x + 5, y + 5, 0xFFC03AB8);  // taper
        g.fill(x + 3, y + 5, x + 4, y + 6, 0xFFA02898);  // point
        g.fill(x + 1, y + 1, x + 2, y + 2, 0xFFFFFFFF);  // highlight
    }

    /** Seconds elapsed, wrapped every ~16 min so float precision never gets grainy. */
    public static float time() {
        // Wraps every 1000 s, so wave-based animations jump once at each wrap.
        return (Util.getMillis() % 1_000_000L) / 1000f;
    }

    /** Sine wave 0..1 with a period of the given seconds, offset by phase (in periods). */
    public static float wave(float seconds, float phase) {
        // Example: seconds 2 and phase 0.25 start a 2 s cycle a quarter period ahead.
        return 0.5f + 0.5f * (float) Math.sin((time() / seconds + phase) * Math.PI * 2);
    }

    /** Per-channel ARGB lerp, t clamped to 0..1. */
    public static int lerp(int a, int b, float t) {
        t = Math.max(0f, Math.min(1f, t));
        // Alpha is read with >>> so it stays 0..255. Each channel is truncated toward zero, not
        // rounded.
        int aa = (int) ((a >>> 24) + ((b >>> 24) - (a >>> 24)) * t);
        int r = (int) ((a >> 16 & 0xFF) + ((b >> 16 & 0xFF) - (a >> 16 & 0xFF)) * t);
        int gg = (int) ((a >> 8 & 0xFF) + ((b >> 8 & 0xFF) - (a >> 8 & 0xFF)) * t);
        int bb = (int) ((a & 0xFF) + ((b & 0xFF) - (a & 0xFF)) * t);
        return (aa << 24) | (r << 16) | (gg << 8) | bb;
    }

    /** Keeps the RGB of color and replaces the 8-bit alpha. */
    public static int withAlpha(int color, int alpha) {
        // alpha must be 0..255; larger values lose their high bits in the shift.
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    /** Horizontal two-stop gradient rows (vanilla only offers vertical fills). */
    public static void hGradient(GuiGraphics g, int x1, int y1, int x2, int y2, int colorLeft, int colorRight) {
        // Dividing by width - 1 gives the last column t = 1 exactly, e.g. 5 columns get 0, .25,
        // .5, .75, 1. The max of 1 prevents dividing by zero.
        int w = Math.max(1, x2 - x1 - 1);
        for (int x = x1; x < x2; x++) {
            g.fill(x, y1, x + 1, y2, lerp(colorLeft, colorRight, (float) (x - x1) / w));
        }
    }

    /** Nameplate frame: soft glow halo plus a 1px border whose colors travel the perimeter. */
    public static void neonFrame(GuiGraphics g, int x1, int y1, int x2, int y2, int legendary) {
        // At 0.25 per second, the colors complete one lap of the frame every 4 s.
        float flow = time() * 0.25f;
        // Two layered faint cross shapes (alpha 0x14, then 0x22) make the halo.
        g.fill(x1 - 3, y1 - 1, x2 + 3, y2 + 1, withAlpha(legendary, 0x14));
        g.fill(x1 - 1, y1 - 3, x2 + 1, y2 + 3, withAlpha(legendary, 0x14));
        g.fill(x1 - 2, y1 - 1, x2 + 2, y2 + 1, withAlpha(legendary, 0x22));
        g.fill(x1 - 1, y1 - 2, x2 + 1, y2 + 2, withAlpha(legendary, 0x22));
        // steps is roughly the perimeter, so one lap maps t once through 0..1.
        int steps = 2 * (x2 - x1) + 2 * (y2 - y1);
        int step = 0;
        for (int x = x1 + 1; x < x2 - 1; x++, step++) {
            g.fill(x, y1 - 1, x + 1, y1, neon(step, steps, flow, legendary));
        }
        for (int y = y1 + 1; y < y2 - 1; y++, step++) {
            g.fill(x2, y, x2 + 1, y + 1, neon(step, steps, flow, legendary));
        }
        for (int x = x2 - 2; x > x1; x--, step++) {
            g.fill(x, y2, x + 1, y2 + 1, neon(step, steps, flow, legendary));
        }
        for (int y = y2 - 2; y > y1; y--, step++) {
            g.fill(x1 - 1, y, x1, y + 1, neon(step, steps, flow, legendary));
        }
    }

    private static int neon(int step, int steps, float flow, int legendary) {
        // Thirds of the cycle: blurple to fuchsia, fuchsia to legendary, legendary back to
        // blurple. legendary is RGB and is made opaque here.
        float t = ((float) step / steps + flow) % 1f;
        if (t < 1f / 3f) {
            return lerp(BLURPLE, FUCHSIA, t * 3f);
        }
        if (t < 2f / 3f) {
            return lerp(FUCHSIA, 0xFF000000 | legendary, t * 3f - 1f);
        }
        return lerp(0xFF000000 | legendary, BLURPLE, t * 3f - 2f);
    }

    /** XP fill bar: two-color gradient with a bright top edge and a sweeping shine. */
    public static void shinyBar(GuiGraphics g, int x1, int y1, int x2, int y2, float ratio,
            int colorA, int colorB) {
        roundRect(g, x1, y1, x2, y2, BAR_BG);
        g.fill(x1 + 1, y1, x2 - 1, y1 + 1, 0xFF3A3C42); // groove top edge
        int fillX = x1 + Math.round((x2 - x1) * Math.max(0f, Math.min(1f, ratio)));
        if (fillX <= x1 + 1) {
            return;
        }
        hGradient(g, x1 + 1, y1, fillX - 1, y2, colorA, colorB);
        g.fill(x1, y1 + 1, x1 + 1, y2 - 1, colorA);
        g.fill(fillX - 1, y1 + 1, fillX, y2 - 1, colorB);
        g.fill(x1 + 1, y1, fillX - 1, y1 + 1, brighten(colorB, 0.2f));
        // A gleam sweeps the fill every three seconds.
        float sweep = (time() % 3f) / 3f;
        // The gleam starts 6px left of the bar and ends 6px past the fill, so it enters and leaves
        // fully.
        int gleam = x1 + Math.round((fillX - x1 + 12) * sweep) - 6;
        for (int i = 0; i < 6; i++) {
            int gx = gleam + i;
            if (gx > x1 && gx < fillX - 1) {
                // Alpha peaks at i = 2 (0x70), drops to 0x54 at i = 1 and 3, and to 0x1C at i = 5.
                int fade = 0x70 - Math.abs(i - 2) * 0x1C;
                g.fill(gx, y1, gx + 1, y2, withAlpha(0xFFFFFF, Math.max(0, fade)));
            }
        }
    }

    /** 3x3 four-point sparkle; the arms only show above half strength. */
    public static void sparkle(GuiGraphics g, int cx, int cy, float strength, int color) {
        // strength should be 0..1; values above 1 overflow the 8-bit alpha.
        int core = withAlpha(color, (int) (255 * strength));
        int arms = withAlpha(color, (int) (150 * strength));
        g.fill(cx, cy, cx + 1, cy + 1, core);
        if (strength > 0.5f) {
            g.fill(cx - 1, cy, cx, cy + 1, arms);
            g.fill(cx + 1, cy, cx + 2, cy + 1, arms);
            g.fill(cx, cy - 1, cx + 1, cy, arms);
            g.fill(cx, cy + 1, cx + 1, cy + 2, arms);
        }
    }

    /** Pushes each channel towards white by amount (0..1), keeps alpha. */
    public static int brighten(int color, float amount) {
        int a = color >>> 24;
        // Each channel is capped at 255. An amount of 0.08 adds about 20 per channel.
        int r = Math.min(255, (int) ((color >> 16 & 0xFF) + 255 * amount));
        int gr = Math.min(255, (int) ((color >> 8 & 0xFF) + 255 * amount));
        int b = Math.min(255, (int) ((color & 0xFF) + 255 * amount));
        return (a << 24) | (r << 16) | (gr << 8) | b;
    }
}
