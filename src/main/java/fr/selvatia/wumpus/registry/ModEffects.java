/*
 * Declares six mob effects in one deferred register. Each is a HouseEffect with a colour and a
 * Kind, and most also carry attribute modifiers. Bravery, Brilliance and Balance take their
 * colours from the matching WumpusHouse, while Rally, Clairvoyance and Harmony use fixed colours.
 * holder turns any of these RegistryObjects into the Holder form that effect APIs take.
 */
package fr.selvatia.wumpus.registry;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.effect.HouseEffect;
import fr.selvatia.wumpus.effect.HouseEffect.Kind;
import fr.selvatia.wumpus.entity.WumpusHouse;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, WumpusMod.MODID);

    /**
     * ADD_VALUE adds flat amounts: +1.5 attack damage, +2 armor and +0.1 knockback resistance.
     * Each modifier gets its own id so it does not replace another.
     */
    public static final RegistryObject<MobEffect> BRAVERY =
            MOB_EFFECTS.register("bravery", () -> new HouseEffect(WumpusHouse.BRAVERY.color(), Kind.PLAIN)
                    .addAttributeModifier(Attributes.ATTACK_DAMAGE, WumpusMod.id("effect.bravery.attack_damage"), 1.5, AttributeModifier.Operation.ADD_VALUE)
                    .addAttributeModifier(Attributes.ARMOR, WumpusMod.id("effect.bravery.armor"), 2.0, AttributeModifier.Operation.ADD_VALUE)
                    .addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, WumpusMod.id("effect.bravery.knockback_resistance"), 0.1, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Touches the same attributes as bravery, with larger amounts (attack damage +4 instead of
     * +1.5), and adds +2 armor toughness.
     */
    public static final RegistryObject<MobEffect> RALLY =
            MOB_EFFECTS.register("rally", () -> new HouseEffect(0xC4B5FD, Kind.PLAIN)
                    .addAttributeModifier(Attributes.ATTACK_DAMAGE, WumpusMod.id("effect.rally.attack_damage"), 4.0, AttributeModifier.Operation.ADD_VALUE)
                    .addAttributeModifier(Attributes.ARMOR, WumpusMod.id("effect.rally.armor"), 6.0, AttributeModifier.Operation.ADD_VALUE)
                    .addAttributeModifier(Attributes.ARMOR_TOUGHNESS, WumpusMod.id("effect.rally.armor_toughness"), 2.0, AttributeModifier.Operation.ADD_VALUE)
                    .addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, WumpusMod.id("effect.rally.knockback_resistance"), 0.5, AttributeModifier.Operation.ADD_VALUE));

    /**
     * ADD_MULTIPLIED_TOTAL scales the final value by one plus the amount, so 0.2 turns a block
     * break speed of 1.0 into 1.2, and 0.1 turns an attack speed of 4.0 into 4.4. Luck is a flat
     * +1.
     */
    public static final RegistryObject<MobEffect> BRILLIANCE =
            MOB_EFFECTS.register("brilliance", () -> new HouseEffect(WumpusHouse.BRILLIANCE.color(), Kind.MAGNET)
                    .addAttributeModifier(Attributes.BLOCK_BREAK_SPEED, WumpusMod.id("effect.brilliance.block_break_speed"), 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.ATTACK_SPEED, WumpusMod.id("effect.brilliance.attack_speed"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.LUCK, WumpusMod.id("effect.brilliance.luck"), 1.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * With ADD_MULTIPLIED_TOTAL at 0.2, a movement speed of 0.1 becomes 0.12. Attack speed rises
     * by 20% as well, and luck gets a flat +2, double brilliance's.
     */
    public static final RegistryObject<MobEffect> CLAIRVOYANCE =
            MOB_EFFECTS.register("clairvoyance", () -> new HouseEffect(0xFFB08A, Kind.CLAIRVOYANCE)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, WumpusMod.id("effect.clairvoyance.movement_speed"), 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.ATTACK_SPEED, WumpusMod.id("effect.clairvoyance.attack_speed"), 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                    .addAttributeModifier(Attributes.LUCK, WumpusMod.id("effect.clairvoyance.luck"), 2.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * +2 max health is one extra heart, added flat.
     */
    public static final RegistryObject<MobEffect> BALANCE =
            MOB_EFFECTS.register("balance", () -> new HouseEffect(WumpusHouse.BALANCE.color(), Kind.REGEN)
                    .addAttributeModifier(Attributes.MAX_HEALTH, WumpusMod.id("effect.balance.max_health"), 2.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * No attribute modifiers, so only its colour and Kind.HARMONY set it apart.
     */
    public static final RegistryObject<MobEffect> HARMONY =
            MOB_EFFECTS.register("harmony", () -> new HouseEffect(0x9CF5E0, Kind.HARMONY));

    private ModEffects() {
    }

    /**
     * Returns the registry holder of a registered effect.
     */
    public static Holder<MobEffect> holder(RegistryObject<MobEffect> effect) {
        // orElseThrow throws NoSuchElementException while the effect has no holder yet, so this
        // should only be called after registration.
        return effect.getHolder().orElseThrow();
    }
}
