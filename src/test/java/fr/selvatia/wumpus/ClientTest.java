/*
 * Checks what the owner sees on a client attached to the integrated server: the profile screen,
 * key bindings, the nickname screen, the HUD card and rendering, and tooltip text and colours.
 * Each test gets a fresh TestGame whose player "Dev" already owns a Wumpus, plus a Minecraft
 * client started on that server. The tests act through the client (interactions, clicks at pixel
 * offsets, key presses, typed text), advance server and client together with tick, then read the
 * result back from the server-side entity or from the client's own copy of it. The client is
 * stopped after every test.
 */
package fr.selvatia.wumpus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import fr.selvatia.wumpus.client.NicknameScreen;
import fr.selvatia.wumpus.client.WumpusKeys;
import fr.selvatia.wumpus.client.WumpusRenderer;
import fr.selvatia.wumpus.client.WumpusScreen;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** What the player sees on the client of the integrated server: screens, keys, HUD, rendering and tooltips. */
class ClientTest {
    /**
     * The field initialisers run in order and depend on each other: the player needs the game, the
     * Wumpus needs its owner, and the client needs both the server and the player.
     */
    private final TestGame game = new TestGame();
    private final ServerPlayer dev = game.loginWithWumpus("Dev");
    private final WumpusEntity wumpus = TestGame.owned(dev);
    private final Minecraft minecraft = Minecraft.start(game.server, dev);

    /**
     * Stops the client started for this test before the next test starts its own.
     */
    @AfterEach
    void stopClient() {
        minecraft.stop();
    }

    /**
     * One step is one server tick followed by one client tick, so a change made on either side
     * needs at least tick(1) before the other side can show it.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.server.tick();
            minecraft.tick();
        }
    }

    /**
     * The client level keeps its own copy of the Wumpus under the server entity's numeric id; the
     * cast yields null if the client has not received that entity yet, so tests tick before
     * calling this.
     */
    private WumpusEntity clientWumpus() {
        return (WumpusEntity) minecraft.level.getEntity(wumpus.getId());
    }

    /**
     * Left button (0) without shift, then one tick so the server handles what the click sent.
     */
    private void click(int x, int y) {
        minecraft.clickMouse(x, y, 0, false);
        tick(1);
    }

    @Test
    void profileScreenButtonsPopupBackpackAndRoles() {
        // The first tick lets the client receive the player and the Wumpus; sneaking then makes an
        // empty-hand interaction open the profile screen.
        tick(1);
        dev.setShiftKeyDown(true);
        tick(1);
        minecraft.gameMode.interact(minecraft.player, clientWumpus(), InteractionHand.MAIN_HAND);
        WumpusScreen screen = assertInstanceOf(WumpusScreen.class, minecraft.screen);
        // The panel is centred in a 427 by 240 window: (427 - 302) / 2 = 62 and (240 - 198) / 2 =
        // 21 with integer division, so every click below is an offset from that corner.
        int left = (427 - 302) / 2;
        int top = (240 - 198) / 2;

        // The button at (140, 85) toggles Stay.
        click(left + 140, top + 85);
        assertTrue(wumpus.isOrderedToSit(), "Stay");
        // (45, 47) opens the status popup; its row at y 130 is the third, DND.
        click(left + 45, top + 47);
        click(left + 190, top + 130);
        assertEquals(WumpusStatus.DND, wumpus.getStatus(), "the popup's third row");

        // Fills the first nine backpack slots so a shift-click has no free unlocked slot to go to.
        for (int i = 0; i < 9; i++) {
            wumpus.getBackpack().setItem(i, new ItemStack(Items.EMERALD, 64));
        }
        dev.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        tick(1);
        // The final true makes this a shift-click on the player's first inventory slot, which
        // should move the diamonds into the backpack.
        minecraft.clickMouse(left + 140, top + 180, 0, true);
        tick(1);
        assertEquals(5, dev.getInventory().getItem(0).getCount(), "the locked slots refuse it");
        // Freeing slot 8 gives the same shift-click a target, so the whole stack lands there.
        wumpus.getBackpack().setItem(8, ItemStack.EMPTY);
        minecraft.clickMouse(left + 140, top + 180, 0, true);
        tick(1);
        assertTrue(wumpus.getBackpack().getItem(8).is(Items.DIAMOND), "into the free unlocked slot");

        // Hovering over (10, 94) shows the role tooltip; renderFrame also saves the frame as
        // target/profile.png and collects every drawn string.
        minecraft.mouseX = left + 10;
        minecraft.mouseY = top + 94;
        GuiGraphics frame = minecraft.renderFrame(Path.of("target/profile.png"));
        assertTrue(frame.texts.contains("Healer"), frame.texts.toString());
        // "9 / 27": nine filled slots out of the largest backpack size.
        assertTrue(frame.texts.contains("Backpack") && frame.texts.contains("9 / 27"), frame.texts.toString());
        // A house and the Online status are set before clicking the ultimate button; Bravery's
        // ultimate is named Rallying Cry.
        wumpus.setWumpusLevel(3);
        wumpus.setHouse(WumpusHouse.BRAVERY);
        wumpus.setStatus(WumpusStatus.ONLINE);
        tick(1);
        click(left + 200, top + 85);
        assertTrue(TestGame.lastTold(dev).endsWith("used Rallying Cry!"), "the ultimate button");
        // The popup's row at y 148 is Offline, which removes the Wumpus, gives back its plush and
        // closes the screen.
        click(left + 45, top + 47);
        click(left + 190, top + 148);
        assertTrue(wumpus.isRemoved() && dev.getInventory().items.stream().anyMatch(s -> s.is(ModItems.WUMPUS_PLUSH.get())),
                "the popup's offline row puts him in his plush");
        assertNull(minecraft.screen);
        // The profile screen does not pause the game.
        assertFalse(screen.isPauseScreen());
    }

