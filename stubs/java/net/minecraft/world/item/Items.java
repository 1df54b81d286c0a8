// Stand-in for Minecraft, which cannot be had here: vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item GLISTERING_MELON_SLICE = register("glistering_melon_slice", 64);
    public static final Item CHEST = register("chest", 64);
    public static final Item BEACON = register("beacon", 64);
    public static final Item NETHER_STAR = register("nether_star", 64);
    public static final Item MILK_BUCKET = register("milk_bucket", 1);
    public static final Item GOLDEN_APPLE = register("golden_apple", 64);
    public static final Item CONDUIT = register("conduit", 64);
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", 1);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item EMERALD = register("emerald", 64);
    public static final Item GOLD_NUGGET = register("gold_nugget", 64);
    public static final Item WRITTEN_BOOK = register("written_book", 16);

    /**
     * Each item gets only a stack size here, so all stay common and none is food, whereas vanilla
     * makes the golden apple edible and the beacon rare.
     */
    private static Item register(String name, int stackSize) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name),
                new Item(new Item.Properties().stacksTo(stackSize))).value();
    }
}
