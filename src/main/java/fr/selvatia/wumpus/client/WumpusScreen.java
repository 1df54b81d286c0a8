/*
 * Client-side container screen for the companion entity. The left side is a profile card with a
 * live entity preview, level, name, owner, role grid, XP and boost bars, house and stats; the
 * right side is a backpack panel above the player inventory. Buttons and the status popup send
 * numeric button ids to the server through the game mode, and containerTick keeps the ultimate
 * button's active flag current. The statusMenuOpen flag makes the popup modal across mouseClicked,
 * keyPressed and render. All layout constants are offsets from leftPos/topPos and are shared by
 * drawing and hit tests, so moving an element means changing the constant, not one call site.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusSkills;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.menu.WumpusMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * The Wumpus companion screen: a Discord-themed profile card with the 3D
 * preview, roles and gauges, plus a backpack panel and action buttons.
 */
public class WumpusScreen extends AbstractContainerScreen<WumpusMenu> {

    /**
     * The card is 120 px wide and the backpack panel starts 4 px to its right, at offset 124;
     * renderBg, renderLabels and the hover tests all key off these two values.
     */
    private static final int CARD_WIDTH = 120;
    private static final int PANEL_X = CARD_WIDTH + 4;

    /**
     * Role grid layout used both by renderBg and by the hover test in render: four icons per row
     * starting at (8,92), spaced 27 px across and 22 px down, each a 20 px square.
     */
    private static final int ROLE_X = 8;
    private static final int ROLE_Y = 92;
    private static final int ROLE_STEP_X = 27;
    private static final int ROLE_STEP_Y = 22;
    private static final int ROLE_SIZE = 20;
    /**
     * Centre of the clickable status dot on the avatar; it is drawn with radius 4 on a radius 6
     * backing, and isOverAvatarDot accepts a radius of 7.
     */
    private static final int AVATAR_DOT_X = 45;
    private static final int AVATAR_DOT_Y = 47;
    /**
     * Popup box placed at (185,95) and 112 px wide; rows are 14 px tall inside 3 px padding, with
     * an extra 4 px gap before the last row for the divider.
     */
    private static final int POPUP_X = 185;
    private static final int POPUP_Y = 95;
    private static final int POPUP_WIDTH = 112;
    private static final int POPUP_ROW = 14;
    private static final int POPUP_PADDING = 3;
    private static final int POPUP_SEPARATOR = 4;
    /** Popup row → menu button id. */
    private static final int[] POPUP_BUTTONS = { 3, 4, 5, 2 };
    /** Popup row → translation key suffix. */
    private static final String[] POPUP_KEYS = { "online", "idle", "dnd", "offline" };

    /** Null until init runs. */
    private DiscordButton ultimateButton;
    /**
     * True while the status popup is shown; init resets it, so re-running init always starts with
     * the popup closed.
     */
    private boolean statusMenuOpen;

    /**
     * Width is 174 + 120 + 8 = 302 and height 198; super.init centres the screen from these, and
     * renderBg stretches the panel to x + imageWidth, making the panel 178 px wide.
     */
    public WumpusScreen(WumpusMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 174 + CARD_WIDTH + 8;
        this.imageHeight = 198;
    }

    @Override
    protected void init() {
        // super.init computes leftPos and topPos, which every button position below depends on, so
        // it must run first.
        super.init();
        statusMenuOpen = false;
        // The three buttons share a row at offset 78 inside the panel: 131+54 = 185, 188+50 = 238
        // and 241+56 = 297, leaving 3 px gaps and 5 px before the 302 px edge. Labels and colours
        // are suppliers, so they follow the entity's live state; the first label reads wake while
        // idle, otherwise follow while sitting and stay when not.
        int y = topPos + 78;
        addRenderableWidget(new DiscordButton(leftPos + 131, y, 54, 16, () -> DiscordUi.GREY_BUTTON,
                () -> getWumpus() != null && getWumpus().isIdle()
                        ? Component.translatable("gui.wumpus.button.wake")
                        : Component.translatable(getWumpus() != null && getWumpus().isOrderedToSit()
                                ? "gui.wumpus.button.follow" : "gui.wumpus.button.stay"),
                () -> press(0)));
        // The ultimate button takes the house colour with the alpha forced opaque, falling back to
        // BLURPLE with no entity; its label and active flag come from ultimateLabel and
        // updateButtons.
        ultimateButton = addRenderableWidget(new DiscordButton(leftPos + 188, y, 50, 16,
                () -> getWumpus() == null ? DiscordUi.BLURPLE
                        : 0xff000000 | getWumpus().getHouse().color(),
                this::ultimateLabel, () -> press(1)));
        // The status button only toggles the popup locally and sends nothing; its dropdown icon
        // shows the current status dot, or ONLINE when there is no entity.
        addRenderableWidget(new DiscordButton(leftPos + 241, y, 56, 16, () -> DiscordUi.GREY_BUTTON,
                () -> Component.translatable("gui.wumpus.button.status"),
                () -> statusMenuOpen = !statusMenuOpen)
                .dropdown(10, (g, x, by, height, fill) -> DiscordUi.statusDot(g, x + 4,
                        by + height / 2, 3, getWumpus() == null
                                ? WumpusStatus.ONLINE : getWumpus().getStatus(), fill)));
        // Sets the ultimate button's state right away so the first frame does not wait for a tick.
        updateButtons();
    }

