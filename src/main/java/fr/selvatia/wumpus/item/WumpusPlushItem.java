/*
 * A Wumpus stored as an item. fromWumpus writes the entity's save data, minus position and
 * transient state, into the stack's custom data, together with a summary that getName and the
 * tooltip read. useOn and use both go to reconnect. With no stored entity, reconnect spawns and
 * befriends a new Wumpus. Otherwise it restores the saved one, its UUID and owner claim, and first
 * enforces the rest delay if the Wumpus was knocked out. The plush is consumed only when reconnect
 * returns true.
 */
package fr.selvatia.wumpus.item;

import fr.selvatia.wumpus.WumpusConfig;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusSkills;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.registry.ModSounds;
import fr.selvatia.wumpus.util.WumpusOwners;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a Wumpus's saved state. Using it places the Wumpus back into the world, or spawns a new one if the plush is
 * empty.
 */
public class WumpusPlushItem extends Item {

    /**
     * Full entity save data, loaded back by reconnect; its presence is what separates a filled
     * plush from an empty one.
     */
    private static final String TAG_ENTITY = "Wumpus";
    /**
     * Game time at capture; with a knocked-out plush it starts the rest countdown.
     */
    private static final String TAG_SINCE = "OfflineSince";
    private static final String TAG_KNOCKED_OUT = "KnockedOut";
    private static final String TAG_NAME = "Name";
    /**
     * Level, boosts, house and name are copied out of the entity data only for the name and
     * tooltip display.
     */
    private static final String TAG_LEVEL = "Level";
    private static final String TAG_BOOSTS = "Boosts";
    private static final String TAG_HOUSE = "House";
    /**
     * The Wumpus UUID is kept here because STRIPPED removes it from the entity data.
     */
    private static final String TAG_ID = "WumpusId";

    /** Entity data left out when the Wumpus is saved into the plush. */
    private static final String[] STRIPPED = {
            "UUID", "Pos", "Motion", "Rotation", "FallDistance", "Fire", "Air", "OnGround",
            "PortalCooldown", "Passengers", "leash", "Leash", "ActiveEffects", "HurtTime",
            "HurtByTimestamp", "DeathTime", "Brain"
    };

    public WumpusPlushItem(Properties properties) {
        super(properties);
    }

    public static ItemStack fromWumpus(WumpusEntity wumpus, boolean knockedOut) {
        CompoundTag entity = new CompoundTag();
        // saveWithoutId leaves out the entity type id, since reconnect always creates a WUMPUS.
        wumpus.saveWithoutId(entity);
        for (String key : STRIPPED) {
            entity.remove(key);
        }

        CompoundTag data = new CompoundTag();
        data.put(TAG_ENTITY, entity);
        data.putUUID(TAG_ID, wumpus.getUUID());
        data.putLong(TAG_SINCE, wumpus.level().getGameTime());
        data.putBoolean(TAG_KNOCKED_OUT, knockedOut);
        data.putInt(TAG_LEVEL, wumpus.getWumpusLevel());
        data.putInt(TAG_BOOSTS, wumpus.getBoosts());
        // Stored as an ordinal and read back with WumpusHouse.byId, so reordering the enum
        // constants would change the house of existing plushes.
        data.putInt(TAG_HOUSE, wumpus.getHouse().ordinal());
        // The name is flattened to plain text, so it is only a label for getName and is not
        // restored from here.
        if (wumpus.hasCustomName() && wumpus.getCustomName() != null) {
            data.putString(TAG_NAME, wumpus.getCustomName().getString());
        }

        ItemStack stack = new ItemStack(ModItems.WUMPUS_PLUSH.get());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        return stack;
    }

    private static CompoundTag data(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data reads as an empty tag, which every reader treats as an empty
        // plush: no entity, not knocked out, numbers zero.
        return data == null ? new CompoundTag() : data.copyTag();
    }