    @Test
    void keysSendOnePacketAPressAndIgnoreSpam() {
        // Two G presses in the same tick: the count of "is coming!" must stay at one. Splitting
        // with limit -1 keeps trailing empty strings, so the part count minus one is the number of
        // matches, e.g. "X is coming!" splits into 2 parts, one match.
        tick(1);
        minecraft.pressKey(GLFW.GLFW_KEY_G);
        minecraft.pressKey(GLFW.GLFW_KEY_G);
        tick(1);
        assertEquals(1, TestGame.told(dev).split("is coming!", -1).length - 1, "the second press is within 10 ticks");
        // After ten more ticks the same key is accepted again.
        tick(10);
        minecraft.pressKey(GLFW.GLFW_KEY_G);
        tick(1);
        assertEquals(2, TestGame.told(dev).split("is coming!", -1).length - 1);

        tick(10);
        // R asks for the ultimate, which is refused while the Wumpus has no house.
        minecraft.pressKey(GLFW.GLFW_KEY_R);
        tick(1);
        assertTrue(TestGame.lastTold(dev).endsWith("needs a HypeSquad house first."));

        // The status key is bound to K only for this test and set back to unbound afterwards,
        // since WumpusKeys.STATUS is static and shared by every test; one press moves Online to
        // Idle.
        WumpusKeys.STATUS.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_K));
        tick(10);
        minecraft.pressKey(GLFW.GLFW_KEY_K);
        tick(1);
        WumpusKeys.STATUS.setKey(InputConstants.UNKNOWN);
        assertEquals(WumpusStatus.IDLE, wumpus.getStatus(), "the status key cycles it");
    }

    @Test
    void theNicknameScreenRenamesOnEnterOnly() {
        // Holding the nickname item while interacting with the Wumpus opens the naming screen
        // instead of the usual interaction.
        dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WUMPUS_NICKNAME.get()));
        tick(1);
        minecraft.gameMode.interact(minecraft.player, clientWumpus(), InteractionHand.MAIN_HAND);
        assertInstanceOf(NicknameScreen.class, minecraft.screen);
        minecraft.typeText("Bob");
        // 256 is GLFW's Escape key code: the screen closes and the typed name is dropped.
        minecraft.pressKey(256);
        tick(1);
        assertFalse(wumpus.hasCustomName(), "Esc keeps the name");

        // Using the item in the air also opens the screen, aimed at the nearest owned Wumpus
        // within 8 blocks.
        minecraft.gameMode.useItem(minecraft.player, InteractionHand.MAIN_HAND);
        assertInstanceOf(NicknameScreen.class, minecraft.screen, "used in the air: the nearest within 8");
        minecraft.typeText("Bob");
        // 257 is GLFW's Enter key code; only Enter sends the new name, which then reaches both the
        // server entity and the client copy.
        minecraft.pressKey(257);
        tick(1);
        assertEquals("Bob", wumpus.getCustomName().getString());
        assertEquals("Bob", clientWumpus().getCustomName().getString());
    }

    @Test
    void hudCardGuardianFlashAndRendering() {
        // The ticks before rendering let the level reach the client, so the HUD card shows "Level
        // 10".
        wumpus.setWumpusLevel(10);
        tick(21);
        GuiGraphics hud = minecraft.renderFrame(Path.of("target/hud.png"));
        assertTrue(hud.texts.contains("Wumpus") && hud.texts.contains("Level 10"), hud.texts.toString());
        // SHOW_HUD is static client config shared by all tests, so it is set back to true right
        // after the check.
        WumpusConfig.SHOW_HUD.set(false);
        assertFalse(minecraft.renderFrame(null).texts.contains("Level 10"), "hidden by the client config");
        WumpusConfig.SHOW_HUD.set(true);

        // A 100-point monster hit on the owner of a level 10 Wumpus triggers the Guardian Angel,
        // which the client shows as an item activation of the plush.
        dev.hurt(dev.level().damageSources().mobAttack(EntityType.ZOMBIE.create(dev.level())), 100.0F);
        tick(1);
        assertTrue(minecraft.gameRenderer.getItemActivationItem().is(ModItems.WUMPUS_PLUSH.get()), "the plush flash");

        // 14 boosts give tier 3 and Idle makes the Wumpus sleep: the next frame should batch a "Z"
        // for the sleep bubble and the base animation controller should play the sleep animation.
        wumpus.setBoosts(14);
        wumpus.setStatus(WumpusStatus.IDLE);
        tick(1);
        minecraft.renderFrame(null);
        assertTrue(minecraft.font.batched.contains("Z"), "the sleep bubble");
        assertEquals("animation.wumpus.sleep", clientWumpus().getAnimatableInstanceCache().getManagerForId(0)
                .getAnimationControllers().get("base").getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        assertTrue(clientWumpus().getAnimatableInstanceCache().getTriggeredAnimations().contains("action/ultimate"));
        // The renderer is read back to check the sleep texture and that the crown bone is shown at
        // tier 3.
        WumpusRenderer renderer = (WumpusRenderer) minecraft.getEntityRenderDispatcher().getRenderer(clientWumpus());
        assertEquals("wumpus:textures/entity/wumpus_sleep.png", renderer.getTextureLocation(clientWumpus()).toString());
        assertFalse(renderer.getGeoModel().getAnimationProcessor().getBone("crown").isHidden(), "crowned at tier 3");
        assertNotNull(renderer.getGeoModel().getAnimationProcessor().getBone("head_look"));
        // Renders each house with both Online and Idle; renderFrame(null) saves no image, and a
        // missing texture for any pair fails the test.
        for (WumpusHouse house : WumpusHouse.values()) {
            for (WumpusStatus status : List.of(WumpusStatus.ONLINE, WumpusStatus.IDLE)) {
                wumpus.setHouse(house);
                wumpus.setStatus(status);
                tick(1);
                minecraft.renderFrame(null); // fails on a missing texture
            }
        }
    }

    @Test
    void tooltipsDescribeItemsAndTakeTheModsColours() {
        // Tooltips are built against the client level so their text matches what the player would
        // read.
        Item.TooltipContext context = Item.TooltipContext.of(minecraft.level);
        String badge = lines(new ItemStack(ModItems.HYPESQUAD_BRAVERY.get()), context);
        assertTrue(badge.contains("join House Bravery.") && badge.contains("Bravery: more armor"), badge);
        assertTrue(lines(new ItemStack(ModItems.WUMPUS_NICKNAME.get()), context).contains("within 8 blocks"));

        // Named "Bob" and sent offline with disconnect(true), the Wumpus is expected in the first
        // inventory slot as a plush whose tooltip starts with name, level line and the 60 s rest.
        wumpus.setCustomName(Component.literal("Bob"));
        wumpus.disconnect(true);
        String plush = lines(dev.getInventory().items.get(0), context);
        assertTrue(plush.startsWith("Bob Plush\nLevel 1, tier 0 (0 boosts)\nKnocked out: resting for 60 s"), plush);

        // A colour event built with ordinary tooltip colours: the mod's handler leaves it alone
        // with no screen open and replaces the border and background once a NicknameScreen is
        // open.
        RenderTooltipEvent.Color colors = new RenderTooltipEvent.Color(ItemStack.EMPTY, null, 0, 0, minecraft.font,
                0xF0100010, 0x505000FF, 0x5028007F, List.of());
        MinecraftForge.EVENT_BUS.post(colors);
        assertEquals(0x505000FF, colors.getBorderStart(), "vanilla colours outside the mod's screens");
        minecraft.setScreen(new NicknameScreen(clientWumpus()));
        MinecraftForge.EVENT_BUS.post(colors);
        assertEquals(0xFF5865F2, colors.getBorderStart());
        assertEquals(0xF0111214, colors.getBackground());
    }

    /**
     * Joins the tooltip lines with "\n" so one startsWith or contains can check several lines at
     * once.
     */
    private String lines(ItemStack stack, Item.TooltipContext context) {
        return stack.getTooltipLines(context, minecraft.player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).collect(Collectors.joining("\n"));
    }
}
