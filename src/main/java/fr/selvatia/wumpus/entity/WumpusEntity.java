/*
 * Runs a tameable companion mob on Minecraft Forge with GeckoLib animation. Its level, XP, boosts,
 * house, cast timer, cooldown seconds and status live in synced entity data so that both sides
 * read them. Player interactions are routed by the held item into feeding, boosting, house
 * changes, sitting or the profile menu. Each server tick counts down cooldowns, then handles
 * regeneration, the healing zone, the pending heal, the ownership ledger check, owner presence and
 * auto-idle, and then the heals, cleanses, auras and companion XP that scale with level, tier and
 * house. A tamed Wumpus that dies becomes a plush item instead, through disconnect, and
 * refreshStats reapplies the scaled attributes after every change to level, tier, house or tame
 * state.
 */
package fr.selvatia.wumpus.entity;

import fr.selvatia.wumpus.WumpusConfig;
import fr.selvatia.wumpus.item.HypeSquadBadgeItem;
import fr.selvatia.wumpus.item.WumpusPlushItem;
import fr.selvatia.wumpus.menu.WumpusMenu;
import fr.selvatia.wumpus.registry.ModEffects;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.registry.ModSounds;
import fr.selvatia.wumpus.util.WumpusAdvancements;
import fr.selvatia.wumpus.util.WumpusOwners;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Wumpus: a tameable companion that levels up, takes Nitro boosts, joins a
 * HypeSquad house, heals and cleanses its owner, buffs allies and can go idle
 * when its owner is away.
 */
