package fr.selvatia.wumpus.entity;

import fr.selvatia.wumpus.WumpusConfig;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Barèmes des compétences du Wumpus : niveaux, tiers de boosts, soins, temps
 * de recharge et sac, centralisés ici.
 */
public final class WumpusSkills {
	/** Niveau maximal. */
	public static final int MAX_LEVEL = 10;
	/**
	 * Equals the last TIER_BOOSTS entry, so tier(MAX_BOOSTS) is the top tier, 3.
	 */
	public static final int MAX_BOOSTS = 14;

	/** Boosts nécessaires pour atteindre chaque tier. */
	public static final int[] TIER_BOOSTS = {2, 7, 14};

	public static final int LEVEL_AURA = 3;
	public static final int LEVEL_ULTIMATE = 3;
	public static final int LEVEL_BACKPACK_2 = 4;
	public static final int LEVEL_CLEANSE = 5;
	public static final int LEVEL_GROUP_HEAL = 6;
	public static final int LEVEL_EMPOWERED = 7;
	public static final int LEVEL_BACKPACK_3 = 8;
	public static final int LEVEL_GUARDIAN = 10;

	/** XP donnée par un snack. */
	public static final int SNACK_XP = 10;

	/** Taille maximale du sac. */
	public static final int BACKPACK_SIZE = 27;

	/** XP nécessaire pour monter du niveau N au N+1 (niveaux 1 à 9). */
	private static final int[] XP_TO_NEXT = {50, 100, 175, 275, 400, 550, 725, 925, 1150};

	/** Soin passif au niveau et au tier maximaux. */
	private static final double MAX_HEAL = 6.0;
	/** Recharge du soin au tier maximal, en secondes. */
	private static final double MAX_HEAL_COOLDOWN = 15.0;
	/** Bonus de soin maximal sur une cible presque morte. */
	public static final double LOW_HEALTH_BONUS = 0.5;
	/** Recharge de la purification au tier maximal, en secondes. */
	public static final double MAX_CLEANSE_COOLDOWN = 16.0;

	private WumpusSkills() {
	}

	/** XP nécessaire pour passer au niveau suivant, {@code 0} au plafond. */
	public static int xpToNext(int level) {
		if (level >= MAX_LEVEL) {
			return 0;
		}
		// Levels below 1 count as level 1. Level N reads entry N-1, so level 3 needs 175 XP.
		return XP_TO_NEXT[Math.max(level, 1) - 1];
	}

	/**
	 * Counts the thresholds reached: 0–1 boosts gives tier 0, 2–6 gives 1, 7–13 gives 2, and 14 or
	 * more gives 3.
	 */
	public static int tier(int boosts) {
		int tier = 0;
		for (int needed : TIER_BOOSTS) {
			if (boosts >= needed) {
				tier++;
			}
		}
		return tier;
	}

	/** Prochain seuil à atteindre pour grimper, {@link #MAX_BOOSTS} au plafond. */
	public static int nextTierBoosts(int boosts) {
		// Returns the first threshold above boosts, which assumes TIER_BOOSTS is in ascending
		// order.
		for (int needed : TIER_BOOSTS) {
			if (boosts < needed) {
				return needed;
			}
		}
		return MAX_BOOSTS;
	}

	/** PV max : 20, +2 par niveau au-delà du premier, +6 par tier. */
	public static double maxHealth(int level, int tier) {
		return 20.0 + 2.0 * (level - 1) + 6.0 * tier;
	}

	/** Échelle visuelle : de 0.8 au niveau 1 à 1.0 au niveau max. */
	public static float scale(int level) {
		// Levels below 1 are not clamped and give a scale under 0.8.
		return 0.8f + 0.2f * (Math.min(level, MAX_LEVEL) - 1) / (float) (MAX_LEVEL - 1);
	}

	/** Armure : 8 pour BRAVERY, 2 sinon. */
	public static double armor(WumpusHouse house) {
		return house == WumpusHouse.BRAVERY ? 8.0 : 2.0;
	}

	/**
	 * Soin passif : 3 à 6 PV selon le niveau, réduit aux tiers inférieurs au
	 * tier max ; +15 % pour BALANCE.
	 */
	public static float healAmount(int level, int tier, WumpusHouse house) {
		// Base heal is 3 HP at level 1 and 6 HP at level 10. Quality is 1/1.3 ≈ 0.77 at tier 0 and
		// 1 at tier 3, so level 10 at tier 0 heals about 4.6 HP before the multiplier.
		double base = MAX_HEAL * (0.5 + 0.5 * (Math.min(level, MAX_LEVEL) - 1) / (double) (MAX_LEVEL - 1));
		double quality = (1 + 0.1 * tier) / (1 + 0.1 * tier(MAX_BOOSTS));
		double amount = base * quality;
		if (house == WumpusHouse.BALANCE) {
			amount *= 1.15;
		}
		return (float) (amount * WumpusConfig.healMultiplier());
	}

	/**
	 * Bonus du soin sur une cible blessée (cf. {@link #LOW_HEALTH_BONUS}) :
	 * {@code 1.0} en pleine santé, jusqu'à {@code 1 + LOW_HEALTH_BONUS} presque morte.
	 */
	public static double lowHealthBonus(LivingEntity target) {
		double max = target.getMaxHealth();
		// Dividing by max − 1 makes a target at 1 HP count as fully wounded: 20 max HP with 1 left
		// gives 19/19 = 1 and a bonus of 1.5. The max(1.0, …) keeps the divisor positive when max
		// HP is 1 or less.
		double missing = (max - target.getHealth()) / Math.max(1.0, max - 1.0);
		return 1.0 + LOW_HEALTH_BONUS * Mth.clamp(missing, 0.0, 1.0);
	}