    /**
     * Callers treat a null result as no entity and fall back to defaults or skip drawing.
     */
    private WumpusEntity getWumpus() {
        return menu.getWumpus();
    }

    /**
     * Forwards a button id to the server-side menu: 0 toggles sit or wake, 1 fires the ultimate, 2
     * to 5 set a status from the popup. The click is silently dropped when there is no client or
     * game mode.
     */
    private void press(int button) {
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button);
        }
    }

    /**
     * While the ultimate is recharging the label becomes the remaining seconds, for example "12
     * s"; at zero it returns to the translated name.
     */
    private Component ultimateLabel() {
        WumpusEntity wumpus = getWumpus();
        if (wumpus != null && wumpus.getUltimateSeconds() > 0) {
            return Component.literal(wumpus.getUltimateSeconds() + " s");
        }
        return Component.translatable("gui.wumpus.button.ultimate");
    }

    /** Enables the ultimate button only when it can be used. */
    private void updateButtons() {
        WumpusEntity wumpus = getWumpus();
        // Guards against a call before init has created the button.
        if (ultimateButton != null) {
            // All five checks must pass: an entity exists, it is not idle, it has a house, its
            // level reaches LEVEL_ULTIMATE, and no cooldown remains.
            ultimateButton.active = wumpus != null
                    && !wumpus.isIdle()
                    && wumpus.getHouse() != WumpusHouse.NONE
                    && wumpus.getWumpusLevel() >= WumpusSkills.LEVEL_ULTIMATE
                    && wumpus.getUltimateSeconds() == 0;
        }
    }

    @Override
    protected void containerTick() {
        // Re-evaluated every client tick, since level, house and cooldown can change while the
        // screen stays open.
        super.containerTick();
        updateButtons();
    }

    private int popupHeight() {
        // 3·2 + 14·3 + 14 + 4 = 66 px: padding on both ends, three status rows, the last row and
        // the divider gap.
        return POPUP_PADDING * 2 + POPUP_ROW * 3 + POPUP_ROW + POPUP_SEPARATOR;
    }

    private int popupRowTop(int row) {
        // Relative tops: row 0 at 98, row 1 at 112, row 2 at 126, and row 3 at 140 + 4 = 144
        // because it sits below the divider gap.
        return POPUP_Y + POPUP_PADDING + row * POPUP_ROW + (row == 3 ? POPUP_SEPARATOR : 0);
    }

    private boolean popupContains(double mouseX, double mouseY) {
        double rx = mouseX - leftPos;
        double ry = mouseY - topPos;
        // With these constants the box spans x 185 to 297 and y 95 to 161 relative to the screen.
        return rx >= POPUP_X && rx < POPUP_X + POPUP_WIDTH
                && ry >= POPUP_Y && ry < POPUP_Y + popupHeight();
    }

    /** Which status-popup row (0–3) the cursor hovers, or -1. */
    private int popupRowAt(double mouseX, double mouseY) {
        if (!popupContains(mouseX, mouseY)) {
            return -1;
        }
        double ry = mouseY - topPos;
        // Rows are tested in order; points inside the box but in the padding or divider gap, such
        // as ry 96 or 141, match no row and yield -1.
        for (int row = 0; row < 4; row++) {
            if (ry >= popupRowTop(row) && ry < popupRowTop(row) + POPUP_ROW) {
                return row;
            }
        }
        return -1;
    }

    private boolean isOverAvatarDot(double mouseX, double mouseY) {
        double dx = mouseX - leftPos - AVATAR_DOT_X;
        double dy = mouseY - topPos - AVATAR_DOT_Y;
        // Squared distance against 49 avoids a square root; the hit circle of radius 7 is a little
        // larger than the drawn dot.
        return dx * dx + dy * dy <= 7 * 7;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (statusMenuOpen) {
            int row = popupRowAt(mouseX, mouseY);
            statusMenuOpen = false; // modal: inside selects/closes, outside dismisses, never click-through
            // Only a left click inside a row acts, mapping the row through POPUP_BUTTONS, so row 1
            // sends button 4. Any other click just closes the popup and is still consumed.
            if (row >= 0 && button == 0) {
                press(POPUP_BUTTONS[row]);
            }
            return true;
        }
        // The popup can only be opened while an entity is present; a right click on the dot falls
        // through to normal handling.
        if (button == 0 && getWumpus() != null && isOverAvatarDot(mouseX, mouseY)) {
            statusMenuOpen = true;
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (statusMenuOpen && keyCode == GLFW.GLFW_KEY_ESCAPE) { // closes the popup, not the screen
            statusMenuOpen = false;
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Drawn after everything else from render, lifted to z 400 so it covers slot items; the hover
     * tooltip is drawn after popPose.
     */
    private void renderStatusMenu(GuiGraphics g, int mouseX, int mouseY) {
        int x = leftPos + POPUP_X;
        int y = topPos + POPUP_Y;
        WumpusEntity wumpus = getWumpus();
        // Falls back to ONLINE when there is no entity, matching the avatar dot and the status
        // button.
        WumpusStatus current = wumpus == null ? WumpusStatus.ONLINE : wumpus.getStatus();
        int hovered = popupRowAt(mouseX, mouseY);

        g.pose().pushPose();
        g.pose().translate(0, 0, 400);
        // A black rectangle one pixel larger on every side forms the popup border under the dark
        // body.
        DiscordUi.roundRect(g, x - 1, y - 1, x + POPUP_WIDTH + 1, y + popupHeight() + 1, 0xFF000000);
        DiscordUi.roundRect(g, x, y, x + POPUP_WIDTH, y + popupHeight(), DiscordUi.CARD_DARK);

        for (int row = 0; row < 4; row++) {
            // popupRowTop is screen-relative, so topPos is added to get the absolute row top.
            int top = topPos + popupRowTop(row);
            if (row == 3) {
                // The divider is drawn 2 to 3 px above row 3, inside the 4 px gap that row alone
                // gets.
                g.fill(x + 6, top - 3, x + POPUP_WIDTH - 6, top - 2, DiscordUi.DIVIDER);
            }
            boolean hot = row == hovered;
            if (hot) {
                DiscordUi.roundRect(g, x + 3, top, x + POPUP_WIDTH - 3, top + POPUP_ROW, DiscordUi.BLURPLE);
            }
            WumpusStatus status = row < 3 ? WumpusStatus.values()[row] : null; // last row has no status
            // The first three WumpusStatus constants are taken by ordinal, so their order must
            // match rows 0 to 2 of POPUP_KEYS and POPUP_BUTTONS.
            DiscordUi.statusDot(g, x + 12, top + POPUP_ROW / 2, 4, status,
                    hot ? DiscordUi.BLURPLE : DiscordUi.CARD_DARK);
            Component name = Component.translatable("status.wumpus." + POPUP_KEYS[row]);
            g.drawString(font, name, x + 21, top + 3, hot ? 0xFFFFFFFF : DiscordUi.TEXT, false);
            if (status == current) { // checkmark on the active status
                // Four small fills build a check glyph about 8 px wide, placed 14 px in from the
                // popup's right edge.
                int cx = x + POPUP_WIDTH - 14;
                int cy = top + 5;
                int tick = hot ? 0xFFFFFFFF : DiscordUi.TEXT_MUTED;
                g.fill(cx, cy + 3, cx + 2, cy + 5, tick);
                g.fill(cx + 2, cy + 4, cx + 4, cy + 6, tick);
                g.fill(cx + 4, cy + 1, cx + 6, cy + 4, tick);
                g.fill(cx + 6, cy - 1, cx + 8, cy + 2, tick);
            }
        }
        g.pose().popPose();

        if (hovered >= 0) {
            List<FormattedCharSequence> lines = new ArrayList<>();
            // The title line uses the hovered status colour, or a fixed grey for the last row,
            // which has no status; both lines wrap at 150 px.
            lines.addAll(font.split(Component.translatable("status.wumpus." + POPUP_KEYS[hovered])
                    .withStyle(Style.EMPTY.withColor(hovered < 3
                            ? WumpusStatus.values()[hovered].color() : 0xB5BAC1)), 150));
            lines.addAll(font.split(Component.translatable("status.wumpus." + POPUP_KEYS[hovered] + ".desc"), 150));
            // The widest wrapped line sets the offset, so the tooltip ends 20 px left of the popup
            // instead of covering it; orElse(0) covers an empty list.
            int width = lines.stream().mapToInt(font::width).max().orElse(0);
            g.renderTooltip(font, lines, x - width - 20, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Drawing order matters here: later fills overdraw earlier ones, so the card body goes
        // down first, then the banner, avatar, roles and bars.
        int x = leftPos;
        int y = topPos;
        WumpusEntity wumpus = getWumpus();
        // The house colour is forced opaque for fills, while neonFrame receives only its RGB bits.
        int houseColor = 0xff000000 | (wumpus == null
                ? WumpusHouse.NONE.color() : wumpus.getHouse().color());

        DiscordUi.neonFrame(g, x, y, x + imageWidth, y + imageHeight, houseColor & 0xFFFFFF);

        // Info card.
        DiscordUi.roundRect(g, x, y, x + CARD_WIDTH, y + imageHeight, DiscordUi.CARD);
        // banner + body
        g.fillGradient(x + 1, y + 30, x + CARD_WIDTH - 1, y + imageHeight - 1, DiscordUi.CARD, DiscordUi.GLASS);
        // The banner is the top 30 px of the card, a house-coloured base under a gradient that
        // goes 55% of the way toward FUCHSIA.
        DiscordUi.roundRect(g, x, y, x + CARD_WIDTH, y + 30, houseColor);
        DiscordUi.hGradient(g, x + 1, y + 1, x + CARD_WIDTH - 1, y + 30,
                houseColor, DiscordUi.lerp(houseColor, DiscordUi.FUCHSIA, 0.55F));
        g.fill(x, y + 2, x + 1, y + 30, houseColor);
        renderBannerMagic(g, x, y); // banner shine sweep + star sparkles
        // Darkens the banner's bottom 10 px, from fully transparent to black at alpha 0x30.
        g.fillGradient(x, y + 20, x + CARD_WIDTH, y + 30, 0, 0x30000000);

        // Avatar frame: boosted companions get a breathing outline.
        boolean boosted = wumpus != null && wumpus.getTier() > 0;
        // Any tier above 0 counts as boosted; the ring colour then oscillates between BLURPLE and
        // NITRO, otherwise it blends into the card.
        int ring = boosted ? DiscordUi.lerp(DiscordUi.BLURPLE, DiscordUi.NITRO,
                DiscordUi.wave(2.4F, 0.0F)) : DiscordUi.CARD;
        if (boosted) {
            // A wider, translucent circle at alpha 48 gives the boosted ring a halo.
            DiscordUi.circle(g, x + 30, y + 32, 24, DiscordUi.withAlpha(ring, 48));
        }
        // Circles of radius 22, 20 and 19 leave a 2 px coloured ring, a 1 px card-coloured gap and
        // a dark disc behind the preview.
        DiscordUi.circle(g, x + 30, y + 32, 22, ring);
        DiscordUi.circle(g, x + 30, y + 32, 20, DiscordUi.CARD);
        DiscordUi.circle(g, x + 30, y + 32, 19, DiscordUi.CARD_DARK);
        if (wumpus != null) {
            // The preview box runs from (11,13) to (49,51), whose centre (30,32) is the avatar
            // circle's centre.
            InventoryScreen.renderEntityInInventoryFollowsMouse(
                    g, x + 11, y + 13, x + 49, y + 51, 30, 0.0625F, mouseX, mouseY, wumpus);
        }
        // Status marks on the avatar, Discord-style (click it to open the status menu).
        DiscordUi.circle(g, x + AVATAR_DOT_X, y + AVATAR_DOT_Y, 6, DiscordUi.CARD);
        // The radius 6 card-coloured circle cuts a gap around the radius 4 status dot so it stands
        // out from the avatar ring.
        DiscordUi.statusDot(g, x + AVATAR_DOT_X, y + AVATAR_DOT_Y, 4,
                wumpus == null ? WumpusStatus.ONLINE : wumpus.getStatus(), DiscordUi.CARD);

        // Section rules — gradient hairlines bracketing the gauges.
        DiscordUi.hGradient(g, x + 8, y + 78, x + CARD_WIDTH - 8, y + 79,
                DiscordUi.withAlpha(DiscordUi.BLURPLE, 192), DiscordUi.withAlpha(DiscordUi.DIVIDER, 48));
        // The two hairlines at offsets 78 and 136 bracket the role grid and the gauge area.
        DiscordUi.hGradient(g, x + 8, y + 136, x + CARD_WIDTH - 8, y + 137,
                DiscordUi.withAlpha(DiscordUi.FUCHSIA, 160), DiscordUi.withAlpha(DiscordUi.DIVIDER, 48));

        // Role grid: shimmering role-coloured frames, padlock on locked roles.
        if (wumpus != null) {
            // Role i goes to column i % 4 and row i / 4; for example i = 5 lands at (8+27, 92+22)
            // = (35,114). Passing i / length as the phase staggers the shimmer across icons.
            WumpusSkills.Role[] roles = WumpusSkills.Role.values();
            for (int i = 0; i < roles.length; i++) {
                renderRole(g, roles[i], wumpus,
                        x + ROLE_X + (i % 4) * ROLE_STEP_X, y + ROLE_Y + (i / 4) * ROLE_STEP_Y,
                        (float) i / roles.length);
            }

            // XP gauge, full at max level.
            int level = wumpus.getWumpusLevel();
            // The cast to float avoids integer division. At max level the bar is forced full and
            // xpToNext is not consulted.
            float xpProgress = level >= WumpusSkills.MAX_LEVEL ? 1.0F
                    : (float) wumpus.getXp() / WumpusSkills.xpToNext(level);
            DiscordUi.shinyBar(g, x + 8, y + 150, x + CARD_WIDTH - 8, y + 154, xpProgress,
                    DiscordUi.BLURPLE, 0xFF8C9EFF);
            // Nitro gauge with tier notches and the gem.
            int boosts = wumpus.getBoosts();
            // Fill fraction is boosts over MAX_BOOSTS.
            DiscordUi.shinyBar(g, x + 8, y + 168, x + CARD_WIDTH - 8, y + 171,
                    boosts / (float) WumpusSkills.MAX_BOOSTS, 0xFFB86BFF, DiscordUi.NITRO);
            for (int tierBoosts : WumpusSkills.TIER_BOOSTS) {
                // Notches are spaced along the 104 px bar; a tier at half of MAX_BOOSTS sits at x
                // + 8 + 52.
                int mark = x + 8 + Math.round((CARD_WIDTH - 16) * tierBoosts / (float) WumpusSkills.MAX_BOOSTS);
                if (tierBoosts < WumpusSkills.MAX_BOOSTS) { // the endpoint marker is the gem, not a notch
                    g.fill(mark, y + 167, mark + 1, y + 172, DiscordUi.GLASS);
                }
            }
            DiscordUi.nitroGem(g, x + 8, y + 159);
        }

        // Backpack panel — locked slots show a dark padlock on their filler.
        DiscordUi.roundRect(g, x + PANEL_X, y, x + imageWidth, y + imageHeight, DiscordUi.PANEL);
        g.fillGradient(x + PANEL_X + 1, y + 2, x + imageWidth - 1, y + imageHeight - 1,
                DiscordUi.PANEL, 0xFF26282C);
        DiscordUi.hGradient(g, x + PANEL_X + 2, y, x + imageWidth - 2, y + 1,
                DiscordUi.BLURPLE, DiscordUi.FUCHSIA);
        // Backpack cells at index unlockedSlots and above get the locked filler and padlock, nine
        // cells per row from offset 20. The -1 shifts each 18 px frame one pixel up and left of
        // the grid point.
        int unlocked = menu.unlockedSlots();
        for (int i = 0; i < WumpusSkills.BACKPACK_SIZE; i++) {
            int sx = x + PANEL_X + 8 + (i % 9) * 18 - 1;
            int sy = y + 20 + (i / 9) * 18 - 1;
            if (i < unlocked) {
                slot(g, sx, sy);
            } else {
                g.fill(sx, sy, sx + 18, sy + 18, DiscordUi.SLOT_LOCKED);
                DiscordUi.lock(g, sx + 6, sy + 5, 0xFF3C3F45);
            }
        }
        // Player inventory: three rows of nine from offset 114, then the hotbar row at 172, with
        // the same frame offset.
        for (int i = 0; i < 27; i++) {
            slot(g, x + PANEL_X + 8 + (i % 9) * 18 - 1, y + 114 + (i / 9) * 18 - 1);
        }
        for (int i = 0; i < 9; i++) {
            slot(g, x + PANEL_X + 8 + i * 18 - 1, y + 172 - 1);
        }
    }

    /**
     * Bevel for one 18 px cell: dark top and left edges, lighter bottom and right edges.
     */
    private static void slot(GuiGraphics g, int x, int y) {
        g.fill(x, y, x + 18, y + 18, DiscordUi.SLOT);
        g.fill(x, y, x + 18, y + 1, 0xFF18191C);
        g.fill(x, y, x + 1, y + 18, 0xFF18191C);
        g.fill(x + 1, y + 17, x + 18, y + 18, 0xFF2B2D33);
        g.fill(x + 17, y + 1, x + 18, y + 17, 0xFF2B2D33);
    }

    /** Banner effect: a diagonal light sweep plus twinkling star sparkles. */
    private static void renderBannerMagic(GuiGraphics g, int x, int y) {
        // The sweep repeats every 5 time units, and its centre travels from x - 20 to x + 140; at
        // sweep 0.5 it sits at x + 60.
        float sweep = (DiscordUi.time() % 5.0F) / 5.0F;
        int center = x - 20 + Math.round((CARD_WIDTH + 40) * sweep);
        for (int row = 0; row < 30; row++) {
            // Each lower row shifts left, slanting the sweep.
            int left = Math.max(x + 1, center - row / 2);
            int right = Math.min(x + CARD_WIDTH - 1, center - row / 2 + 8);
            if (right > left) {
                g.fill(left, y + row, right, y + row + 1, 0x24FFFFFF); // faint sweep
            }
        }
        for (int i = 0; i < 8; i++) {
            // Positions are fixed per index, since i * 37 % 50 evaluates as (i * 37) % 50; i = 2
            // gives x + 88 and y + 8. Only the brightness animates, and cubing the wave value
            // sharpens each flash.
            int sx = x + 64 + i * 37 % 50;
            int sy = y + 4 + i * 11 % 18;
            float twinkle = DiscordUi.wave(1.8F + i * 0.35F, i * 0.19F);
            DiscordUi.sparkle(g, sx, sy, twinkle * twinkle * twinkle, 0xFFFFFF);
        }
    }

    private void renderRole(GuiGraphics g, WumpusSkills.Role role, WumpusEntity wumpus,
                            int x, int y, float phase) {
        // A role counts as unlocked from the level and house together; unlocked roles take the
        // role colour brightened by 0.14 times the wave, locked ones the divider grey.
        boolean unlocked = role.unlocked(wumpus.getWumpusLevel(), wumpus.getHouse());
        int color = unlocked
                ? DiscordUi.brighten(0xff000000 | role.color(wumpus.getHouse()),
                        0.14F * DiscordUi.wave(2.6F, phase)) : DiscordUi.DIVIDER;
        if (unlocked) {
            DiscordUi.roundRect(g, x - 1, y - 1, x + ROLE_SIZE + 1, y + ROLE_SIZE + 1,
                    DiscordUi.withAlpha(color, 56)); // glow
        }
        DiscordUi.roundRect(g, x, y, x + ROLE_SIZE, y + ROLE_SIZE, color);
        DiscordUi.roundRect(g, x + 1, y + 1, x + ROLE_SIZE - 1, y + ROLE_SIZE - 1, DiscordUi.CARD_DARK);
        // The icon is drawn whether or not the role is unlocked; locked roles cover it afterwards.
        g.renderItem(new ItemStack(role.icon()), x + 2, y + 2);
        if (!unlocked) {
            // The z lift of 200 puts the overlay and padlock above the item just rendered; without
            // it the icon would show through.
            g.pose().pushPose();
            g.pose().translate(0, 0, 200);
            g.fill(x + 1, y + 1, x + ROLE_SIZE - 1, y + ROLE_SIZE - 1, 0xB0111214); // hide the role icon
            DiscordUi.lock(g, x + 7, y + 6, 0xFF80848E);
            g.pose().popPose();
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        WumpusEntity wumpus = getWumpus();
        // With no entity nothing is drawn here, including the backpack title and the inventory
        // title.
        if (wumpus == null) {
            return;
        }

        // Level pill, brighter gradient at max level.
        int level = wumpus.getWumpusLevel();
        Component pill = level >= WumpusSkills.MAX_LEVEL
                ? Component.translatable("gui.wumpus.level_max")
                : Component.translatable("gui.wumpus.level", level);
        // The pill is the text width plus 8, which leaves 4 px on each side of text drawn at 62 =
        // 58 + 4. At max level the gradient goes 0.9 toward FUCHSIA instead of 0.45.
        int pillWidth = font.width(pill) + 8;
        DiscordUi.roundRect(g, 58, 34, 58 + pillWidth, 45, DiscordUi.BLURPLE);
        DiscordUi.hGradient(g, 59, 35, 58 + pillWidth - 1, 44, DiscordUi.BLURPLE,
                DiscordUi.lerp(DiscordUi.BLURPLE, DiscordUi.FUCHSIA, level >= WumpusSkills.MAX_LEVEL ? 0.9F : 0.45F));
        g.drawString(font, pill, 62, 36, 0xFFFFFFFF, false);

        // Companion name.
        String name = font.plainSubstrByWidth(wumpus.getDisplayName().getString(), CARD_WIDTH - 16);
        // The name is cut to fit 104 px, the card width minus 8 px margins on both sides.
        g.drawString(font, Component.literal(name).withStyle(ChatFormatting.BOLD),
                8, 56, DiscordUi.TEXT, false);
        // Who it belongs to.
        LivingEntity owner = wumpus.getOwner();
        // An absent owner shows as "?"; the combined text is then clipped to the same 104 px.
        Component handle = Component.translatable("gui.wumpus.friend_of",
                owner == null ? "?" : owner.getName().getString());
        g.drawString(font, font.plainSubstrByWidth(handle.getString(), CARD_WIDTH - 16),
                8, 67, DiscordUi.TEXT_MUTED, false);

        g.drawString(font, Component.translatable("gui.wumpus.roles"),
                8, 82, DiscordUi.TEXT_MUTED, false);

        // gauge captions + values
        g.drawString(font, Component.translatable("gui.wumpus.xp"), 8, 140, DiscordUi.TEXT_MUTED, false);
        // Shows "MAX" at max level, otherwise "current / needed", right-aligned to offset 112.
        String xp = level >= WumpusSkills.MAX_LEVEL ? "MAX" : wumpus.getXp() + " / " + WumpusSkills.xpToNext(level);
        g.drawString(font, xp, CARD_WIDTH - 8 - font.width(xp), 140, DiscordUi.TEXT, false);
        int tier = wumpus.getTier();
        g.drawString(font, Component.translatable("gui.wumpus.tier", tier), 18, 158, DiscordUi.TEXT, false);
        // Shows the boost count against the threshold returned by nextTierBoosts.
        String boosts = wumpus.getBoosts() + " / " + WumpusSkills.nextTierBoosts(wumpus.getBoosts());
        g.drawString(font, boosts, CARD_WIDTH - 8 - font.width(boosts), 158, DiscordUi.NITRO, false);

        // House row
        WumpusHouse house = wumpus.getHouse();
        // With no house the name is a translated placeholder in the muted colour; otherwise the
        // house supplies its own name.
        Component houseName = house == WumpusHouse.NONE
                ? Component.translatable("house.wumpus.none").withStyle(Style.EMPTY.withColor(DiscordUi.TEXT_MUTED))
                : house.displayName();
        g.drawString(font, Component.translatable("gui.wumpus.house").append(" ").append(houseName),
                8, 176, DiscordUi.TEXT_MUTED, false);

        // Stats: heal amount, heal cooldown and aura radius.
        String heal = String.format(Locale.ROOT, "%.1f",
                WumpusSkills.healAmount(level, tier, house) / 2.0F);
        // The heal value is halved and printed with one decimal, so 5 becomes "2.5". The cooldown
        // divided by 20 is integer division, so 70 becomes 3, and the aura radius is truncated by
        // the int cast.
        Component stats = Component.translatable("gui.wumpus.stats", boosted(heal),
                boosted(WumpusSkills.healCooldown(tier, house) / 20),
                boosted((int) WumpusSkills.auraRadius(tier)));
        g.drawString(font, stats, 8, 187, DiscordUi.TEXT_MUTED, false);

        // Backpack panel
        g.drawString(font, Component.translatable("gui.wumpus.backpack"), PANEL_X + 8, 7, DiscordUi.TEXT, false);
        // Unlocked over total backpack slots, right-aligned to PANEL_X + 170.
        String slots = menu.unlockedSlots() + " / " + WumpusSkills.BACKPACK_SIZE;
        g.drawString(font, slots, PANEL_X + 170 - font.width(slots), 7, DiscordUi.TEXT_MUTED, false);
        g.drawString(font, playerInventoryTitle, PANEL_X + 8, 102, DiscordUi.TEXT_MUTED, false);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The popup is modal: nothing behind it may think it's hovered.
        boolean overMenu = statusMenuOpen && popupContains(mouseX, mouseY);
        // Passing -1 while the cursor is over the open popup keeps slots and buttons underneath
        // from showing hover states.
        super.render(g, overMenu ? -1 : mouseX, overMenu ? -1 : mouseY, partialTick);
        renderTooltip(g, overMenu ? -1 : mouseX, overMenu ? -1 : mouseY);
        // The popup is drawn last so it sits on top, and returning here suppresses the role, gauge
        // and dot tooltips while it is open.
        if (statusMenuOpen) {
            renderStatusMenu(g, mouseX, mouseY);
            return;
        }
        WumpusEntity wumpus = getWumpus();
        // Card tooltips appear only while nothing is held on the cursor.
        if (wumpus != null && menu.getCarried().isEmpty()) {
            int rx = mouseX - leftPos;
            int ry = mouseY - topPos;
            WumpusSkills.Role[] roles = WumpusSkills.Role.values();
            // Uses the same grid math as renderBg; the first role under the cursor wins and ends
            // the frame.
            for (int i = 0; i < roles.length; i++) {
                int x = ROLE_X + (i % 4) * ROLE_STEP_X;
                int y = ROLE_Y + (i / 4) * ROLE_STEP_Y;
                if (rx >= x && rx < x + ROLE_SIZE && ry >= y && ry < y + ROLE_SIZE) {
                    tooltip(g, roleTooltip(roles[i], wumpus), mouseX, mouseY);
                    return;
                }
            }
            // Gauge hovers: what the bars mean.
            if (rx >= 8 && rx < CARD_WIDTH - 8 && ry >= 156 && ry < 173) {
                tooltip(g, List.of(Component.translatable("gui.wumpus.tooltip.nitro").withStyle(Style.EMPTY.withColor(DiscordUi.NITRO)),
                        Component.translatable("gui.wumpus.tooltip.nitro.desc")), mouseX, mouseY);
            } else if (rx >= 8 && rx < CARD_WIDTH - 8 && ry >= 138 && ry < 155) {
                tooltip(g, List.of(Component.translatable("gui.wumpus.tooltip.xp").withStyle(Style.EMPTY.withColor(DiscordUi.BLURPLE)),
                        Component.translatable("gui.wumpus.tooltip.xp.desc")), mouseX, mouseY);
            } else if (isOverAvatarDot(mouseX, mouseY)) {
                // The dot tooltip shows the current status name and description plus a hint that
                // clicking opens the popup.
                WumpusStatus status = wumpus.getStatus();
                tooltip(g, List.of(status.displayName(),
                        Component.translatable("status.wumpus." + status.key() + ".desc"),
                        Component.translatable("gui.wumpus.status.click").withStyle(ChatFormatting.DARK_GRAY)),
                        mouseX, mouseY);
            }
        }
    }

    /**
     * Each line is wrapped to 180 px on its own, so one long description can take several tooltip
     * rows.
     */
    private void tooltip(GuiGraphics g, List<Component> lines, int mouseX, int mouseY) {
        List<FormattedCharSequence> wrapped = new ArrayList<>();
        for (Component line : lines) {
            wrapped.addAll(font.split(line, 180));
        }
        g.renderTooltip(font, wrapped, mouseX, mouseY);
    }

    /** Formats a value in green. */
    private static MutableComponent boosted(Object value) {
        // String.valueOf lets ints and preformatted strings share the same green styling.
        return Component.literal(String.valueOf(value)).withStyle(ChatFormatting.GREEN);
    }

    /**
     * Builds three parts: a coloured role title, a description filled with this entity's values,
     * and a status line.
     */
    private List<Component> roleTooltip(WumpusSkills.Role role, WumpusEntity wumpus) {
        WumpusHouse house = wumpus.getHouse();
        int level = wumpus.getWumpusLevel();
        int tier = wumpus.getTier();
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("role.wumpus." + role.key())
                .withStyle(Style.EMPTY.withColor(role.color(house))));
        // House-aware descriptions with this Wumpus's own values in green.
        String prefix = "role.wumpus." + role.key() + ".desc";
        // The switch covers each Role constant. Cooldowns divided by 20 turn ticks into seconds,
        // while GUARDIAN divides by 1200, twenty ticks times sixty seconds, giving minutes. AURA,
        // EMPOWERED and ULTIMATE use a house-specific key suffix.
        MutableComponent description = switch (role) {
            case HEALER -> Component.translatable(prefix, boosted(String.format(Locale.ROOT,
                    "%.1f", WumpusSkills.healAmount(level, tier, house) / 2.0F)),
                    boosted(WumpusSkills.healCooldown(tier, house) / 20));
            case BACKPACK ->
                    Component.translatable(prefix, WumpusSkills.backpackSlots(level));
            case AURA, EMPOWERED ->
                    Component.translatable(prefix + "." + house.key(), boosted((int) WumpusSkills.auraRadius(tier)));
            case ULTIMATE -> Component.translatable(prefix + "." + house.key(),
                    boosted(WumpusSkills.ultimateCooldown(house, tier) / 20), WumpusKeys.ULTIMATE.getTranslatedKeyMessage());
            case CLEANSE -> Component.translatable(prefix,
                    boosted(WumpusSkills.cleanseCooldown(tier) / 20),
                    String.format(Locale.ROOT, "%.2f",
                            WumpusSkills.cleanseHeal(level)));
            case GROUP_HEAL ->
                    Component.translatable(prefix);
            case GUARDIAN -> Component.translatable(prefix,
                    boosted(WumpusSkills.guardianCooldown(tier) / 1200));
        };
        lines.add(description.withStyle(ChatFormatting.GRAY));

        // Unlocked roles get a recharge or unlocked line. Locked roles show the required level
        // when the level falls short; otherwise the role is blocked by the house.
        if (role.unlocked(level, house)) {
            // A recharging guardian shows its remaining minutes and seconds.
            if (role == WumpusSkills.Role.GUARDIAN && wumpus.getGuardianSeconds() > 0) {
                // Remaining seconds are split into minutes and seconds, so 125 shows as 2 and 5.
                int seconds = wumpus.getGuardianSeconds();
                lines.add(Component.translatable("gui.wumpus.role.recharging",
                                seconds / 60, seconds % 60)
                        .withStyle(ChatFormatting.GOLD));
            } else {
                lines.add(Component.translatable("gui.wumpus.role.unlocked").withStyle(ChatFormatting.GREEN));
            }
        } else if (level < role.level()) {
            lines.add(Component.translatable("gui.wumpus.role.locked", role.level()).withStyle(ChatFormatting.RED));
        } else {
            lines.add(Component.translatable("gui.wumpus.role.needs_house").withStyle(ChatFormatting.RED));
        }
        return lines;
    }
}