public class WumpusEntity extends TamableAnimal implements GeoEntity {
    // --- synced data ---
    private static final EntityDataAccessor<Integer> DATA_LEVEL = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    /**
     * These values sit in synced entity data so that client code such as clientEffects and
     * baseAnimation sees what the server set. Level and boosts are clamped on every write, and XP
     * is held at 0 once the level reaches WumpusSkills.MAX_LEVEL.
     */
    private static final EntityDataAccessor<Integer> DATA_XP = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_BOOSTS = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    /**
     * Stores a WumpusHouse ordinal that getHouse decodes with byId. Saves write the house key
     * string instead, and readAdditionalSaveData maps that key back by searching
     * WumpusHouse.values().
     */
    private static final EntityDataAccessor<Integer> DATA_HOUSE = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    /**
     * Holds the remaining cast ticks of a pending heal, so any value above 0 makes isCasting true
     * on both sides.
     */
    private static final EntityDataAccessor<Integer> DATA_CASTING = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    /**
     * Both cooldown values are published in whole seconds, rounded up from the server-only tick
     * counters each server tick, so display code never needs the tick fields themselves.
     */
    private static final EntityDataAccessor<Integer> DATA_ULTIMATE_SECONDS = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_GUARDIAN_SECONDS = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);
    /**
     * Holds a WumpusStatus ordinal and starts at ONLINE; changeStatus and comeOnline are the only
     * writers outside loading.
     */
    private static final EntityDataAccessor<Integer> DATA_STATUS = SynchedEntityData.defineId(WumpusEntity.class, EntityDataSerializers.INT);

    // --- animations ---
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.wumpus.idle");
    /**
     * The looping clips are picked every frame by baseAnimation on the "base" controller.
     */
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.wumpus.walk");
    private static final RawAnimation SIT = RawAnimation.begin().thenLoop("animation.wumpus.sit");
    private static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("animation.wumpus.sleep");
    /**
     * The thenPlay clips run once each. They are registered by name on the "action" controller and
     * started with triggerAnim("action", name).
     */
    private static final RawAnimation WAVE = RawAnimation.begin().thenPlay("animation.wumpus.wave");
    private static final RawAnimation HEAL = RawAnimation.begin().thenPlay("animation.wumpus.heal");
    private static final RawAnimation HAPPY = RawAnimation.begin().thenPlay("animation.wumpus.happy");
    private static final RawAnimation ULTIMATE = RawAnimation.begin().thenPlay("animation.wumpus.ultimate");
    private static final RawAnimation EAT = RawAnimation.begin().thenPlay("animation.wumpus.eat");

    /**
     * RGB components in the 0 to 1 range, used for the pink dust of boosts and of the tier
     * particles.
     */
    public static final Vector3f NITRO_PINK = new Vector3f(1.0f, 0.45f, 0.95f);
    /** Discord blurple, used for chat highlights. */
    public static final int BLURPLE = 0x5865F2;
    /** Ticks the cast animation plays before a heal lands. */
    private static final int CAST_TICKS = 15;
    /** Ticks spent away before a returning owner gets greeted. */
    private static final int OWNER_AWAY_TICKS = 600;

    /**
     * GeckoLib keeps per-entity animation state here, and getAnimatableInstanceCache returns it.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The container always has BACKPACK_SIZE slots; WumpusSkills.backpackSlots only reports how
     * many of them a level offers. Its contents are saved slot by slot and dropped on the ground
     * by goWild.
     */
    private final SimpleContainer backpack = new SimpleContainer(WumpusSkills.BACKPACK_SIZE);

    // --- server-side timers ---
    private int healCooldown;
    /**
     * Ability cooldowns in ticks, live only on the server. serverTick lowers each one toward 0,
     * and 0 means the ability is ready. All five are saved, while the cast, zone and presence
     * timers below are not.
     */
    private int cleanseCooldown;
    private int ultimateCooldown;
    private int guardianCooldown;
    private int snackCooldown;
    /**
     * castTicks counts down from CAST_TICKS. The target is kept as a UUID and looked up again in
     * finishHeal, so a target that has left the level is simply skipped.
     */
    private int castTicks;
    @Nullable
    private UUID castTarget;
    /**
     * Counts ticks spent within aura range while standing; every 1200 of them gives 2 XP.
     */
    private int companionXpTimer;
    /**
     * zoneTicks is the remaining length of the Balance healing zone, and zoneCenter is where the
     * zone was placed.
     */
    private int zoneTicks;
    @Nullable
    private Vec3 zoneCenter;
    /** Ticks the owner has been absent or far away — drives the return greeting. */
    private int ownerAwayTicks;
    /** Ticks the owner has been out of range — drives auto-idle. */
    private int awayTicks;
    /** Idle was set automatically rather than by the owner. */
    private boolean autoIdle;
    /**
     * Starts at 100, so a Wumpus that has just loaded waits at least 100 ticks before it can wave
     * at a stranger. The value is not saved.
     */
    private int waveCooldown = 100;

    public WumpusEntity(EntityType<? extends WumpusEntity> type, Level level) {
        super(type, level);
        // Starts untamed. The second argument false skips applyTamingSideEffects, so refreshStats
        // does not run while the entity is being built.
        setTame(false, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 16 health here matches the untamed value that refreshStats sets; tamed health comes
        // from WumpusSkills.maxHealth.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 24.0D)
                .add(Attributes.ARMOR, 2.0D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority. Floating comes first, and an ordered sit at 2 outranks
        // panic, tempting, following and strolling.
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        goalSelector.addGoal(3, new TamableAnimal.TamableAnimalPanicGoal(this, 1.4D));
        // Players holding a biscuit lure the Wumpus at speed 1.1. The false flag means sudden
        // player movement does not scare it off.
        goalSelector.addGoal(4, new TemptGoal(this, 1.1D, stack -> stack.is(ModItems.WUMPUS_BISCUIT.get()), false));
        // Follows at speed 1.15, starting when the owner is more than 6 blocks away and stopping
        // within 2.5.
        goalSelector.addGoal(5, new FollowOwnerGoal(this, 1.15D, 6.0F, 2.5F));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Level starts at 1, the lowest value the clamps in setWumpusLevel and
        // readAdditionalSaveData allow.
        builder.define(DATA_LEVEL, 1);
        builder.define(DATA_XP, 0);
        builder.define(DATA_BOOSTS, 0);
        builder.define(DATA_HOUSE, 0);
        builder.define(DATA_CASTING, 0);
        builder.define(DATA_ULTIMATE_SECONDS, 0);
        builder.define(DATA_GUARDIAN_SECONDS, 0);
        builder.define(DATA_STATUS, WumpusStatus.ONLINE.ordinal());
    }

    // --- accessors ---

    public int getWumpusLevel() {
        return entityData.get(DATA_LEVEL);
    }

    public int getXp() {
        return entityData.get(DATA_XP);
    }

    public int getBoosts() {
        return entityData.get(DATA_BOOSTS);
    }

    public int getTier() {
        // The tier is never stored; it is recomputed from the boost count on each call.
        return WumpusSkills.tier(getBoosts());
    }

    public WumpusHouse getHouse() {
        return WumpusHouse.byId(entityData.get(DATA_HOUSE));
    }

    public boolean isCasting() {
        return entityData.get(DATA_CASTING) > 0;
    }

    public int getUltimateSeconds() {
        return entityData.get(DATA_ULTIMATE_SECONDS);
    }

    public int getGuardianSeconds() {
        return entityData.get(DATA_GUARDIAN_SECONDS);
    }

    public SimpleContainer getBackpack() {
        return backpack;
    }

    public boolean isGuardianReady() {
        // Reads the server-only guardianCooldown, so the answer is only meaningful on the server.
        // The config switch can turn the ability off even when every other condition holds.
        return isTame() && !isIdle() && getWumpusLevel() >= WumpusSkills.LEVEL_GUARDIAN && guardianCooldown <= 0
                && WumpusConfig.guardianAngel();
    }

    public WumpusStatus getStatus() {
        return WumpusStatus.byId(entityData.get(DATA_STATUS));
    }

    public boolean isIdle() {
        return getStatus() == WumpusStatus.IDLE;
    }

    /** Do Not Disturb: suppresses effects, sounds and most messages. */
    public boolean isQuiet() {
        return getStatus() == WumpusStatus.DND;
    }

    /** Manual status change; clears the auto-idle flag. */
    public void setStatus(WumpusStatus status) {
        changeStatus(status, false);
    }

    /**
     * Does nothing when the status is unchanged. Otherwise it writes the new status, marks
     * autoIdle only for automatic switches to IDLE, sits on entering IDLE, and stands only when
     * leaving IDLE. Manual changes also send the owner an action-bar message coloured by the
     * status.
     */
    private void changeStatus(WumpusStatus status, boolean automatic) {
        WumpusStatus old = getStatus();
        if (old == status) {
            return;
        }
        entityData.set(DATA_STATUS, status.ordinal());
        // For example, an owner who sets IDLE by hand leaves autoIdle false, so serverTick will
        // not wake the Wumpus when the owner walks back.
        autoIdle = automatic && status == WumpusStatus.IDLE;
        if (status == WumpusStatus.IDLE) {
            // Cancels any pending heal, so finishHeal cannot fire while the Wumpus sleeps.
            castTicks = 0;
            castTarget = null;
            entityData.set(DATA_CASTING, 0);
            setSitting(true);
        } else if (old == WumpusStatus.IDLE) {
            setSitting(false);
        }
        if (!automatic && !level().isClientSide && getOwner() instanceof Player owner) {
            owner.displayClientMessage(Component.translatable("message.wumpus.status." + status.key(), getDisplayName())
                    .withStyle(Style.EMPTY.withColor(status.color())), true);
        }
    }

    /** Forces the status back to online and stands up. */
    public void comeOnline() {
        // Writes the status directly rather than through changeStatus. That skips the
        // unchanged-status check and the owner message, and it always stands the Wumpus up and
        // restarts the auto-idle count.
        entityData.set(DATA_STATUS, WumpusStatus.ONLINE.ordinal());
        autoIdle = false;
        awayTicks = 0;
        setSitting(false);
    }

    /** Wakes from idle and tells the owner. */
    public void wakeUp(boolean startled) {
        // Wakes through changeStatus with automatic set, so the generic status message is
        // suppressed and the wake message below replaces it; startled picks the hurt wording.
        if (!isIdle()) {
            return;
        }
        changeStatus(WumpusStatus.ONLINE, true);
        if (!level().isClientSide && getOwner() instanceof Player owner) {
            owner.displayClientMessage(Component.translatable(startled
                    ? "message.wumpus.wakes_hurt" : "message.wumpus.wakes", getDisplayName()), true);
        }
    }

    public void setWumpusLevel(int level) {
        // Levels outside 1 to MAX_LEVEL are clamped, and reaching the cap wipes leftover XP.
        // refreshStats then applies the new scale and health.
        entityData.set(DATA_LEVEL, Mth.clamp(level, 1, WumpusSkills.MAX_LEVEL));
        if (getWumpusLevel() >= WumpusSkills.MAX_LEVEL) {
            entityData.set(DATA_XP, 0);
        }
        refreshStats();
    }

    public void setBoosts(int boosts) {
        // Boost counts are clamped to 0 to MAX_BOOSTS before the tier is derived from them.
        entityData.set(DATA_BOOSTS, Mth.clamp(boosts, 0, WumpusSkills.MAX_BOOSTS));
        refreshStats();
    }

    public void setHouse(WumpusHouse house) {
        entityData.set(DATA_HOUSE, house.ordinal());
        refreshStats();
    }

    /** Clears all ability cooldowns. */
    public void resetCooldowns() {
        healCooldown = 0;
        cleanseCooldown = 0;
        ultimateCooldown = 0;
        guardianCooldown = 0;
        snackCooldown = 0;
    }

    /** Reapplies level/tier/house scaled stats. Safe to call any time. */
    public void refreshStats() {
        // Runs on the server only. Untamed Wumpuses get a flat 16 health; tamed ones get a level-
        // and tier-based value. A rise in max health heals the difference, and a drop trims
        // current health. For example, going from 16 to 20 heals 4, while going from 20 to 16 with
        // 18 health sets health to 16.
        if (level().isClientSide) {
            return;
        }
        double hp = isTame() ? WumpusSkills.maxHealth(getWumpusLevel(), getTier()) : 16.0D;
        AttributeInstance health = getAttribute(Attributes.MAX_HEALTH);
        if (health != null && health.getBaseValue() != hp) {
            double delta = hp - health.getBaseValue();
            health.setBaseValue(hp);
            if (delta > 0) {
                heal((float) delta);
            } else if (getHealth() > getMaxHealth()) {
                setHealth(getMaxHealth());
            }
        }
        // Scale and armor are applied whether or not the Wumpus is tame, using its current level
        // and house.
        setBase(Attributes.SCALE, WumpusSkills.scale(getWumpusLevel()));
        setBase(Attributes.ARMOR, WumpusSkills.armor(getHouse()));
    }

    private void setBase(Holder<Attribute> attr, double value) {
        // Only writes when the base value differs, so repeated refreshStats calls leave attributes
        // untouched.
        AttributeInstance instance = getAttribute(attr);
        if (instance != null && instance.getBaseValue() != value) {
            instance.setBaseValue(value);
        }
    }

    @Override
    protected void applyTamingSideEffects() {
        // Runs when tame state changes with side effects on, so health switches between the
        // untamed 16 and the tamed value.
        refreshStats();
    }

    // --- persistence ---

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // House and status are saved by key string, not by ordinal.
        tag.putInt("WumpusLevel", getWumpusLevel());
        tag.putInt("WumpusXp", getXp());
        tag.putInt("NitroBoosts", getBoosts());
        tag.putString("House", getHouse().key());
        tag.putString("Status", getStatus().key());
        tag.putBoolean("AutoIdle", autoIdle);

        // Only non-empty slots are written, each carrying its index in a Slot byte.
        ListTag items = new ListTag();
        for (int i = 0; i < backpack.getContainerSize(); i++) {
            ItemStack stack = backpack.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putByte("Slot", (byte) i);
                // stack.save writes the item fields into slotTag, so the Slot byte and the item
                // share one compound.
                items.add(stack.save(registryAccess(), slotTag));
            }
        }
        tag.put("Backpack", items);

        // Only the five ability cooldowns persist. The pending cast, healing zone, companion timer
        // and away counters reset when the entity is reloaded.
        tag.putInt("HealCooldown", healCooldown);
        tag.putInt("CleanseCooldown", cleanseCooldown);
        tag.putInt("UltimateCooldown", ultimateCooldown);
        tag.putInt("GuardianCooldown", guardianCooldown);
        tag.putInt("SnackCooldown", snackCooldown);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, which the clamp turns into level 1.
        entityData.set(DATA_LEVEL, Mth.clamp(tag.getInt("WumpusLevel"), 1, WumpusSkills.MAX_LEVEL));
        entityData.set(DATA_XP, Math.max(0, tag.getInt("WumpusXp")));
        entityData.set(DATA_BOOSTS, Mth.clamp(tag.getInt("NitroBoosts"), 0, WumpusSkills.MAX_BOOSTS));
        // An empty or unknown house key matches nothing, so DATA_HOUSE keeps the value it already
        // had.
        String houseKey = tag.getString("House");
        for (WumpusHouse house : WumpusHouse.values()) {
            if (house.key().equals(houseKey)) {
                entityData.set(DATA_HOUSE, house.ordinal());
            }
        }
        entityData.set(DATA_STATUS, WumpusStatus.byKey(tag.getString("Status")).ordinal());
        // The auto flag is kept only when the loaded status is IDLE, so a non-idle Wumpus can
        // never carry a stale autoIdle.
        autoIdle = tag.getBoolean("AutoIdle") && isIdle();
        if (isIdle()) {
            // Restores the sitting flags that changeStatus would have set when the Wumpus entered
            // IDLE.
            setOrderedToSit(true);
            setInSittingPose(true);
        }

        // The backpack is cleared first, so loading into an entity that already holds items leaves
        // only the saved stacks.
        backpack.clearContent();
        ListTag items = tag.getList("Backpack", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag slotTag = items.getCompound(i);
            // The mask turns the signed byte into 0 to 255. Indexes beyond the container size are
            // skipped.
            int slot = slotTag.getByte("Slot") & 255;
            if (slot < backpack.getContainerSize()) {
                backpack.setItem(slot, ItemStack.parseOptional(registryAccess(), slotTag));
            }
        }

        healCooldown = tag.getInt("HealCooldown");
        cleanseCooldown = tag.getInt("CleanseCooldown");
        ultimateCooldown = tag.getInt("UltimateCooldown");
        guardianCooldown = tag.getInt("GuardianCooldown");
        snackCooldown = tag.getInt("SnackCooldown");
        // Runs after every field is loaded, so attributes match the loaded level, tier and house.
        // On the client it returns at once.
        refreshStats();
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
        // A null group is replaced by AgeableMobGroupData(false), which asks for no baby, so
        // natural spawns come in as adults.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnType,
                groupData != null ? groupData : new AgeableMob.AgeableMobGroupData(false));
        refreshStats();
        return data;
    }

    // --- taming ---

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Untamed Wumpuses only react to biscuits, other players get a refusal, and the owner's
        // actions are chosen by the held item. The client returns sidedSuccess without changing
        // state, so the hand swings while the server does the work.
        ItemStack stack = player.getItemInHand(hand);
        boolean client = level().isClientSide;

        if (!isTame()) {
            if (stack.is(ModItems.WUMPUS_BISCUIT.get())) {
                if (!client) {
                    // When the ledger refuses, nothing is consumed and FAIL is returned.
                    if (!mayAdopt(player, getUUID())) {
                        return InteractionResult.FAIL;
                    }
                    // The biscuit is spent before the random roll, so it is used up whether or not
                    // taming succeeds.
                    stack.consume(1, player);
                    tryToBefriend(player);
                }
                return InteractionResult.sidedSuccess(client);
            }
            return super.mobInteract(player, hand);
        }

        if (!isOwnedBy(player)) {
            // The message is sent only for an empty main hand, so a single click does not send it
            // once per hand.
            if (!client && hand == InteractionHand.MAIN_HAND && stack.isEmpty()) {
                player.displayClientMessage(Component.translatable("message.wumpus.not_yours", getDisplayName()), true);
            }
            return InteractionResult.PASS;
        }

        // --- owner interactions ---
        if (stack.is(ModItems.WUMPUS_BISCUIT.get())) {
            if (!client) {
                feed(player, stack);
            }
            return InteractionResult.sidedSuccess(client);
        }
        if (stack.is(ModItems.NITRO_BOOST.get())) {
            if (!client) {
                applyBoost(player, stack);
            }
            return InteractionResult.sidedSuccess(client);
        }
        if (stack.getItem() instanceof HypeSquadBadgeItem badge) {
            if (!client) {
                joinHouse(player, stack, badge.house());
            }
            return InteractionResult.sidedSuccess(client);
        }
        if (hand == InteractionHand.MAIN_HAND && stack.isEmpty()) {
            if (player instanceof ServerPlayer serverPlayer) {
                // Sneaking opens the profile. Otherwise an idle Wumpus wakes, and an active one
                // toggles between sitting and following.
                if (player.isSecondaryUseActive()) {
                    openProfile(serverPlayer);
                } else if (isIdle()) {
                    wakeUp(false);
                } else {
                    toggleSit(player);
                }
            }
            return InteractionResult.sidedSuccess(client);
        }
        return InteractionResult.PASS;
    }

    private void tryToBefriend(Player player) {
        // Taming has a 1 in 3 chance. onAnimalTame returns true when the Forge taming event is
        // cancelled, so only an uncancelled event tames. Entity event 6 shows the smoke of a
        // failed attempt, and befriend sends 7 for hearts.
        if (random.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
            befriend(player);
        } else {
            level().broadcastEntityEvent(this, (byte) 6);
            player.displayClientMessage(Component.translatable("message.wumpus.befriend.pending", getDisplayName()), true);
        }
    }

    /**
     * Asks the ownership ledger whether the player may adopt this Wumpus and
     * tells them when they may not.
     */
    public static boolean mayAdopt(Player player, @Nullable UUID wumpus) {
        // Off the server, adoption is always allowed. On the server the ledger decides, and a
        // refusal also shows a red message.
        if (player instanceof ServerPlayer sp
                && !WumpusOwners.get(sp.server).canAdopt(player.getUUID(), wumpus)) {
            player.displayClientMessage(Component.translatable("message.wumpus.already_have")
                    .withStyle(ChatFormatting.RED), true);
            return false;
        }
        return true;
    }

    public void befriend(Player player) {
        // The ledger claim comes right after taming, so checkStillOwned later finds this Wumpus as
        // the owner's one.
        tame(player);
        if (player instanceof ServerPlayer sp) {
            WumpusOwners.get(sp.server).claim(player.getUUID(), getUUID());
        }
        navigation.stop();
        setTarget(null);
        setOrderedToSit(false);
        setInSittingPose(false);
        // Stats are refreshed before health is set, so full health means the new tamed maximum.
        refreshStats();
        setHealth(getMaxHealth());

        level().broadcastEntityEvent(this, (byte) 7);
        triggerAnim("action", "happy");
        playSound(ModSounds.JOIN.get(), 1.0f, 1.0f);
        player.sendSystemMessage(Component.translatable("message.wumpus.befriend", getDisplayName())
                .withStyle(Style.EMPTY.withColor(WumpusEntity.BLURPLE)));
    }

    // --- interactions ---

    private void feed(Player player, ItemStack stack) {
        // Once the snack cooldown is running, only a hurt Wumpus accepts a biscuit. Such a biscuit
        // still heals 6 health but gives no XP and does not restart the 600-tick cooldown. For
        // example, with the cooldown at 200 and health below max, the Wumpus eats and heals, and
        // nothing else changes.
        boolean hurt = getHealth() < getMaxHealth();
        if (snackCooldown > 0 && !hurt) {
            player.displayClientMessage(Component.translatable("message.wumpus.not_hungry", getDisplayName()), true);
            return;
        }
        stack.consume(1, player);
        // Wakes an idle Wumpus; does nothing otherwise.
        wakeUp(false);
        heal(6.0f);
        triggerAnim("action", "eat");
        playSound(SoundEvents.GENERIC_EAT, 0.8f, 1.4f);
        serverLevel().sendParticles(ParticleTypes.HEART,
                getX(), getY() + getBbHeight(), getZ(), 3, 0.3, 0.2, 0.3, 0.0);
        if (snackCooldown <= 0) {
            snackCooldown = 600;
            addXp(WumpusSkills.SNACK_XP);
            player.displayClientMessage(Component.translatable("message.wumpus.fed", getDisplayName()), true);
        }
    }

    private void applyBoost(Player player, ItemStack stack) {
        int boosts = getBoosts();
        // At the cap, the boost item is refused without being consumed.
        if (boosts >= WumpusSkills.MAX_BOOSTS) {
            player.displayClientMessage(Component.translatable("message.wumpus.boost.max", getDisplayName()), true);
            return;
        }
        // The tier is read before and after the boost so the message can tell a tier-up apart from
        // plain progress.
        int oldTier = getTier();
        stack.consume(1, player);
        setBoosts(boosts + 1);
        int tier = getTier();

        triggerAnim("action", "happy");
        playSound(ModSounds.BOOST.get(), 1.0f, 1.0f);
        ServerLevel server = serverLevel();
        server.sendParticles(new DustParticleOptions(NITRO_PINK, 1.3f),
                getX(), getY() + 0.6, getZ(), 30, 0.4, 0.5, 0.4, 0.0);
        server.sendParticles(ParticleTypes.END_ROD,
                getX(), getY() + 0.6, getZ(), 12, 0.3, 0.4, 0.3, 0.06);

        if (player instanceof ServerPlayer sp) {
            WumpusAdvancements.award(sp, "nitro_boost");
            // The tier-3 advancement is awarded on each boost applied at tier 3 or above.
            if (tier >= 3) {
                WumpusAdvancements.award(sp, "boost_tier_3");
            }
        }

        if (tier > oldTier) {
            player.sendSystemMessage(Component.translatable("message.wumpus.boost.tier", getDisplayName(), tier)
                    .withStyle(Style.EMPTY.withColor(0xFF73FA)));
            if (tier >= 3) {
                player.sendSystemMessage(Component.translatable("message.wumpus.boost.crown", getDisplayName())
                        .withStyle(ChatFormatting.GOLD));
            }
        } else if (tier < 3) {
            // The progress message shows the new boost count, the count needed for the next tier,
            // and that next tier number.
            player.displayClientMessage(Component.translatable("message.wumpus.boost.progress",
                    boosts + 1, WumpusSkills.nextTierBoosts(boosts + 1), tier + 1), true);
        }
    }

    private void joinHouse(Player player, ItemStack stack, WumpusHouse house) {
        // Re-joining the current house is refused and keeps the badge.
        if (getHouse() == house) {
            player.displayClientMessage(Component.translatable("message.wumpus.house.same", getDisplayName(), house.displayName()), true);
            return;
        }
        stack.consume(1, player);
        setHouse(house);
        triggerAnim("action", "happy");
        playSound(ModSounds.BOOST.get(), 0.8f, 1.2f);
        serverLevel().sendParticles(houseDust(1.4f), getX(), getY() + 0.6, getZ(), 30, 0.4, 0.5, 0.4, 0.0);
        player.sendSystemMessage(Component.translatable("message.wumpus.house", getDisplayName(), house.displayName()));
        player.sendSystemMessage(Component.translatable("message.wumpus.house." + house.key() + ".perks")
                .withStyle(ChatFormatting.GRAY));
        // Aura effects only run from LEVEL_AURA, so a lower-level Wumpus is told the perks are
        // locked.
        if (getWumpusLevel() < WumpusSkills.LEVEL_AURA) {
            player.sendSystemMessage(Component.translatable("message.wumpus.house.locked", WumpusSkills.LEVEL_AURA)
                    .withStyle(ChatFormatting.GRAY));
        }
        if (player instanceof ServerPlayer sp) {
            WumpusAdvancements.award(sp, "hypesquad");
        }
    }

    private void toggleSit(Player player) {
        // The message reads the flag after the toggle, so it matches the new state.
        setSitting(!isOrderedToSit());
        player.displayClientMessage(Component.translatable(isOrderedToSit() ? "message.wumpus.stay" : "message.wumpus.follow",
                getDisplayName()), true);
    }

    public void setSitting(boolean sit) {
        // Sets both the order and the pose, drops any jump, path and target, so the Wumpus halts
        // at once.
        setOrderedToSit(sit);
        setInSittingPose(sit);
        jumping = false;
        navigation.stop();
        setTarget(null);
    }

    public void openProfile(ServerPlayer player) {
        // The entity id is sent with the menu-open packet, and the server-side WumpusMenu is built
        // around this entity.
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new WumpusMenu(id, inv, this), getDisplayName()),
                buf -> buf.writeVarInt(getId()));
    }

    /** Answers the owner's ping: comes online, stands up, teleports over if far away and waves. */
    public void answerPing(Player owner) {
        // Waking uses the automatic path, so no status message is sent. Past 4 blocks (16 squared)
        // it tries to teleport to the owner. In DND the wave and particles are skipped, but it
        // still stands, comes over and looks at the owner.
        if (isIdle()) {
            changeStatus(WumpusStatus.ONLINE, true);
        }
        setSitting(false);
        if (distanceToSqr(owner) > 16.0) {
            tryToTeleportToOwner();
        }
        getLookControl().setLookAt(owner);
        if (!isQuiet()) {
            triggerAnim("action", "wave");
            serverLevel().sendParticles(houseDust(1.0f), getX(), getY() + getBbHeight() + 0.3, getZ(),
                    8, 0.2, 0.1, 0.2, 0.0);
        }
    }

    // --- xp & levelling ---

    public void addXp(int amount) {
        // Gives nothing when the Wumpus is untamed, the amount is not positive, the code runs on
        // the client, or the config multiplier is 0 or less.
        if (!isTame() || amount <= 0 || level().isClientSide || WumpusConfig.xpMultiplier() <= 0) {
            return;
        }
        int level = getWumpusLevel();
        if (level >= WumpusSkills.MAX_LEVEL) {
            return;
        }
        // The multiplied amount is rounded with a floor of 1. For example, 2 XP at a multiplier of
        // 0.2 gives 0.4, which rounds to 0 and is raised to 1.
        int xp = getXp() + (int) Math.max(1, Math.round(amount * WumpusConfig.xpMultiplier()));
        int oldLevel = level;
        // Overflow carries across several levels. If xpToNext were 10 at level 2 and 20 at level
        // 3, then 8 XP plus 15 makes 23, 10 is spent to reach level 3, and 13 stays because it is
        // below 20.
        while (level < WumpusSkills.MAX_LEVEL && xp >= WumpusSkills.xpToNext(level)) {
            xp -= WumpusSkills.xpToNext(level);
            level++;
        }
        entityData.set(DATA_XP, level >= WumpusSkills.MAX_LEVEL ? 0 : xp);
        if (level != oldLevel) {
            // setWumpusLevel refreshes the stats before onLevelUp announces them.
            setWumpusLevel(level);
            onLevelUp(oldLevel, level);
        }
    }

    private void onLevelUp(int from, int to) {
        // Effects and sound are skipped in DND or idle, but the owner's messages are still sent.
        if (!isQuiet() && !isIdle()) {
            triggerAnim("action", "happy");
            playSound(ModSounds.LEVEL_UP.get(), 1.0f, 1.0f);
            serverLevel().sendParticles(ParticleTypes.FIREWORK,
                    getX(), getY() + 0.8, getZ(), 24, 0.3, 0.4, 0.3, 0.08);
        }
        if (getOwner() instanceof ServerPlayer owner) {
            owner.sendSystemMessage(Component.translatable("message.wumpus.level_up", getDisplayName(), to)
                    .withStyle(Style.EMPTY.withColor(WumpusEntity.BLURPLE)));
            for (WumpusSkills.Role role : WumpusSkills.Role.values()) {
                // Each role whose unlock level lies above the old level and at or below the new
                // one is announced once. A multi-level jump can announce several roles, worded by
                // whether the current house meets the role's needs.
                if (role.level() > from && role.level() <= to) {
                    MutableComponent name = Component.translatable("role.wumpus." + role.key())
                            .withStyle(Style.EMPTY.withColor(role.color(getHouse())));
                    owner.sendSystemMessage(Component.translatable(role.unlocked(to, getHouse())
                            ? "message.wumpus.role_unlocked" : "message.wumpus.role_needs_house", name));
                }
            }
            // the backpack grows at levels 4 and 8
            if ((from < WumpusSkills.LEVEL_BACKPACK_2 && to >= WumpusSkills.LEVEL_BACKPACK_2)
                    || (from < WumpusSkills.LEVEL_BACKPACK_3 && to >= WumpusSkills.LEVEL_BACKPACK_3)) {
                owner.sendSystemMessage(Component.translatable("message.wumpus.backpack_bigger",
                        WumpusSkills.backpackSlots(to)).withStyle(ChatFormatting.YELLOW));
            }
            if (to >= WumpusSkills.MAX_LEVEL) {
                WumpusAdvancements.award(owner, "max_level");
            }
        }
    }

    // --- tick ---

    @Override
    public void tick() {
        super.tick();
        // Client ticks only spawn particles; all state changes happen in serverTick.
        if (level().isClientSide) {
            clientEffects();
        } else {
            serverTick();
        }
    }

    private void clientEffects() {
        // In DND no particles are spawned.
        if (isQuiet()) {
            return;
        }
        int tier = getTier();
        // Roughly 1 in max(4, 30 - 8 * tier) ticks spawns a pink speck: 1 in 22 at tier 1, 1 in 14
        // at tier 2, 1 in 6 at tier 3, and the floor of 1 in 4 from tier 4.
        if (tier > 0 && random.nextInt(Math.max(4, 30 - tier * 8)) == 0) {
            level().addParticle(new DustParticleOptions(NITRO_PINK, 0.7f),
                    getRandomX(0.7), getY() + random.nextDouble() * getBbHeight(), getRandomZ(0.7), 0.0, 0.02, 0.0);
        }
        if (tier >= 3 && random.nextInt(50) == 0) {
            level().addParticle(ParticleTypes.END_ROD,
                    getRandomX(0.5), getY() + getBbHeight(), getRandomZ(0.5), 0.0, 0.03, 0.0);
        }
    }

    private void serverTick() {
        // Ability cooldowns recover twice as fast while idle.
        int cd = isIdle() ? 2 : 1;
        // Only the four ability cooldowns get the idle speed-up; the snack and wave cooldowns
        // always drop by 1.
        healCooldown = Math.max(0, healCooldown - cd);
        cleanseCooldown = Math.max(0, cleanseCooldown - cd);
        ultimateCooldown = Math.max(0, ultimateCooldown - cd);
        guardianCooldown = Math.max(0, guardianCooldown - cd);
        if (snackCooldown > 0) {
            snackCooldown--;
        }
        if (waveCooldown > 0) {
            waveCooldown--;
        }
        // (ticks + 19) / 20 rounds up to whole seconds: 21 ticks gives 2, 20 gives 1, and 0 gives
        // 0.
        entityData.set(DATA_ULTIMATE_SECONDS, (ultimateCooldown + 19) / 20);
        entityData.set(DATA_GUARDIAN_SECONDS, (guardianCooldown + 19) / 20);

        // Slow regeneration out of combat — faster while idle.
        int healEvery = isIdle() ? 20 : 60;
        // Heals 1 health every 20 or 60 ticks, but only once more than 100 ticks have passed since
        // the last hit by a mob.
        if (tickCount % healEvery == 0 && getHealth() < getMaxHealth() && tickCount - getLastHurtByMobTimestamp() > 100) {
            heal(1.0f);
        }

        // Healing zone from the Balance ultimate.
        if (zoneTicks > 0) {
            // The zone runs before the tame check, so a zone that has started keeps ticking
            // through its length.
            tickHealingZone();
        }

        // Casting / finishing a heal.
        if (castTicks > 0) {
            // DATA_CASTING mirrors the countdown for the client, and reaching 0 is what lands the
            // heal.
            castTicks--;
            entityData.set(DATA_CASTING, castTicks);
            if (castTicks == 0) {
                finishHeal();
            }
        }

        // Periodically check the ownership ledger.
        if (isTame() && tickCount % 100 == 0) {
            // Every 100 ticks. If goWild runs here, isTame is false right after, and the Wumpus
            // falls into the untamed branch below.
            checkStillOwned();
        }

        if (!isTame()) {
            waveAtStrangers();
            return;
        }
        // An owner counts only when alive, not a spectator, and in the same level; otherwise the
        // owner is null.
        Player owner = getOwner() instanceof Player p && p.isAlive() && !p.isSpectator()
                && p.level() == level() ? p : null;

        // Runs before the idle branch, so auto-idle can start in the same tick the owner drifts
        // out of range.
        trackOwnerPresence(owner);

        if (owner == null) {
            // The counter is capped at OWNER_AWAY_TICKS, so a long absence still ends in a single
            // greeting.
            ownerAwayTicks = Math.min(ownerAwayTicks + 1, OWNER_AWAY_TICKS);
            return; // unloaded or other dimension
        }
        double distance = distanceToSqr(owner);
        if (isIdle()) {
            // An auto-idle Wumpus wakes and greets once the owner is within 8 blocks (64 squared).
            // A manual idle stays put and is sat back down every 20 ticks if something stood it
            // up. Either way, abilities are skipped while idle.
            if (autoIdle && distance < 64.0) {
                changeStatus(WumpusStatus.ONLINE, true);
                greetOwner(owner);
            } else if (tickCount % 20 == 0 && !isOrderedToSit()) {
                setSitting(true);
            }
            return;
        }
        // Time counts beyond 24 blocks. Coming within 8 blocks after a full 600 ticks away
        // triggers a greeting. The band between 8 and 24 blocks neither adds to nor clears the
        // count.
        if (distance > 24.0 * 24.0) {
            ownerAwayTicks = Math.min(ownerAwayTicks + 1, OWNER_AWAY_TICKS);
        } else if (distance < 8.0 * 8.0 && ownerAwayTicks >= OWNER_AWAY_TICKS) {
            ownerAwayTicks = 0;
            greetOwner(owner);
        } else if (distance < 8.0 * 8.0) {
            ownerAwayTicks = 0;
        }
        // The aura radius grows with tier and limits heals, cleanses, auras and companion XP.
        double auraRadius = WumpusSkills.auraRadius(getTier());
        boolean nearOwner = distance <= auraRadius * auraRadius;
        int lvl = getWumpusLevel();

        // Healing: owner first, then (Lv 6+) the most hurt ally in aura range.
        if (castTicks == 0 && healCooldown == 0) {
            // A new heal can start only when no cast is pending and the heal cooldown has reached
            // 0.
            tryStartHeal(owner, auraRadius);
        }
        // Cleanse.
        if (nearOwner && lvl >= WumpusSkills.LEVEL_CLEANSE && cleanseCooldown == 0) {
            tryCleanse(owner);
        }
        // Aura buff from chosen house (Lv 3+).
        if (getHouse() != WumpusHouse.NONE && lvl >= WumpusSkills.LEVEL_AURA && tickCount % 40 == 0) {
            applyAura(owner, auraRadius);
        }
        // Companion XP: two points per minute spent near the owner while not sitting.
        if (nearOwner && !isOrderedToSit()) {
            // The timer pauses while the owner is out of range or the Wumpus sits, and picks up
            // where it left off.
            companionXpTimer++;
            if (companionXpTimer >= 1200) {
                companionXpTimer = 0;
                addXp(2);
            }
        }
    }

    /**
     * Auto-idle bookkeeping: counts ticks the owner is absent or more than 48
     * blocks away and goes idle after {@link WumpusConfig#autoIdleTicks()}.
     * The owner coming back in range clears the count.
     */
    private void trackOwnerPresence(@Nullable Player owner) {
        // A limit of 0 or less turns auto-idle off. The counter is still capped at max(limit, 1)
        // so it stays bounded. 48 blocks is checked as 2304 squared.
        int limit = WumpusConfig.autoIdleTicks();
        if (owner != null && distanceToSqr(owner) <= 48.0 * 48.0) {
            awayTicks = 0;
            return;
        }
        // With limit 1200, for example, the Wumpus goes idle on the 1200th tick out of range
        // unless the owner returns first.
        awayTicks = Math.min(awayTicks + 1, Math.max(limit, 1));
        if (limit > 0 && awayTicks >= limit && !isIdle()) {
            changeStatus(WumpusStatus.IDLE, true);
        }
    }

    /** Now and then waves at a nearby player while untamed. */
    private void waveAtStrangers() {
        // Checks once per 20 ticks. After a wave it rests 400 to 999 ticks, and with no player
        // within 6 blocks it checks again 20 ticks later.
        if (waveCooldown > 0 || tickCount % 20 != 0) {
            return;
        }
        Player stranger = level().getNearestPlayer(this, 6.0);
        if (stranger != null && !stranger.isSpectator()) {
            getLookControl().setLookAt(stranger);
            triggerAnim("action", "wave");
            waveCooldown = 400 + random.nextInt(600);
        }
    }

    private void greetOwner(Player owner) {
        // In DND there is no wave, sound or welcome message.
        if (isQuiet()) {
            return;
        }
        getLookControl().setLookAt(owner);
        triggerAnim("action", "wave");
        playSound(ModSounds.AMBIENT.get(), 1.0f, 1.2f);
        owner.displayClientMessage(Component.translatable("message.wumpus.welcome_back", getDisplayName()), true);
    }

    // --- support helpers ---

    private List<Player> alliesAround(Player owner, Vec3 center, double radius) {
        // The owner is included only when within the radius of the center. Other players join only
        // with the config switch on, and are taken from a cube then filtered to the sphere. An
        // owner on no team helps every player; otherwise only players allied to the owner.
        List<Player> allies = new ArrayList<>();
        double r2 = radius * radius;
        if (owner.position().distanceToSqr(center) <= r2) {
            allies.add(owner);
        }
        if (WumpusConfig.supportOtherPlayers()) {
            for (Player other : level().getEntitiesOfClass(Player.class,
                    AABB.ofSize(center, radius * 2, radius * 2, radius * 2))) {
                if (other == owner || !other.isAlive() || other.isSpectator()) {
                    continue;
                }
                if (other.position().distanceToSqr(center) > r2) {
                    continue;
                }
                // In team games, only help your own team.
                if (owner.getTeam() == null || other.isAlliedTo(owner)) {
                    allies.add(other);
                }
            }
        }
        return allies;
    }

    private static boolean needsHeal(LivingEntity entity) {
        // A target needs healing when missing at least 4 health, or when missing any health at
        // half health or lower. For example, 17 of 20 is missing 3 and above half, so no; 3 of 6
        // is missing 3 at exactly half, so yes.
        float missing = entity.getMaxHealth() - entity.getHealth();
        return missing >= 4.0f || (missing > 0 && entity.getHealth() <= entity.getMaxHealth() * 0.5f);
    }

    private void tryStartHeal(Player owner, double auraRadius) {
        // The owner is picked first when in aura range and in need. Otherwise, from
        // LEVEL_GROUP_HEAL, the ally other than the owner with the lowest health ratio is picked.
        // The strict comparison against a starting ratio of 1.0 means ties keep the first ally
        // found.
        LivingEntity target = null;
        if (distanceToSqr(owner) <= auraRadius * auraRadius && needsHeal(owner)) {
            target = owner;
        } else if (getWumpusLevel() >= WumpusSkills.LEVEL_GROUP_HEAL) {
            float worstRatio = 1.0f;
            for (Player ally : alliesAround(owner, position(), auraRadius)) {
                float ratio = ally.getHealth() / ally.getMaxHealth();
                if (ally != owner && needsHeal(ally) && ratio < worstRatio) {
                    worstRatio = ratio;
                    target = ally;
                }
            }
        }
        if (target == null) {
            return;
        }
        castTarget = target.getUUID();
        // The heal lands CAST_TICKS later in finishHeal; the animation and look start now.
        castTicks = CAST_TICKS;
        entityData.set(DATA_CASTING, castTicks);
        getLookControl().setLookAt(target, 30.0f, 30.0f);
        triggerAnim("action", "heal");
    }

    private void finishHeal() {
        UUID targetId = castTarget;
        castTarget = null;
        // This short cooldown stays in place when the heal is skipped for a missing, dead or
        // distant target, so a new target is sought 20 ticks later.
        healCooldown = 20; // retry quickly if the target walked off
        // getEntity searches only this level, so a target in another dimension is skipped.
        if (targetId == null || !(serverLevel().getEntity(targetId) instanceof LivingEntity target) || !target.isAlive()) {
            return;
        }
        // Allows 4 blocks past the aura radius, so a target that stepped away during the cast
        // still gets healed.
        double maxReach = WumpusSkills.auraRadius(getTier()) + 4.0;
        if (distanceToSqr(target) > maxReach * maxReach) {
            return;
        }
        float before = target.getHealth();
        target.heal((float) (WumpusSkills.healAmount(getWumpusLevel(), getTier(), getHouse()) * WumpusSkills.lowHealthBonus(target)));
        // healed is the real change in health, so healing beyond max health neither shows in the
        // message nor gives XP.
        float healed = target.getHealth() - before;
        healCooldown = WumpusSkills.healCooldown(getTier(), getHouse());
        if (!isQuiet()) {
            ServerLevel server = serverLevel();
            beam(server, target);
            server.sendParticles(ParticleTypes.HEART,
                    target.getX(), target.getY() + target.getBbHeight() * 0.8, target.getZ(), 4, 0.35, 0.3, 0.35, 0.0);
            server.playSound(null, target.getX(), target.getY(), target.getZ(), ModSounds.HEAL.get(),
                    SoundSource.NEUTRAL, 0.8f, 0.95f + random.nextFloat() * 0.1f);
        }
        if (healed > 0) {
            if (!isQuiet() && target instanceof Player player) {
                player.displayClientMessage(Component.translatable("message.wumpus.healed",
                        getDisplayName(), String.format(Locale.ROOT, "%.1f", healed / 2f)), true);
            }
            addXp(Math.max(1, Math.round(healed)));
        }
    }

    private void tryCleanse(Player owner) {
        // Harmful effects are gathered into a list before any removal, so the loop never removes
        // from the collection it is iterating.
        List<Holder<MobEffect>> harmful = new ArrayList<>();
        for (MobEffectInstance instance : owner.getActiveEffects()) {
            if (instance.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                harmful.add(instance.getEffect());
            }
        }
        if (harmful.isEmpty()) {
            return;
        }
        MutableComponent names = Component.empty();
        for (int i = 0; i < harmful.size(); i++) {
            owner.removeEffect(harmful.get(i));
            // The first name is appended with no leading separator; each later one is preceded by
            // ", ".
            names.append(i == 0 ? Component.empty() : Component.literal(", "))
                    .append(harmful.get(i).value().getDisplayName());
        }
        // The heal scales with the number of effects removed, so three removed effects heal three
        // times cleanseHeal.
        owner.heal(WumpusSkills.cleanseHeal(getWumpusLevel()) * harmful.size());
        cleanseCooldown = WumpusSkills.cleanseCooldown(getTier());
        if (!isQuiet()) {
            ServerLevel server = serverLevel();
            beam(server, owner);
            server.sendParticles(ParticleTypes.END_ROD,
                    owner.getX(), owner.getY() + 1.0, owner.getZ(), 10, 0.3, 0.5, 0.3, 0.02);
            server.playSound(null, owner.getX(), owner.getY(), owner.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.NEUTRAL, 1.0f, 1.3f);
            owner.displayClientMessage(Component.translatable("message.wumpus.cleansed", getDisplayName(), names), true);
        }
        // The 2 XP is given even in DND, where only the effects and message are skipped.
        addXp(2);
    }

    private void applyAura(Player owner, double auraRadius) {
        // From LEVEL_EMPOWERED the amplifier rises from 0 to 1.
        boolean amplified = getWumpusLevel() >= WumpusSkills.LEVEL_EMPOWERED;
        int amp = amplified ? 1 : 0;
        for (Player ally : alliesAround(owner, position(), auraRadius)) {
            switch (getHouse()) {
                case BRAVERY -> aura(ally, ModEffects.holder(ModEffects.BRAVERY), amp);
                case BRILLIANCE -> aura(ally, ModEffects.holder(ModEffects.BRILLIANCE), amp);
                case BALANCE -> {
                    aura(ally, ModEffects.holder(ModEffects.BALANCE), amp);
                    if (amplified && !ally.hasEffect(MobEffects.ABSORPTION)) {
                        // Absorption is granted only when the ally has none, so an existing
                        // absorption is not refreshed on every pulse.
                        ally.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 0, true, false, true));
                    }
                }
                default -> {
                }
            }
        }
    }

    private static void aura(Player player, Holder<MobEffect> effect, int amplifier) {
        // Lasts 260 ticks while serverTick reapplies it every 40, so it stays unbroken in range.
        // The flags mark it ambient, hide its particles and keep its icon.
        player.addEffect(new MobEffectInstance(effect, 260, amplifier, true, false, true));
    }

    // --- ultimates ---

    public void tryUltimate(Player requester) {
        // Checks run in order: owner, idle, house, level, cooldown, then a 32-block reach. Each
        // failure explains itself and returns before any cooldown is spent.
        if (!isOwnedBy(requester)) {
            return;
        }
        if (isIdle()) {
            requester.displayClientMessage(Component.translatable("message.wumpus.ultimate.idle", getDisplayName()), true);
            return;
        }
        WumpusHouse house = getHouse();
        if (house == WumpusHouse.NONE) {
            requester.displayClientMessage(Component.translatable("message.wumpus.ultimate.no_house", getDisplayName()), true);
            return;
        }
        if (getWumpusLevel() < WumpusSkills.LEVEL_ULTIMATE) {
            requester.displayClientMessage(Component.translatable("message.wumpus.ultimate.level", WumpusSkills.LEVEL_ULTIMATE), true);
            return;
        }
        if (ultimateCooldown > 0) {
            requester.displayClientMessage(Component.translatable("message.wumpus.ultimate.cooldown",
                    house.ultimateName(), getUltimateSeconds()), true);
            return;
        }
        if (distanceToSqr(requester) > 32.0 * 32.0) {
            requester.displayClientMessage(Component.translatable("message.wumpus.too_far", getDisplayName()), true);
            return;
        }

        ServerLevel server = serverLevel();
        // Allies are gathered around the Wumpus within its aura radius, so the requester counts
        // only when close enough.
        List<Player> allies = alliesAround(requester, position(), WumpusSkills.auraRadius(getTier()));
        switch (house) {
            case BRAVERY -> rallyingCry(server, allies);
            case BRILLIANCE -> screenShare(server, allies);
            case BALANCE -> {
                // Balance places a healing zone at the Wumpus's current spot for 160 ticks;
                // tickHealingZone does the rest.
                zoneCenter = position();
                zoneTicks = 160;
            }
            default -> {
            }
        }
        ultimateCooldown = WumpusSkills.ultimateCooldown(house, getTier());
        // The seconds are published right away instead of waiting for the next serverTick.
        entityData.set(DATA_ULTIMATE_SECONDS, (ultimateCooldown + 19) / 20);
        triggerAnim("action", "ultimate");
        server.playSound(null, getX(), getY(), getZ(), ModSounds.ULTIMATE.get(), SoundSource.NEUTRAL, 1.2f, 1.0f);
        for (Player ally : allies) {
            ally.displayClientMessage(Component.translatable("message.wumpus.ultimate", getDisplayName(), house.ultimateName()), true);
        }
        addXp(5);
    }

    private void rallyingCry(ServerLevel server, List<Player> allies) {
        // Hits live enemies within 6 blocks of the bounding box. The knockback direction points
        // from the mob to the Wumpus, and knockback pushes against it, so mobs are thrown away
        // from the Wumpus.
        for (Mob mob : server.getEntitiesOfClass(Mob.class, getBoundingBox().inflate(6.0),
                m -> m instanceof Enemy && m.isAlive())) {
            mob.knockback(1.6, getX() - mob.getX(), getZ() - mob.getZ());
            // Marking the mob as hurt sends its new velocity to clients.
            mob.hurtMarked = true;
            // Amplifier 1 gives Slowness II for 100 ticks, paired with Weakness I.
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
            mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
        }
        for (Player ally : allies) {
            ally.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.RALLY), 200, 0));
        }
        ring(server, position(), 6.0, houseDust(1.6f), 48);
        server.sendParticles(ParticleTypes.EXPLOSION, getX(), getY() + 0.5, getZ(), 1, 0, 0, 0, 0);
    }

    private void screenShare(ServerLevel server, List<Player> allies) {
        // Every live enemy within 32 blocks of the bounding box glows for 400 ticks.
        for (LivingEntity mob : server.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(32.0),
                e -> e instanceof Enemy && e.isAlive())) {
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 400, 0));
        }
        for (Player ally : allies) {
            ally.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.CLAIRVOYANCE), 600, 0));
        }
        ring(server, position(), 4.0, houseDust(1.4f), 40);
        server.sendParticles(ParticleTypes.END_ROD, getX(), getY() + 1.0, getZ(), 40, 0.4, 0.6, 0.4, 0.12);
    }

    private void tickHealingZone() {
        // The count drops before any test. Starting from 160, pulses run at 140, 120 and so on
        // down to 0, eight in all, and a ring is drawn every 5 ticks.
        zoneTicks--;
        if (zoneCenter == null) {
            zoneTicks = 0;
            return;
        }
        ServerLevel server = serverLevel();
        if (zoneTicks % 5 == 0) {
            ring(server, zoneCenter, 5.0, houseDust(1.2f), 32);
        }
        if (zoneTicks % 20 == 0) {
            // The owner is needed to gather allies; with no owner in this level, only the enemy
            // slowing runs.
            Player owner = getOwner() instanceof Player p && p.level() == level() ? p : null;
            if (owner != null) {
                for (Player ally : alliesAround(owner, zoneCenter, 5.0)) {
                    // Harmony lasts 30 ticks, longer than the 20-tick pulse, so allies inside the
                    // zone keep it until they leave.
                    ally.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HARMONY), 30, 0, true, false, true));
                }
            }
            for (Mob mob : server.getEntitiesOfClass(Mob.class,
                    AABB.ofSize(zoneCenter, 10.0, 4.0, 10.0), m -> m instanceof Enemy)) {
                mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0));
            }
            server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    zoneCenter.x, zoneCenter.y + 0.3, zoneCenter.z, 12, 2.5, 0.2, 2.5, 0.0);
        }
        // The center is cleared on the last tick, so a new zone starts only from tryUltimate.
        if (zoneTicks <= 0) {
            zoneCenter = null;
        }
    }

    // --- guardian angel (Level 10) ---

    /**
     * Saves the owner: puts the guardian ability on cooldown, restores some
     * health and grants protective effects.
     */
    public void protectOwner(ServerPlayer owner) {
        // The cooldown and its synced seconds are set first.
        guardianCooldown = WumpusSkills.guardianCooldown(getTier());
        entityData.set(DATA_GUARDIAN_SECONDS, (guardianCooldown + 19) / 20);

        // Health is set, not added to: the owner ends at 8 health, or at max health when max is
        // lower.
        owner.setHealth(Math.min(owner.getMaxHealth(), 8.0f));
        // Every effect is cleared, helpful ones included, before Regeneration II, Absorption II
        // and Fire Resistance are granted.
        owner.removeAllEffects();
        owner.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
        owner.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 1));
        owner.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 300, 0));
        owner.clearFire();

        ServerLevel server = owner.serverLevel();
        server.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                owner.getX(), owner.getY() + 1.0, owner.getZ(), 60, 0.5, 0.8, 0.5, 0.3);
        server.playSound(null, owner.getX(), owner.getY(), owner.getZ(), ModSounds.LEVEL_UP.get(),
                SoundSource.PLAYERS, 1.2f, 0.8f);
        // The beam uses this Wumpus's level, so it is drawn only when owner and Wumpus share one.
        if (level() == owner.level()) {
            beam(serverLevel(), owner);
        }
        triggerAnim("action", "ultimate");
        owner.sendSystemMessage(Component.translatable("message.wumpus.guardian", getDisplayName())
                .withStyle(ChatFormatting.GOLD));
        WumpusAdvancements.award(owner, "guardian_angel");
    }

    /**
     * Compares this Wumpus with the owner's entry in the ownership ledger and
     * goes wild when the owner now has a different one.
     */
    private void checkStillOwned() {
        // With no owner or no server, nothing is checked.
        UUID owner = getOwnerUUID();
        if (owner == null || getServer() == null) {
            return;
        }
        WumpusOwners ledger = WumpusOwners.get(getServer());
        UUID current = ledger.wumpusOf(owner);
        // A missing entry is filled with this Wumpus; an entry naming another Wumpus releases this
        // one.
        if (current == null) {
            // No entry yet: record this one as the owner's.
            ledger.claim(owner, getUUID());
        } else if (!current.equals(getUUID())) {
            goWild();
        }
    }

    /**
     * Releases this Wumpus: closes the owner's open profile menu, drops the
     * backpack contents and turns it back into an untamed, online Wumpus.
     */
    public void goWild() {
        // Closes the owner's profile menu only when it shows this Wumpus, so the menu never holds
        // a Wumpus that is no longer tame.
        if (getOwner() instanceof ServerPlayer sp && sp.containerMenu instanceof WumpusMenu menu
                && menu.getWumpus() == this) {
            sp.closeContainer();
        }
        // Each stack is taken out and dropped where the Wumpus stands, leaving the backpack empty.
        for (int i = 0; i < backpack.getContainerSize(); i++) {
            ItemStack stack = backpack.removeItemNoUpdate(i);
            if (!stack.isEmpty()) {
                spawnAtLocation(stack);
            }
        }
        comeOnline();
        setOrderedToSit(false);
        setInSittingPose(false);
        // Untaming with side effects runs applyTamingSideEffects, which refreshes stats; the owner
        // is then cleared and stats refreshed again.
        setTame(false, true);
        setOwnerUUID(null);
        refreshStats();
        // Trims health against the untamed maximum.
        setHealth(Math.min(getHealth(), getMaxHealth()));
        playSound(ModSounds.LEAVE.get(), 1.0f, 1.0f);
    }

    // --- death & disconnection ---

    /**
     * A tamed Wumpus is knocked out into a plush instead of dying, unless the
     * damage is a generic kill; then its owner's ledger entry is released and
     * it dies normally. Untamed ones always die normally.
     */
    @Override
    public void die(DamageSource source) {
        // Returns before super.die, so a knocked-out Wumpus skips normal death handling and is
        // discarded inside disconnect. isRemoved stops a second conversion.
        if (!level().isClientSide && isTame() && !isRemoved() && !source.is(DamageTypes.GENERIC_KILL)) {
            disconnect(true);
            return;
        }
        if (!level().isClientSide && isTame() && getOwnerUUID() != null && getServer() != null) {
            // free the owner to adopt another Wumpus
            WumpusOwners.get(getServer()).release(getOwnerUUID(), getUUID());
        }
        // Generic kills and untamed deaths reach normal death handling.
        super.die(source);
    }

    /**
     * Turns the Wumpus into a plush item and removes the entity. The plush
     * goes into the owner's inventory when possible; otherwise it is dropped
     * as a glowing, invulnerable item that never despawns, at the owner's
     * position, at this Wumpus's position, or at world spawn if it fell into
     * the void.
     */
    public void disconnect(boolean knockedOut) {
        // Runs once on the server; after discard, isRemoved makes later calls return at once.
        if (!(level() instanceof ServerLevel server) || isRemoved()) {
            return;
        }
        if (getOwner() instanceof ServerPlayer sp && sp.containerMenu instanceof WumpusMenu menu
                && menu.getWumpus() == this) {
            sp.closeContainer();
        }
        // The plush is built from the entity while it still exists, before it is discarded.
        ItemStack plush = WumpusPlushItem.fromWumpus(this, knockedOut);
        server.sendParticles(ParticleTypes.POOF,
                getX(), getY() + 0.5, getZ(), 20, 0.3, 0.4, 0.3, 0.02);
        server.sendParticles(houseDust(1.0f), getX(), getY() + 0.5, getZ(), 16, 0.3, 0.4, 0.3, 0.0);
        server.playSound(null, getX(), getY(), getZ(), ModSounds.LEAVE.get(),
                SoundSource.NEUTRAL, 1.0f, 1.0f);

        ServerLevel dropLevel = server;
        Vec3 dropAt = position();
        // A living online owner gets a message and the plush in their inventory. If that fails, it
        // drops at the owner's position in the owner's level. With no such owner, a Wumpus below
        // the minimum build height drops its plush at overworld spawn; otherwise it drops where
        // the Wumpus is.
        if (getOwner() instanceof ServerPlayer sp && sp.isAlive()) {
            sp.sendSystemMessage(Component.translatable(knockedOut
                    ? "message.wumpus.offline.knocked_out" : "message.wumpus.offline.pocket", getDisplayName())
                    .withStyle(ChatFormatting.GRAY));
            if (sp.getInventory().add(plush)) {
                // Emptying the local stack marks it delivered, so no item entity is spawned.
                plush = ItemStack.EMPTY;
            } else {
                dropLevel = sp.serverLevel();
                dropAt = sp.position();
            }
        } else if (getY() < server.getMinBuildHeight()) {
            // fell into the void: drop the plush at world spawn instead
            dropLevel = server.getServer().overworld();
            dropAt = Vec3.atBottomCenterOf(server.getSharedSpawnPos());
        }
        if (!plush.isEmpty()) {
            ItemEntity drop = new ItemEntity(
                    dropLevel, dropAt.x, dropAt.y + 0.3, dropAt.z, plush);
            drop.setUnlimitedLifetime();
            drop.setInvulnerable(true);
            drop.setGlowingTag(true);
            dropLevel.addFreshEntity(drop);
        }
        // Discarding removes the entity without death, so no death drops or death sound follow.
        discard();
    }

    // --- particle helpers ---

    private ServerLevel serverLevel() {
        // The cast assumes a server level, and every caller runs on server paths only.
        return (ServerLevel) level();
    }

    public DustParticleOptions houseDust(float size) {
        WumpusHouse house = getHouse();
        // Dust takes the house's RGB, so effects change colour with the house.
        return new DustParticleOptions(new Vector3f(house.red(), house.green(), house.blue()), size);
    }

    private void beam(ServerLevel server, Entity target) {
        Vec3 from = position().add(0.0, getBbHeight() * 0.6, 0.0);
        Vec3 to = target.position().add(0.0, target.getBbHeight() * 0.6, 0.0);
        Vec3 delta = to.subtract(from);
        // Points sit about every 0.4 blocks, with at least 2 steps, which gives 3 points. For
        // example, a 4-block gap gives 10 steps and 11 particles, from 60 percent of this Wumpus's
        // height to 60 percent of the target's.
        int steps = Math.max(2, (int) (delta.length() / 0.4));
        DustParticleOptions dust = houseDust(0.9f);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(delta.scale(i / (double) steps));
            server.sendParticles(dust, point.x, point.y, point.z, 1, 0, 0, 0, 0);
        }
    }

    private static void ring(ServerLevel server, Vec3 center, double radius, ParticleOptions particle, int points) {
        for (int i = 0; i < points; i++) {
            // Points are evenly spaced around the circle and drawn 0.15 above the center.
            double angle = Math.PI * 2 * i / points;
            server.sendParticles(particle, center.x + Math.cos(angle) * radius, center.y + 0.15, center.z + Math.sin(angle) * radius,
                    1, 0, 0, 0, 0);
        }
    }

    // --- standard entity behaviour ---

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage whose source entity is the owner is ignored entirely, and returning false reports
        // no damage taken.
        if (isTame() && source.getEntity() != null && source.getEntity() == getOwner()) {
            return false; // owners cannot hurt their own Wumpus
        }
        boolean hurt = super.hurt(source, amount);
        // Damage that lands while idle wakes the Wumpus with the startled message.
        if (hurt && !level().isClientSide && isAlive() && isIdle()) {
            wakeUp(true);
        }
        return hurt;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Returning false means falls never hurt it.
        return false;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(ModItems.WUMPUS_BISCUIT.get());
    }

    @Override
    public boolean canMate(Animal otherAnimal) {
        // With no mate allowed and no offspring made, two Wumpuses never breed.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // Ambient sounds stay silent while idle or in DND and otherwise play on a 240-tick
        // interval.
        return isIdle() || isQuiet() ? null : ModSounds.AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DEATH.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        return 240;
    }

    // --- geckolib ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controller blends clips over 4 ticks. The action controller's predicate returns
        // STOP, so it plays only clips started by triggerAnim, blended over 2 ticks.
        controllers.add(new AnimationController<>(this, "base", 4, this::baseAnimation));
        controllers.add(new AnimationController<>(this, "action", 2, state -> PlayState.STOP)
                .triggerableAnim("wave", WAVE)
                .triggerableAnim("heal", HEAL)
                .triggerableAnim("happy", HAPPY)
                .triggerableAnim("ultimate", ULTIMATE)
                .triggerableAnim("eat", EAT));
    }

    private PlayState baseAnimation(AnimationState<WumpusEntity> state) {
        // Sleeping outranks sitting, sitting outranks walking, and standing still is the fallback.
        if (isIdle()) {
            state.setControllerSpeed(1.0f);
            return state.setAndContinue(SLEEP);
        }
        if (isInSittingPose()) {
            state.setControllerSpeed(1.0f);
            return state.setAndContinue(SIT);
        }
        if (state.isMoving()) {
            // Walk speed follows limb swing times 2.5, kept between 0.7 and 2.0: a swing of 0.4
            // plays at 1.0, and 0.1 is raised to 0.7.
            state.setControllerSpeed(Mth.clamp(state.getLimbSwingAmount() * 2.5f, 0.7f, 2.0f));
            return state.setAndContinue(WALK);
        }
        state.setControllerSpeed(1.0f);
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