	/** Recharge en ticks : −10 % par tier, multiplicateur de config, au moins 1 s. */
	private static int cooldown(double seconds, int tier) {
		// Example: 21.43 s at tier 0 gives 429 ticks. The 20-tick floor still applies when the
		// config multiplier is 0.
		return (int) Math.max(20L, Math.round(seconds * 20 * (1 - 0.1 * tier)
				* WumpusConfig.cooldownMultiplier()));
	}

	/** Recharge du soin : {@link #MAX_HEAL_COOLDOWN} au tier max (13,5 s pour BALANCE). */
	public static int healCooldown(int tier, WumpusHouse house) {
		double max = house == WumpusHouse.BALANCE ? 13.5 : MAX_HEAL_COOLDOWN;
		// Dividing by 0.7 cancels the top-tier −30 %, so tier 3 lands on exactly 15 s (300 ticks)
		// and tier 0 on about 21.4 s.
		return cooldown(max / (1 - 0.1 * tier(MAX_BOOSTS)), tier);
	}

	/** Recharge de la purification : {@link #MAX_CLEANSE_COOLDOWN} au tier max. */
	public static int cleanseCooldown(int tier) {
		return cooldown(MAX_CLEANSE_COOLDOWN / (1 - 0.1 * tier(MAX_BOOSTS)), tier);
	}
	/** Soin de la purification : 0.75 à 1.5 PV selon le niveau. */
	public static float cleanseHeal(int level) {
		return 0.75f + 0.75f * (Math.min(level, MAX_LEVEL) - 1) / (float) (MAX_LEVEL - 1);
	}
	/**
	 * Recharge de l'ultime selon la maison : 90 s BRAVERY, 60 s BRILLIANCE, 75 s sinon.
	 */
	public static int ultimateCooldown(WumpusHouse house, int tier) {
		double max = switch (house) {
			case BRAVERY -> 90.0;
			case BRILLIANCE -> 60.0;
			default -> 75.0;
		};
		return cooldown(max, tier);
	}

	/** Recharge du gardien : 600 s de base. */
	public static int guardianCooldown(int tier) {
		return cooldown(600.0, tier);
	}

	/** Rayon de l'aura : 8 blocs, +2 par tier. */
	public static double auraRadius(int tier) {
		return 8.0 + 2.0 * tier;
	}

	/** Emplacements du sac : 9, 18 dès le niveau 4, 27 dès le niveau 8. */
	public static int backpackSlots(int level) {
		if (level >= LEVEL_BACKPACK_3) {
			return BACKPACK_SIZE;
		}
		return level >= LEVEL_BACKPACK_2 ? 18 : 9;
	}

	/**
	 * XP d'une mise à mort : la moitié des PV max du mob, entre 1 et 100.
	 */
	public static int killXp(float maxHealth) {
		// Example: 20 max HP gives 10 XP, and 3 max HP rounds 1.5 up to 2.
		return Math.max(1, Math.min(100, Math.round(maxHealth / 2f)));
	}

	/**
	 * Compétences du Wumpus : clé, niveau requis, couleur, icône et besoin
	 * d'une maison.
	 */
	public enum Role {
		HEALER("healer", 1, 0x57F287, Items.GLISTERING_MELON_SLICE, false),
		BACKPACK("backpack", 1, 0xFEE75C, Items.CHEST, false),
		/**
		 * -1 makes color(house) use the house tint. These roles need a house, so NONE never
		 * unlocks them.
		 */
		AURA("aura", LEVEL_AURA, -1, Items.BEACON, true),
		ULTIMATE("ultimate", LEVEL_ULTIMATE, -1, Items.NETHER_STAR, true),
		CLEANSE("cleanse", LEVEL_CLEANSE, 0xEB459E, Items.MILK_BUCKET, false),
		GROUP_HEAL("group_heal", LEVEL_GROUP_HEAL, 0x57F287, Items.GOLDEN_APPLE, false),
		EMPOWERED("empowered", LEVEL_EMPOWERED, -1, Items.CONDUIT, true),
		GUARDIAN("guardian", LEVEL_GUARDIAN, 0xF0B232, Items.TOTEM_OF_UNDYING, false);

		private final String key;
		private final int level;
		/** {@code -1} : la teinte de la maison. */
		private final int color;
		private final Item icon;
		private final boolean needsHouse;

		Role(String key, int level, int color, Item icon, boolean needsHouse) {
			this.key = key;
			this.level = level;
			this.color = color;
			this.icon = icon;
			this.needsHouse = needsHouse;
		}

		public String key() {
			return this.key;
		}

		public int level() {
			return this.level;
		}

		public Item icon() {
			return this.icon;
		}

		public boolean needsHouse() {
			return this.needsHouse;
		}

		public int color(WumpusHouse house) {
			return this.color >= 0 ? this.color : house.color();
		}

		public boolean unlocked(int wumpusLevel, WumpusHouse house) {
			// Roles with needsHouse stay locked under NONE whatever the level.
			return wumpusLevel >= this.level && (!this.needsHouse || house != WumpusHouse.NONE);
		}
	}
}
