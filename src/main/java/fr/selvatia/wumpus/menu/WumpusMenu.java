/*
 * Server and client build the same slot list for a Wumpus's profile, so slot indexes match on both
 * sides: the backpack slots first, then the player's 27 main slots, then the 9 hotbar slots.
 * Backpack items live in the Wumpus's own container. Slots past the unlocked count still show
 * their items but refuse new ones, and shift-click fills only unlocked slots. Screen buttons
 * arrive as clickMenuButton ids and act on the Wumpus only for its owner. The menu stays open
 * while the Wumpus is alive, owned by the player and within 8 blocks.
 */
package fr.selvatia.wumpus.menu;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusSkills;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The Wumpus profile menu: the backpack (only the slots its level unlocks take items) above the player's inventory,
 * where {@code WumpusScreen} draws them, and the profile buttons.
 */
public class WumpusMenu extends AbstractContainerMenu {

    /**
     * Also the size of the placeholder container, so the number of backpack slots is the same
     * whether or not the Wumpus was found.
     */
    private static final int BACKPACK = WumpusSkills.BACKPACK_SIZE;
    private static final int SLOTS_X = 132;
    /**
     * Reach in blocks; stillValid compares it squared (64) against distanceToSqr, which avoids a
     * square root.
     */
    private static final double RANGE = 8.0;

    /**
     * Null when the client could not find the entity; then a placeholder container backs the
     * slots, no slot is unlocked and every button and validity check fails.
     */
    @Nullable
    private final WumpusEntity wumpus;

    /** Client side: finds the Wumpus whose entity id {@link WumpusEntity#openProfile} wrote. */
    public WumpusMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        // Reads the single var-int the opener wrote. An id that is missing on the client, or that
        // belongs to another kind of entity, gives a menu with a null Wumpus.
        this(containerId, inventory,
                inventory.player.level().getEntity(buffer.readVarInt()) instanceof WumpusEntity found ? found : null);
    }

    public WumpusMenu(int containerId, Inventory inventory, @Nullable WumpusEntity wumpus) {
        super(ModMenus.WUMPUS.get(), containerId);
        this.wumpus = wumpus;
        Container backpack = wumpus != null ? wumpus.getBackpack() : new SimpleContainer(BACKPACK);
        for (int i = 0; i < BACKPACK; i++) {
            int index = i;
            // Rows of 9 at an 18-pixel pitch: slot 10 sits at x 132 + 18 = 150 and y 20 + 18 = 38.
            addSlot(new Slot(backpack, i, SLOTS_X + i % 9 * 18, 20 + i / 9 * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Checked on each placement, so a level-up unlocks slots without reopening the
                    // menu; the loop copy index is needed because i changes.
                    return index < unlockedSlots();
                }
            });
        }
        // Inventory indexes 9 to 35 are the main rows; the hotbar, indexes 0 to 8, follows at y
        // 172.
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(inventory, i + 9, SLOTS_X + i % 9 * 18, 114 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, SLOTS_X + i * 18, 172));
        }
    }

    @Nullable
    public WumpusEntity getWumpus() {
        return wumpus;
    }

    /** Backpack slots the Wumpus's level unlocks. */
    public int unlockedSlots() {
        return wumpus == null ? 0 : WumpusSkills.backpackSlots(wumpus.getWumpusLevel());
    }

    /**
     * The screen's buttons, for the owner only: 0 wakes or toggles stay/follow, 1 the ultimate, 2 goes offline into
     * the plush, 3 to 5 set the status.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Refusing here keeps non-owners from driving the Wumpus even if they send button ids.
        if (wumpus == null || !wumpus.isOwnedBy(player)) {
            return false;
        }
        switch (id) {
            case 0 -> {
                if (wumpus.isIdle()) {
                    wumpus.wakeUp(false);
                } else {
                    wumpus.setSitting(!wumpus.isOrderedToSit());
                }
            }
            case 1 -> wumpus.tryUltimate(player);
            case 2 -> wumpus.disconnect(false);
            case 3 -> wumpus.setStatus(WumpusStatus.ONLINE);
            case 4 -> wumpus.setStatus(WumpusStatus.IDLE);
            case 5 -> wumpus.setStatus(WumpusStatus.DND);
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Shift-click: backpack to inventory, or inventory into the unlocked backpack slots. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Backpack items go to the player's slots, filled from the hotbar end. Player items go
        // only into slots 0 to unlockedSlots() - 1, which is an empty range when no slot is
        // unlocked.
        boolean moved = index < BACKPACK
                ? moveItemStackTo(stack, BACKPACK, slots.size(), true)
                : moveItemStackTo(stack, 0, unlockedSlots(), false);
        // An empty result stops the caller, which calls quickMoveStack again while the returned
        // stack matches the slot's item; returning the original after a move lets it continue.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu when the Wumpus dies, changes owner, or is more than 8 blocks away.
        return wumpus != null && wumpus.isAlive() && wumpus.isOwnedBy(player)
                && wumpus.distanceToSqr(player) <= RANGE * RANGE;
    }
}
