/*
 * Declares the mod's ten items in one deferred register. Simple items use DescribedItem, behaviour
 * items use their own classes, and the spawn egg uses Forge's class. The creative tab lists these
 * entries, and RenameWumpusPacket checks WUMPUS_NICKNAME in either hand before renaming.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.entity.WumpusHouse;
import fr.selvatia.wumpus.item.DescribedItem;
import fr.selvatia.wumpus.item.HypeSquadBadgeItem;
import fr.selvatia.wumpus.item.WumpusInviteItem;
import fr.selvatia.wumpus.item.WumpusNicknameItem;
import fr.selvatia.wumpus.item.WumpusPingItem;
import fr.selvatia.wumpus.item.WumpusPlushItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, WumpusMod.MODID);

    /**
     * Restores 3 hunger points. Saturation works out to nutrition times modifier times two, so 3 ×
     * 0.4 × 2 = 2.4.
     */
    public static final RegistryObject<Item> WUMPUS_BISCUIT = ITEMS.register("wumpus_biscuit", () ->
            new DescribedItem(new Item.Properties()
                    .food(new FoodProperties.Builder()
                            .nutrition(3)
                            .saturationModifier(0.4f)
                            .build())));

    /**
     * Forcing the glint override to true gives the shimmer without any enchantment.
     */
    public static final RegistryObject<Item> NITRO_BOOST = ITEMS.register("nitro_boost", () ->
            new DescribedItem(new Item.Properties()
                    .rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    /**
     * Each badge is bound to one WumpusHouse, stacks to 16 and shares the same properties as its
     * two siblings.
     */
    public static final RegistryObject<Item> HYPESQUAD_BRAVERY = ITEMS.register("hypesquad_bravery", () ->
            new HypeSquadBadgeItem(WumpusHouse.BRAVERY, new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HYPESQUAD_BRILLIANCE = ITEMS.register("hypesquad_brilliance", () ->
            new HypeSquadBadgeItem(WumpusHouse.BRILLIANCE, new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HYPESQUAD_BALANCE = ITEMS.register("hypesquad_balance", () ->
            new HypeSquadBadgeItem(WumpusHouse.BALANCE, new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> WUMPUS_INVITE = ITEMS.register("wumpus_invite", () ->
            new WumpusInviteItem(new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> WUMPUS_PING = ITEMS.register("wumpus_ping", () ->
            new WumpusPingItem(new Item.Properties().stacksTo(1)));

    /**
     * stacksTo(1) keeps one nickname item per slot, the same as the ping item.
     */
    public static final RegistryObject<Item> WUMPUS_NICKNAME = ITEMS.register("wumpus_nickname", () ->
            new WumpusNicknameItem(new Item.Properties().stacksTo(1)));

    /**
     * fireResistant keeps the dropped plush from burning in fire or lava.
     */
    public static final RegistryObject<Item> WUMPUS_PLUSH = ITEMS.register("wumpus_plush", () ->
            new WumpusPlushItem(new Item.Properties().stacksTo(1).fireResistant().rarity(Rarity.RARE)));

    /**
     * The egg takes the RegistryObject rather than the type, so the entity type is resolved after
     * registration. The two colours are the egg's base and spots.
     */
    public static final RegistryObject<Item> WUMPUS_SPAWN_EGG = ITEMS.register("wumpus_spawn_egg", () ->
            new ForgeSpawnEggItem(ModEntities.WUMPUS, 0x5865F2, 0x6DCCFF, new Item.Properties()));

    private ModItems() {
    }
}
