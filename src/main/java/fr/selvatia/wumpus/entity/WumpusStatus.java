/*
 * Presence status of a Wumpus, with a key and a display color. The ids are the constant ordinals,
 * so reordering the constants changes what byId and next return.
 */
package fr.selvatia.wumpus.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Statut de présence du Wumpus, choisi par son maître.
 */
public enum WumpusStatus {
	ONLINE("online", 0x23A55A),
	IDLE("idle", 0xF0B232),
	DND("dnd", 0xF23F43);

	private final String key;
	private final int color;

	WumpusStatus(String key, int color) {
		this.key = key;
		this.color = color;
	}

	public String key() {
		return this.key;
	}

	public int color() {
		return this.color;
	}

	public MutableComponent displayName() {
		return Component.translatable("status.wumpus." + this.key).withStyle(Style.EMPTY.withColor(this.color));
	}

	/** Statut suivant, en boucle. */
	public WumpusStatus next() {
		WumpusStatus[] values = values();
		// Wraps at the end of the list: DND goes back to ONLINE.
		return values[(this.ordinal() + 1) % values.length];
	}

	public static WumpusStatus byId(int id) {
		WumpusStatus[] values = values();
		// Out-of-range ids, such as -1 or 3, fall back to ONLINE.
		return id >= 0 && id < values.length ? values[id] : ONLINE;
	}

	/** Clé inconnue : retombe sur « en ligne ». */
	public static WumpusStatus byKey(String key) {
		// Linear scan over the constants. A null key matches nothing, because equals(null) is
		// false, and so it also yields ONLINE.
		for (WumpusStatus status : values()) {
			if (status.key.equals(key)) {
				return status;
			}
		}
		return ONLINE;
	}
}
