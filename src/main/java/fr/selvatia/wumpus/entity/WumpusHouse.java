package fr.selvatia.wumpus.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Maisons du Wumpus, chacune avec sa couleur ; {@code NONE} quand aucune n'est choisie.
 */
public enum WumpusHouse {
	NONE("none", 0x5865F2),
	BRAVERY("bravery", 0x9C84EF),
	BRILLIANCE("brilliance", 0xF47B67),
	BALANCE("balance", 0x45DDC0);

	private final String key;
	private final int color;

	WumpusHouse(String key, int color) {
		this.key = key;
		this.color = color;
	}

	public String key() {
		return this.key;
	}

	public int color() {
		return this.color;
	}

	/** Composantes RGB de la couleur, entre 0 et 1. */
	public float red() {
		// Example: 0x45DDC0 gives red 0x45 = 69, so 69 / 255 ≈ 0.27.
		return (this.color >> 16 & 255) / 255f;
	}

	public float green() {
		return (this.color >> 8 & 255) / 255f;
	}

	public float blue() {
		return (this.color & 255) / 255f;
	}

	public MutableComponent displayName() {
		return Component.translatable("house.wumpus." + this.key).withStyle(Style.EMPTY.withColor(this.color));
	}

	/** Nom de l'ultime de la maison, dans sa couleur. */
	public MutableComponent ultimateName() {
		return Component.translatable("ultimate.wumpus." + this.key).withStyle(Style.EMPTY.withColor(this.color));
	}

	/**
	 * Ids are ordinals, so reordering the constants changes which house an id maps to. An id out
	 * of range gives NONE.
	 */
	public static WumpusHouse byId(int id) {
		WumpusHouse[] values = values();
		return id >= 0 && id < values.length ? values[id] : NONE;
	}
}
