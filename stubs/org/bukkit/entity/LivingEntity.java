// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	protected double health = getMaxHealth();
	protected int remainingAir = 300;
	protected final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

	public double getMaxHealth() {
		return 20;
	}

	/**
	 * Clamps to the maximum, unlike Bukkit, which throws for health outside zero to maximum.
	 */
	public void setHealth(double health) {
		this.health = Math.min(health, getMaxHealth());
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public void setRemainingAir(int remainingAir) {
		this.remainingAir = remainingAir;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	/**
	 * Ignores transparent, unlike Bukkit, which sees through the listed block ids.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Vector direction = location.getDirection();
		Block block = location.getBlock();
		for (int tenths = 1; tenths <= maxDistance * 10 && block.getType() == Material.AIR; tenths++) {
			block = location.add(direction.multiply(tenths / 10.0)).getBlock();
		}
		return block;
	}

	public <T extends Entity> T launchProjectile(Class<T> type) {
		T projectile = getWorld().spawn(location, type);
		projectile.setVelocity(location.getDirection());
		return projectile;
	}
}
