// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, REGENERATION, INCREASE_DAMAGE, DAMAGE_RESISTANCE, NIGHT_VISION
}
