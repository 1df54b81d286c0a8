// Stand-in for Minecraft, which cannot be had here: the integrated client: mirrors the server, takes input, draws frames.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.SimpleChannel;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * Unlike Minecraft's client, which learns of the world from network packets, this one copies the
 * integrated server's overworld into its level each tick and opens menus through a direct hook on
 * the server player.
 */
public class Minecraft {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    /**
     * Never null and never replaced, whereas Minecraft's level is null until a world is joined.
     */
    public final ClientLevel level = new ClientLevel();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(font);
    private final MinecraftServer server;
    private final UUID playerId;
    public LocalPlayer player;
    public Screen screen;
    // Host input: the cursor, and shift held during a click.
    public double mouseX = -1;
    public double mouseY = -1;
    public boolean shiftDown;

    private Minecraft(MinecraftServer server, UUID playerId) {
        this.server = server;
        this.playerId = playerId;
    }

    public static Minecraft getInstance() { return instance; }

    /** Starts the client of the integrated server, controlling this player. */
    public static Minecraft start(MinecraftServer server, ServerPlayer player) {
        Minecraft minecraft = new Minecraft(server, player.getUUID());
        instance = minecraft;
        SimpleChannel.localSender = () -> instance == minecraft ? minecraft.serverPlayer() : null;
        SimpleChannel.localPlayer = () -> instance == minecraft ? minecraft.playerId : null;
        ServerPlayer.menuListener = (opener, menu, buffer, title) -> {
            if (instance == minecraft && minecraft.player != null && opener.server == server && opener.getUUID().equals(minecraft.playerId)) {
                minecraft.openMenu(menu.getType(), menu.containerId, buffer, title);
            }
        };
        minecraft.mirror();
        return minecraft;
    }

    public void stop() {
        if (instance == this) {
            instance = null;
            SimpleChannel.localSender = null;
            SimpleChannel.localPlayer = null;
        }
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public ServerPlayer serverPlayer() { return server.getPlayerList().getPlayer(playerId); }
    public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** After a server tick. */
    public void tick() {
        mirror();
        for (Entity entity : level.entityList()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        gameRenderer.tick();
        if (screen != null) {
            screen.tick();
        }
        // Only the Post client tick event is posted; Forge also posts a Pre event before the
        // client's tick work.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    private void mirror() {
        level.setGameTime(server.overworld().getGameTime());
        for (Entity original : server.overworld().getAllEntities()) {
            if (original.isRemoved()) {
                continue;
            }
            Entity copy = level.getEntity(original.getId());
            if (copy == null || copy.getType() != original.getType()) {
                copy = copyOf(original);
                if (copy == null) {
                    continue;
                }
                copy.setId(original.getId());
                level.addFreshEntity(copy);
            }
            if (original instanceof LivingEntity living) {
                ((LivingEntity) copy).copyAttributeBases(living);
            }
            copy.load(original.saveWithoutId(new CompoundTag()));
            if (!original.hasCustomName()) {
                copy.setCustomName(null);
            }
            if (original instanceof Player sneaking) {
                ((Player) copy).setShiftKeyDown(sneaking.isShiftKeyDown());
            }
            copy.getEntityData().copyFrom(original.getEntityData());
            if (original instanceof GeoEntity animated && copy instanceof GeoEntity animatedCopy) {
                for (String[] trigger : animated.getAnimatableInstanceCache().takeUnsent()) {
                    animatedCopy.triggerAnim(trigger[0], trigger[1]);
                }
            }
        }
        for (Entity copy : level.entityList()) {
            Entity original = server.overworld().getEntity(copy.getId());
            if (original == null || original.isRemoved()) {
                copy.discard();
                if (copy == player) {
                    player = null;
                }
            }
        }
        syncMenu();
    }

    private Entity copyOf(Entity original) {
        if (!(original instanceof Player)) {
            return original.getType().create(level);
        }
        String name = original.getName().getString();
        if (!original.getUUID().equals(playerId)) {
            return new Player(level, original.getUUID(), name) {
            };
        }
        player = new LocalPlayer(this, level, playerId, name);
        return player;
    }

    /** The client menu shows what the server menu holds. */
    public void syncMenu() {
        ServerPlayer server = serverPlayer();
        if (player == null || server == null || player.containerMenu == player.inventoryMenu) {
            return;
        }
        AbstractContainerMenu shown = player.containerMenu;
        AbstractContainerMenu held = server.containerMenu;
        if (shown.containerId != held.containerId) {
            player.clientSideCloseContainer();
            return;
        }
        for (int i = 0; i < Math.min(shown.slots.size(), held.slots.size()); i++) {
            shown.slots.get(i).set(held.slots.get(i).getItem().copy());
        }
        shown.setCarried(held.getCarried().copy());
    }

    public void setScreen(Screen next) {
        // Unlike Minecraft, the previous screen gets no removed() call, and the new one is sized
        // to a fixed 427 by 240 rather than the window's scaled size.
        screen = next;
        if (next != null) {
            next.init(this, WIDTH, HEIGHT);
        }
    }

    /** The client half of a menu the player opened on the server. */
    private <T extends AbstractContainerMenu> void openMenu(MenuType<T> type, int containerId, FriendlyByteBuf buf, Component title) {
        T menu = type.create(containerId, player.getInventory(), buf);
        player.containerMenu = menu;
        syncMenu();
        Screen opened = MenuScreens.create(type, menu, player.getInventory(), title);
        if (opened != null) {
            setScreen(opened);
        }
    }

    /** To the open screen, else F1 hides the GUI, F3 shows the debug screen, others go to the key mappings. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(key, 0, 0);
        } else if (key == 290) {
            options.hideGui = !options.hideGui;
        } else if (key == 292) {
            debugOverlay.toggleOverlay();
        } else {
            KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(key));
        }
    }

    public void typeText(String text) {
        for (char c : text.toCharArray()) {
            if (screen != null) {
                screen.charTyped(c, 0);
            }
        }
    }

    public void clickMouse(double x, double y, int button, boolean shift) {
        mouseX = x;
        mouseY = y;
        shiftDown = shift;
        if (screen != null) {
            screen.mouseClicked(x, y, button);
        }
        shiftDown = false;
    }

    /** Written as PNG unless png is null. */
    public GuiGraphics renderFrame(Path png) {
        // Entities are drawn with a fresh pose stack, not placed relative to a camera, at full
        // brightness and partial tick 1, whereas the real client draws the level through its
        // camera.
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.fill(0, 0, WIDTH, HEIGHT, 0xFF7BA4D8);
        font.batched.clear();
        MultiBufferSource buffers = new MultiBufferSource() {
        };
        for (Entity entity : level.entityList()) {
            EntityRenderer<? super Entity> renderer = entityRenderDispatcher.getRenderer(entity);
            if (renderer != null) {
                renderer.render(entity, entity.getYRot(), 1.0F, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
            }
        }
        DeltaTracker frame = new DeltaTracker() {
        };
        LayeredDraw.HUD.layers().values().forEach(layer -> layer.render(graphics, frame));
        graphics.renderItem(gameRenderer.getItemActivationItem(), WIDTH / 2 - 8, HEIGHT / 2 - 8);
        if (screen != null) {
            screen.render(graphics, (int) mouseX, (int) mouseY, 1.0F);
        }
        if (png != null) {
            try {
                ImageIO.write(image, "png", png.toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return graphics;
    }
}