    @Override
    public Component getName(ItemStack stack) {
        CompoundTag data = data(stack);
        if (data.contains(TAG_NAME)) {
            return Component.translatable("item.wumpus.wumpus_plush.named", data.getString(TAG_NAME));
        }
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        CompoundTag data = data(stack);
        if (!data.contains(TAG_ENTITY)) {
            tooltip.add(Component.translatable("item.wumpus.wumpus_plush.empty").withStyle(ChatFormatting.GRAY));
            return;
        }
        int boosts = data.getInt(TAG_BOOSTS);
        tooltip.add(Component.translatable("item.wumpus.wumpus_plush.stats",
                        data.getInt(TAG_LEVEL), WumpusSkills.tier(boosts), boosts)
                .withStyle(ChatFormatting.GRAY));
        WumpusHouse house = WumpusHouse.byId(data.getInt(TAG_HOUSE));
        if (house != WumpusHouse.NONE) {
            tooltip.add(house.displayName());
        }

        Level level = context.level();
        // Example: captured at tick 1000 with a delay of 600 and the current time 1300 gives 300
        // ticks left, shown as (300+19)/20 = 15 seconds; adding 19 rounds up, so a single tick
        // left still shows 1.
        long remaining = level != null && data.getBoolean(TAG_KNOCKED_OUT)
                ? data.getLong(TAG_SINCE) + WumpusConfig.reconnectDelayTicks() - level.getGameTime()
                : 0L;
        // Without a level, or without a knockout, remaining is 0 and the plush shows as ready.
        if (remaining > 0) {
            tooltip.add(Component.translatable("item.wumpus.wumpus_plush.resting", (remaining + 19) / 20)
                    .withStyle(ChatFormatting.RED));
        } else {
            tooltip.add(Component.translatable("item.wumpus.wumpus_plush.ready").withStyle(ChatFormatting.GREEN));
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        if (player == null) {
            return InteractionResult.PASS;
        }

        if (context.getLevel() instanceof ServerLevel level) {
            BlockPos clicked = context.getClickedPos();
            // A clicked block without collision, such as tall grass, is used as the spawn cell; a
            // solid block places the Wumpus on the adjacent side that was clicked.
            BlockPos pos = level.getBlockState(clicked).getCollisionShape(level, clicked).isEmpty()
                    ? clicked
                    : clicked.relative(context.getClickedFace());
            return reconnect(level, player, context.getItemInHand(), Vec3.atBottomCenterOf(pos))
                    ? InteractionResult.CONSUME
                    : InteractionResult.FAIL;
        }
        // The client returns SUCCESS without acting so the arm swings; the server decides the
        // outcome.
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel serverLevel) {
            // Pitch 0 keeps the offset horizontal: 1.5 blocks in front of the player, in the
            // direction of their yaw.
            Vec3 front = player.position().add(Vec3.directionFromRotation(0.0F, player.getYRot()).scale(1.5));
            return reconnect(serverLevel, player, stack, front) ? InteractionResultHolder.consume(stack)
                    : InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.success(stack);
    }

    private static boolean reconnect(ServerLevel level, Player player, ItemStack stack, Vec3 pos) {
        CompoundTag data = data(stack);
        // The entity is created before any check; when a check fails it is simply never added to
        // the world.
        WumpusEntity wumpus = ModEntities.WUMPUS.get().create(level);
        if (wumpus == null) {
            return false;
        }

        boolean fresh = !data.contains(TAG_ENTITY);
        boolean knockedOut = data.getBoolean(TAG_KNOCKED_OUT);
        // Only knocked-out plushes have to wait; one captured in any other way reconnects at once.
        if (!fresh && knockedOut) {
            long remaining = data.getLong(TAG_SINCE) + WumpusConfig.reconnectDelayTicks() - level.getGameTime();
            if (remaining > 0) {
                player.displayClientMessage(Component.translatable("message.wumpus.reconnect.wait", (remaining + 19) / 20),
                        true);
                return false;
            }
        }

        if (!fresh) {
            wumpus.load(data.getCompound(TAG_ENTITY));
        }

        // Reapplying the saved UUID keeps the Wumpus's identity the same across trips into and out
        // of the plush.
        UUID identity = !fresh && data.hasUUID(TAG_ID) ? data.getUUID(TAG_ID) : null;
        if (identity != null) {
            wumpus.setUUID(identity);
        }
        boolean own = !fresh && player.getUUID().equals(wumpus.getOwnerUUID());
        // mayAdopt is asked for new Wumpuses and for restoring one's own Wumpus with a known
        // identity; a plush holding someone else's Wumpus skips this check.
        if ((fresh || own && identity != null) && !WumpusEntity.mayAdopt(player, identity)) {
            return false;
        }

        // Adding 180 to the player's yaw makes the Wumpus face back toward the player; head and
        // body are set to match so it doesn't turn on its first tick.
        wumpus.moveTo(pos.x, pos.y, pos.z, player.getYRot() + 180.0F, 0.0F);
        wumpus.setYHeadRot(wumpus.getYRot());
        wumpus.setYBodyRot(wumpus.getYRot());

        if (fresh) {
            // A new Wumpus is initialised before it is added to the world, and befriended only
            // after it has been added.
            wumpus.finalizeSpawn(level, level.getCurrentDifficultyAt(wumpus.blockPosition()), MobSpawnType.MOB_SUMMONED,
                    null);
            level.addFreshEntity(wumpus);
            wumpus.befriend(player);
        } else {
            if (own) {
                // Records the player as owner of this UUID again, only when the saved owner is the
                // player using the plush.
                WumpusOwners.get(level.getServer()).claim(player.getUUID(), wumpus.getUUID());
            }
            wumpus.comeOnline();
            wumpus.refreshStats();
            // refreshStats runs first so getMaxHealth is current; a knocked-out Wumpus comes back
            // at half health, others at full.
            wumpus.setHealth(knockedOut ? wumpus.getMaxHealth() * 0.5F : wumpus.getMaxHealth());
            level.addFreshEntity(wumpus);

            level.sendParticles(
                    wumpus.houseDust(1.2F),
                    wumpus.getX(), wumpus.getY() + 0.6, wumpus.getZ(),
                    24, 0.3, 0.5, 0.3, 0.0
            );
            level.sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    wumpus.getX(), wumpus.getY() + 0.6, wumpus.getZ(),
                    8, 0.3, 0.4, 0.3, 0.0
            );
            level.playSound(null, wumpus.getX(), wumpus.getY(), wumpus.getZ(), ModSounds.JOIN.get(), SoundSource.NEUTRAL,
                    1.0F, 1.0F);
            player.displayClientMessage(Component.translatable("message.wumpus.online", wumpus.getDisplayName())
                    .withStyle(ChatFormatting.GREEN), true);
        }
        // Reached only on success; each early return false leaves the plush in the hand.
        stack.shrink(1);
        return true;
    }
}
