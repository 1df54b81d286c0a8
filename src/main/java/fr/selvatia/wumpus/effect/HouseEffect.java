package fr.selvatia.wumpus.effect;

import fr.selvatia.wumpus.WumpusConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Beneficial house effect whose periodic behaviour depends on its kind.
 */
public class HouseEffect extends MobEffect {
	public enum Kind {
		/** No periodic action. */
		PLAIN,
		/** Pulls nearby items and experience orbs towards the player. */
		MAGNET,
		/** Heals periodically, faster with a higher amplifier. */
		REGEN,
		/** Heals every second, more with a higher amplifier, with heart particles. */
		HARMONY,
		/** Keeps night vision active. */
		CLAIRVOYANCE
	}

	private final Kind kind;

	public HouseEffect(int color, Kind kind) {
		super(MobEffectCategory.BENEFICIAL, color);
		this.kind = kind;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return switch (kind) {
			case PLAIN -> false;
			// MAGNET runs every 4 ticks, HARMONY every 20 (once a second), and CLAIRVOYANCE every
			// 40.
			case MAGNET -> duration % 4 == 0;
			// The interval halves per amplifier level, from 50 ticks down to every tick.
			case REGEN -> {
				// Amplifier 0 gives 50 ticks, then 25, 12, 6, 3, and 1 from amplifier 5 on. The
				// min(…, 5) cap matters: 50 >> 6 is 0, and duration % 0 would throw.
				int interval = 50 >> Math.min(amplifier, 5);
				yield interval <= 1 || duration % interval == 0;
			}
			case HARMONY -> duration % 20 == 0;
			case CLAIRVOYANCE -> duration % 40 == 0;
		};
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Side effects happen on the server only. Returning true keeps the effect active on the
		// client.
		if (entity.level().isClientSide) {
			return true;
		}
		switch (kind) {
			case MAGNET -> attract(entity, amplifier);
			case REGEN -> {
				if (entity.getHealth() < entity.getMaxHealth()) {
					entity.heal(1f * (float) WumpusConfig.healMultiplier());
				}
			}
			case HARMONY -> {
				if (entity.getHealth() < entity.getMaxHealth()) {
					// Amplifier 0 heals 2 HP, amplifier 1 heals 4, and so on, all scaled by the
					// configured heal multiplier.
					entity.heal(2f * (amplifier + 1) * (float) WumpusConfig.healMultiplier());
					if (entity.level() instanceof ServerLevel world) {
						world.sendParticles(ParticleTypes.HEART, entity.getX(), entity.getY() + entity.getBbHeight() * 0.9, entity.getZ(), 1, 0.25, 0.1, 0.25, 0);
					}
				}
			}
			// The 320-tick night vision is renewed every 40 ticks, so it stays above the 200 ticks
			// where night vision starts to flicker.
			case CLAIRVOYANCE -> entity.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 320, 0, true, false, false));
			case PLAIN -> {
			}
		}
		return true;
	}

	/**
	 * Pulls nearby items and experience orbs towards the player; the radius grows
	 * with the amplifier.
	 */
	private static void attract(LivingEntity entity, int amplifier) {
		if (!(entity instanceof Player player) || player.isSpectator()) {
			return;
		}
		// The radius is 6 blocks at amplifier 0, 9 at 1 and 12 at 2, added around the player's
		// bounding box.
		double radius = 6 + 3.0 * amplifier;
		var area = player.getBoundingBox().inflate(radius);
		Vec3 target = player.position().add(0, 0.6, 0);
		// Items still under pickup delay or thrown by a player are left alone.
		for (var item : player.level().getEntitiesOfClass(ItemEntity.class, area,
				i -> i.isAlive() && !i.hasPickUpDelay() && !(i.getOwner() instanceof Player))) {
			pull(item, target);
		}
		for (var orb : player.level().getEntitiesOfClass(ExperienceOrb.class, area, Entity::isAlive)) {
			pull(orb, target);
		}
	}

	/** Nudges the entity towards the target unless it is already close. */
	private static void pull(Entity entity, Vec3 target) {
		Vec3 to = target.subtract(entity.position());
		// Nothing is pulled within about 1.22 blocks (squared distance 1.5), which leaves the last
		// step to normal pickup.
		if (to.lengthSqr() < 1.5) {
			return;
		}
		// Keeps 60 % of the current velocity and adds 0.22 toward the target. hasImpulse makes the
		// new motion reach clients.
		entity.setDeltaMovement(entity.getDeltaMovement().scale(0.6).add(to.normalize().scale(0.22)));
		entity.hasImpulse = true;
	}
}
