package fr.selvatia.wumpus.gametest;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.entity.WumpusStatus;
import fr.selvatia.wumpus.network.RenameWumpusPacket;
import fr.selvatia.wumpus.registry.ModEffects;
import fr.selvatia.wumpus.registry.ModEntities;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.util.WumpusOwners;

import java.util.List;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.RegistryObject;

/**
 * The gametests: statuses, the damage the Wumpus takes and his offline route,
 * house auras, the nickname rules and the guardian.
 *
 * <p>Everything uses {@link GameTestHelper#spawnWithNoFreeWill(EntityType, Vec3)}
 * so the Wumpus stands exactly where a test puts him, and
 * {@link GameTestHelper#makeMockServerPlayerInLevel()} for the owner, ticked
 * every test tick so effects and healing apply.</p>
 */
@GameTestHolder(WumpusMod.MODID)
public final class WumpusGameTests {

    /** Forge's empty 3x3x3 template. */
    private static final String EMPTY = "forge:empty3x3x3";

    private WumpusGameTests() {
    }

    // === Helpers ===

    /** Stone under the whole 3x3 footprint so nobody falls forever. */
    private static void floor(GameTestHelper helper) {
        for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= 2; z++) {
                helper.setBlock(x, 0, z, Blocks.STONE);
            }
        }
    }

    /** The owner: mocked, ticked every test tick, with an empty inventory. */
    private static ServerPlayer owner(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        player.setPos(helper.absoluteVec(new Vec3(1.5, 1.0, 1.5)));
        player.getFoodData().setFoodLevel(10);
        player.getFoodData().setSaturation(0.0F);
        player.getInventory().clearContent();
        helper.onEachTick(player::doTick);
        return player;
    }

    /**
     * A free-will-frozen Wumpus, tamed: he does not wander and everything else
     * is decided by his status.
     */
    private static WumpusEntity wumpus(GameTestHelper helper, ServerPlayer owner) {
        WumpusEntity wumpus = helper.spawnWithNoFreeWill(ModEntities.WUMPUS.get(), new Vec3(1.5, 1.0, 0.5));
        wumpus.tame(owner);
        wumpus.refreshStats();
        wumpus.setHealth(wumpus.getMaxHealth());
        return wumpus;
    }

    /** The live effect instance on the player (RegistryObject-safe lookup). */
    private static MobEffectInstance effect(ServerPlayer player, RegistryObject<MobEffect> effect) {
        return player.getEffect(ModEffects.holder(effect));
    }

    /** The player's plush, wherever it landed in the inventory. */
    private static ItemStack findPlush(ServerPlayer player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(ModItems.WUMPUS_PLUSH.get())) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /** Wumpus entities around the player (reconnection/befriending checks). */
    private static List<WumpusEntity> wumpusNear(GameTestHelper helper, ServerPlayer player) {
        return helper.getLevel().getEntitiesOfClass(WumpusEntity.class, player.getBoundingBox().inflate(6.0));
    }

    // === Save/load ===

    @GameTest(template = EMPTY)
    public static void everythingSurvivesSaving(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(7);
        wumpus.setBoosts(9);
        wumpus.setHouse(WumpusHouse.BRAVERY);
        wumpus.getBackpack().setItem(3, new ItemStack(Items.DIAMOND, 5));
        wumpus.setStatus(WumpusStatus.IDLE);

        CompoundTag tag = new CompoundTag();
        wumpus.saveWithoutId(tag);
        // While he sleeps he is sitting: saving in that state must not wake
        // him up on the way back.
        WumpusEntity copy = ModEntities.WUMPUS.get().create(helper.getLevel());
        copy.load(tag);

        helper.assertValueEqual(copy.getWumpusLevel(), 7, "level");
        helper.assertValueEqual(copy.getBoosts(), 9, "nitro boosts");
        helper.assertValueEqual(copy.getHouse(), WumpusHouse.BRAVERY, "house");
        helper.assertValueEqual(copy.getStatus(), WumpusStatus.IDLE, "status");
        helper.assertTrue(copy.isOrderedToSit(), "an idle Wumpus must still be sitting after loading");
        helper.assertTrue(copy.isTame() && owner.getUUID().equals(copy.getOwnerUUID()), "owner");
        helper.assertTrue(copy.getBackpack().getItem(3).is(Items.DIAMOND)
                && copy.getBackpack().getItem(3).getCount() == 5, "backpack");
        helper.succeed();
    }

    // === Statuses ===

    @GameTest(template = EMPTY)
    public static void statusesChangeTheStance(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);

        wumpus.setStatus(WumpusStatus.IDLE);
        helper.assertTrue(wumpus.isIdle() && wumpus.isOrderedToSit(), "Idle must sit");

        wumpus.wakeUp(false);
        helper.assertTrue(wumpus.getStatus() == WumpusStatus.ONLINE && !wumpus.isOrderedToSit(),
                "waking up must stand and go online");

        wumpus.setStatus(WumpusStatus.IDLE);
        wumpus.setStatus(WumpusStatus.DND);
        helper.assertTrue(wumpus.isQuiet() && !wumpus.isOrderedToSit(), "leaving Idle for Do Not Disturb must stand up");
        wumpus.setStatus(WumpusStatus.ONLINE);

        helper.assertValueEqual(WumpusStatus.ONLINE.next(), WumpusStatus.IDLE, "cycle 1");
        helper.assertValueEqual(WumpusStatus.IDLE.next(), WumpusStatus.DND, "cycle 2");
        helper.assertValueEqual(WumpusStatus.DND.next(), WumpusStatus.ONLINE, "cycle 3");
        helper.succeed();
    }

    @GameTest(template = EMPTY, timeoutTicks = 300)
    public static void idleGivesNoSupportButOnlineDoes(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(4);
        owner.setHealth(4.0F);

        wumpus.setStatus(WumpusStatus.IDLE);
        helper.runAfterDelay(80, () -> {
            helper.assertTrue(owner.getHealth() <= 4.0F, "an idle Wumpus must not heal (health " + owner.getHealth() + ")");
            wumpus.setStatus(WumpusStatus.ONLINE);
        });
        helper.succeedWhen(() -> helper.assertTrue(
                !wumpus.isIdle() && owner.getHealth() > 4.0F,
                "an online Wumpus must heal his hurt friend (health " + owner.getHealth() + ")"));
    }

    // === Do Not Disturb ===

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void doNotDisturbStillSupports(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(4);
        wumpus.setStatus(WumpusStatus.DND);
        owner.setHealth(4.0F);
        helper.succeedWhen(() -> helper.assertTrue(owner.getHealth() > 4.0F,
                "Do Not Disturb must keep healing, quietly"));
    }

    @GameTest(template = EMPTY)
    public static void hurtWakesAnIdleWumpus(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setStatus(WumpusStatus.IDLE);

        wumpus.hurt(helper.getLevel().damageSources().generic(), 1.0F);

        helper.assertTrue(!wumpus.isIdle() && !wumpus.isOrderedToSit(), "a monster hit must wake him up");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void pingWakesAnIdleWumpus(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setStatus(WumpusStatus.IDLE);

        wumpus.answerPing(owner);

        helper.assertTrue(wumpus.getStatus() == WumpusStatus.ONLINE && !wumpus.isOrderedToSit(),
                "@Wumpus must wake him up");
        helper.succeed();
    }

    // === House auras ===

    private static void auraTest(GameTestHelper helper, WumpusHouse house, RegistryObject<MobEffect> expected) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(7);
        wumpus.setHouse(house);
        helper.succeedWhen(() -> {
            MobEffectInstance instance = effect(owner, expected);
            helper.assertTrue(instance != null && instance.getAmplifier() == 1,
                    house.key() + " aura must hand out its empowered effect");
        });
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void braveryAuraHandsOutBravery(GameTestHelper helper) {
        auraTest(helper, WumpusHouse.BRAVERY, ModEffects.BRAVERY);
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void brillianceAuraHandsOutBrilliance(GameTestHelper helper) {
        auraTest(helper, WumpusHouse.BRILLIANCE, ModEffects.BRILLIANCE);
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void balanceAuraHandsOutBalance(GameTestHelper helper) {
        auraTest(helper, WumpusHouse.BALANCE, ModEffects.BALANCE);
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void idleHandsOutNoAura(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(7);
        wumpus.setHouse(WumpusHouse.BRAVERY);
        wumpus.setStatus(WumpusStatus.IDLE);
        helper.runAfterDelay(120, () -> {
            helper.assertTrue(effect(owner, ModEffects.BRAVERY) == null,
                    "an idle Wumpus must not hand out his aura");
            helper.succeed();
        });
    }

    // === Rally / Bravery ===

    @GameTest(template = EMPTY)
    public static void rallyAndBraveryChangeAttributes(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        double damage = owner.getAttributeValue(Attributes.ATTACK_DAMAGE);
        double armor = owner.getAttributeValue(Attributes.ARMOR);

        owner.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.RALLY), 200, 0));
        helper.assertTrue(Math.abs(owner.getAttributeValue(Attributes.ATTACK_DAMAGE) - (damage + 4.0)) < 1e-6,
                "Rally: +4 damage");
        helper.assertTrue(Math.abs(owner.getAttributeValue(Attributes.ARMOR) - (armor + 6.0)) < 1e-6,
                "Rally: +6 armor");

        owner.removeEffect(ModEffects.holder(ModEffects.RALLY));
        helper.assertTrue(Math.abs(owner.getAttributeValue(Attributes.ATTACK_DAMAGE) - damage) < 1e-6,
                "Rally must wear off cleanly");
        helper.succeed();
    }

    // === Harmony / Balance ===

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void harmonyHealsEverySecond(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        owner.setHealth(6.0F);
        owner.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HARMONY), 100, 0));
        helper.succeedWhen(() -> helper.assertTrue(owner.getHealth() >= 10.0F,
                "Harmony must heal 2 per second (health " + owner.getHealth() + ")"));
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void balanceRegeneratesAndAddsHealth(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        owner.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.BALANCE), 400, 1));
        helper.assertTrue(owner.getMaxHealth() == 24.0F,
                "Balance II: +2 hearts of max health (" + owner.getMaxHealth() + ")");
        owner.setHealth(10.0F);
        helper.succeedWhen(() -> helper.assertTrue(owner.getHealth() >= 12.0F,
                "Balance must regenerate (health " + owner.getHealth() + ")"));
    }

    // === Clairvoyance / Brilliance ===

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void clairvoyanceGivesNightVision(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        owner.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.CLAIRVOYANCE), 600, 0));
        helper.succeedWhen(() -> helper.assertTrue(owner.hasEffect(MobEffects.NIGHT_VISION),
                "Clairvoyance must keep night vision running"));
    }

    @GameTest(template = EMPTY, timeoutTicks = 200)
    public static void brillianceAttractsLoot(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        owner.setPos(helper.absoluteVec(new Vec3(0.5, 1.0, 0.5)));
        owner.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.BRILLIANCE), 400, 0));
        ItemEntity item = helper.spawnItem(Items.GOLD_NUGGET, new Vec3(2.5, 1.0, 2.5));
        double start = item.distanceTo(owner);
        // The item may already be gone (picked up) when checked — that counts too.
        helper.succeedWhen(() -> helper.assertTrue(
                item.isRemoved() || item.distanceTo(owner) < start - 1.0,
                "Brilliance must pull loot towards its owner"));
    }

    // === Lifecycle ===

    @GameTest(template = EMPTY)
    public static void plushKeepsEverythingAndGoesBackOnline(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(8);
        wumpus.setBoosts(7);
        wumpus.setHouse(WumpusHouse.BALANCE);
        wumpus.getBackpack().setItem(0, new ItemStack(Items.EMERALD, 3));
        wumpus.setStatus(WumpusStatus.DND);

        wumpus.disconnect(false); // goes offline: he vanishes, the plush lands
        helper.assertTrue(wumpus.isRemoved(), "going offline must remove the Wumpus from the world");
        ItemStack plush = findPlush(owner);
        helper.assertTrue(!plush.isEmpty(), "the plush must land in the owner's inventory");

        // Reconnect: using the plush pulls the exact same Wumpus back.
        owner.getInventory().clearContent();
        owner.setItemInHand(InteractionHand.MAIN_HAND, plush);
        plush.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);

        List<WumpusEntity> back = wumpusNear(helper, owner);
        helper.assertValueEqual(back.size(), 1, "reconnected Wumpus");
        WumpusEntity again = back.get(0);
        helper.assertValueEqual(again.getWumpusLevel(), 8, "level after reconnecting");
        helper.assertValueEqual(again.getBoosts(), 7, "boosts after reconnecting");
        helper.assertValueEqual(again.getHouse(), WumpusHouse.BALANCE, "house after reconnecting");
        helper.assertValueEqual(again.getStatus(), WumpusStatus.ONLINE, "status after reconnecting");
        helper.assertTrue(!again.isOrderedToSit() && owner.getUUID().equals(again.getOwnerUUID()),
                "owner and stance after reconnecting");
        helper.assertTrue(again.getBackpack().getItem(0).is(Items.EMERALD)
                && again.getBackpack().getItem(0).getCount() == 3, "backpack after reconnecting");
        helper.assertTrue(owner.getMainHandItem().isEmpty(), "reconnecting must use up the plush");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void knockedOutWumpusNeedsARest(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);

        wumpus.disconnect(true); // the killing blow
        ItemStack plush = findPlush(owner);
        owner.getInventory().clearContent();
        owner.setItemInHand(InteractionHand.MAIN_HAND, plush);
        plush.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);

        helper.assertTrue(wumpusNear(helper, owner).isEmpty(), "a knocked-out Wumpus must not reconnect right away");
        helper.assertTrue(!owner.getMainHandItem().isEmpty(), "the plush must not be used up while he rests");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void blankPlushInvitesAFriend(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        ItemStack plush = new ItemStack(ModItems.WUMPUS_PLUSH.get());
        owner.setItemInHand(InteractionHand.MAIN_HAND, plush);
        plush.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);

        List<WumpusEntity> invited = wumpusNear(helper, owner);
        helper.assertValueEqual(invited.size(), 1, "invited Wumpus");
        helper.assertTrue(invited.get(0).isTame() && owner.getUUID().equals(invited.get(0).getOwnerUUID()),
                "he must already be a friend");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void onlyOneWumpusPerPlayer(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        for (int i = 0; i < 2; i++) {
            ItemStack plush = new ItemStack(ModItems.WUMPUS_PLUSH.get());
            owner.setItemInHand(InteractionHand.MAIN_HAND, plush);
            plush.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);
        }
        List<WumpusEntity> friends = wumpusNear(helper, owner);
        helper.assertValueEqual(friends.size(), 1, "a second Wumpus must be refused");
        helper.assertTrue(!owner.getMainHandItem().isEmpty(), "the refused plush must stay in hand");

        // After a real farewell there is room again.
        friends.get(0).goWild();
        WumpusOwners.get(helper.getLevel().getServer()).releaseAll(owner.getUUID());
        owner.getMainHandItem().getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);
        long tame = wumpusNear(helper, owner).stream()
                .filter(w -> owner.getUUID().equals(w.getOwnerUUID())).count();
        helper.assertValueEqual(tame, 1L, "after abandoning, a new Wumpus can be befriended");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void registeredWumpusReconnectsWithHisBackpack(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        // Befriend through an invite plush so his UUID is registered for reconnection.
        ItemStack invite = new ItemStack(ModItems.WUMPUS_PLUSH.get());
        owner.setItemInHand(InteractionHand.MAIN_HAND, invite);
        invite.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);
        WumpusEntity wumpus = wumpusNear(helper, owner).get(0);
        wumpus.getBackpack().setItem(0, new ItemStack(Items.DIAMOND, 5));

        // Offline and online again, twice over: a registered plush follows
        // its own Wumpus around instead of growing another one each time.
        for (int trip = 0; trip < 2; trip++) {
            wumpus.disconnect(false);
            ItemStack plush = findPlush(owner);
            helper.assertTrue(!plush.isEmpty(), "his plush must reach the owner");
            owner.setItemInHand(InteractionHand.MAIN_HAND, plush);
            plush.getItem().use(helper.getLevel(), owner, InteractionHand.MAIN_HAND);
            List<WumpusEntity> back = wumpusNear(helper, owner).stream()
                    .filter(w -> !w.isRemoved()).toList();
            helper.assertValueEqual(back.size(), 1, "his own Wumpus must reconnect (trip " + trip + ")");
            wumpus = back.get(0);
            helper.assertTrue(wumpus.getBackpack().getItem(0).is(Items.DIAMOND)
                    && wumpus.getBackpack().getItem(0).getCount() == 5, "the backpack must come back with him");
        }
        helper.succeed();
    }

    // === Rename ===

    @GameTest(template = EMPTY)
    public static void nicknameRenamesOnlyYourWumpus(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        ServerPlayer stranger = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);

        // A stranger must not rename him.
        stranger.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WUMPUS_NICKNAME.get()));
        helper.assertTrue(!RenameWumpusPacket.rename(stranger, wumpus, "Thief"), "a stranger must not rename him");

        // The owner needs the item in hand.
        helper.assertTrue(!RenameWumpusPacket.rename(owner, wumpus, "Bob"), "the owner must hold the item");

        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WUMPUS_NICKNAME.get()));
        helper.assertTrue(RenameWumpusPacket.rename(owner, wumpus, "  §cWum\u0007py  "), "the owner renames him");
        helper.assertValueEqual(wumpus.getCustomName() == null ? "" : wumpus.getCustomName().getString(),
                "Wumpy", "sanitized name");

        // An empty nickname resets to the plain default.
        RenameWumpusPacket.rename(owner, wumpus, "   ");
        helper.assertTrue(!wumpus.hasCustomName(), "an empty nickname resets him to Wumpus");

        helper.assertValueEqual(RenameWumpusPacket.sanitize("x".repeat(40)).length(), 32, "length cap");
        helper.succeed();
    }

    // === Death ===

    @GameTest(template = EMPTY)
    public static void lethalDamagePutsAWumpusOffline(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);

        // One overwhelming hit: he must not die, he must go gently offline.
        wumpus.hurt(helper.getLevel().damageSources().generic(), 1000.0F);

        helper.assertTrue(wumpus.isRemoved(), "a lethal hit must take the Wumpus offline, not kill him");
        helper.assertTrue(!findPlush(owner).isEmpty(), "his plush must reach the owner");
        helper.succeed();
    }

    // === Guardian angel ===

    @GameTest(template = EMPTY)
    public static void guardianAngelSavesTheOwner(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(10); // guardian ready
        helper.assertTrue(wumpus.isGuardianReady(), "a level 10 Wumpus must be ready to protect");

        owner.setHealth(1.0F);
        owner.die(helper.getLevel().damageSources().generic());

        helper.assertTrue(owner.isAlive() && owner.getHealth() >= 7.999F,
                "the guardian must save the owner (health " + owner.getHealth() + ")");
        helper.assertTrue(owner.hasEffect(MobEffects.REGENERATION), "the saved owner must regenerate");
        helper.assertTrue(!wumpus.isGuardianReady(), "the guardian must recharge after a save");
        helper.succeed();
    }

    @GameTest(template = EMPTY)
    public static void idleGuardianStaysAsleep(GameTestHelper helper) {
        floor(helper);
        ServerPlayer owner = owner(helper);
        WumpusEntity wumpus = wumpus(helper, owner);
        wumpus.setWumpusLevel(10);
        wumpus.setStatus(WumpusStatus.IDLE);
        helper.assertTrue(!wumpus.isGuardianReady(), "a sleeping guardian must not protect");
        helper.succeed();
    }
}
