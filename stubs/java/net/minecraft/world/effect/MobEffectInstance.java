// Stand-in for Minecraft, which cannot be had here: an active effect.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private final boolean visible;
    private final boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean showIcon() {
        return showIcon;
    }

    public boolean update(MobEffectInstance other) {
        // A weaker but longer effect is dropped; Minecraft keeps it hidden to resume once this one
        // ends.
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    // False once it has run out or asked to end.
    public boolean tick(LivingEntity entity) {
        // A duration of -1 ends the effect here; Minecraft treats it as infinite.
        if (duration <= 0) {
            return false;
        }
        MobEffect value = effect.value();
        boolean keep = !value.shouldApplyEffectTickThisTick(duration, amplifier) || value.applyEffectTick(entity, amplifier);
        duration--;
        return keep && duration > 0;
    }
}
