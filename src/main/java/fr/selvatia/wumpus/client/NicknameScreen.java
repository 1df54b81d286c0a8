/*
 * A screen for giving an entity a nickname. init builds a centered edit box, filled with the
 * current custom name, plus cancel and save buttons. Saving, by button or by Enter, sends a
 * RenameWumpusPacket with the entity id and the typed text, then closes the screen. tick closes
 * the screen once the entity is removed or the player is more than 16 blocks away, and the game is
 * not paused while it is open.
 */
package fr.selvatia.wumpus.client;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.network.RenameWumpusPacket;
import fr.selvatia.wumpus.network.WumpusNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Prompt for a Wumpus nickname: Enter or the save button submits. */
public class NicknameScreen extends Screen {

    private static final int WIDTH = 220;
    private static final int HEIGHT = 96;

    private final WumpusEntity wumpus;
    private EditBox field;

    public NicknameScreen(WumpusEntity wumpus) {
        super(Component.translatable("gui.wumpus.nickname.title"));
        this.wumpus = wumpus;
    }

    @Override
    protected void init() {
        int x = (this.width - WIDTH) / 2;
        int y = (this.height - HEIGHT) / 2;

        // init runs again when the window is resized, so reusing the old field's value keeps typed
        // text instead of resetting it to the stored name.
        String current = field != null ? field.getValue()
                : wumpus.hasCustomName() && wumpus.getCustomName() != null
                        ? wumpus.getCustomName().getString() : "";

        field = new EditBox(font, x + 12, y + 38, WIDTH - 24, 18,
                Component.translatable("gui.wumpus.nickname.title"));
        // Input is capped at the packet's MAX_LENGTH constant.
        field.setMaxLength(RenameWumpusPacket.MAX_LENGTH);
        field.setHint(Component.translatable("gui.wumpus.nickname.hint").withColor(DiscordUi.TEXT_MUTED));
        field.setValue(current);
        addRenderableWidget(field);
        setInitialFocus(field);

        // Cancel spans x+72 to x+136 and save spans x+144 to x+208, leaving an 8 px gap and a 12
        // px right margin that matches the field's inset.
        addRenderableWidget(new DiscordButton(x + WIDTH - 148, y + HEIGHT - 26, 64, 16,
                () -> DiscordUi.GREY_BUTTON,
                () -> Component.translatable("gui.cancel"),
                this::onClose));
        addRenderableWidget(new DiscordButton(x + WIDTH - 76, y + HEIGHT - 26, 64, 16,
                () -> DiscordUi.BLURPLE,
                () -> Component.translatable("gui.wumpus.nickname.save"),
                this::save));
    }

    private void save() {
        // The text is sent as typed, including when empty; nothing beyond the field's length cap
        // is checked here.
        WumpusNetwork.sendToServer(new RenameWumpusPacket(wumpus.getId(), field.getValue()));
        onClose();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Both main Enter and keypad Enter submit, and returning true stops the key from reaching
        // the edit box.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float delta) {
        super.renderBackground(g, mouseX, mouseY, delta);
        int x = (this.width - WIDTH) / 2;
        int y = (this.height - HEIGHT) / 2;
        // The frame is drawn first and the panel is drawn over its inside, so only the halo and
        // border show at the edges; neonFrame sets its own alpha, so this color has none.
        DiscordUi.neonFrame(g, x, y, x + WIDTH, y + HEIGHT, 0xEB459E);
        DiscordUi.roundRect(g, x, y, x + WIDTH, y + HEIGHT, DiscordUi.PANEL);
        g.fillGradient(x + 1, y + 2, x + WIDTH - 1, y + HEIGHT - 1, DiscordUi.PANEL, 0xFF26282C);
        // A one-pixel gradient accent line along the panel's top edge.
        DiscordUi.hGradient(g, x + 2, y, x + WIDTH - 2, y + 1, DiscordUi.BLURPLE, DiscordUi.FUCHSIA);

        g.drawString(font, title, x + 12, y + 10, DiscordUi.TEXT, false);
        g.drawString(font, Component.translatable("gui.wumpus.nickname.label"),
                x + 12, y + 26, DiscordUi.TEXT_MUTED, false);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Walking too far from the Wumpus closes the prompt instead of leaving it dangling. */
    @Override
    public void tick() {
        // 256 is a squared distance, so the limit is 16 blocks; the null checks cover ticks that
        // run without a client player.
        if (wumpus.isRemoved() || (minecraft != null && minecraft.player != null
                && wumpus.distanceToSqr(minecraft.player) > 256)) {
            onClose();
        }
    }
}
