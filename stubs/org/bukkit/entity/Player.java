// Bukkit API stand-in.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final PrintStream out;
	private boolean allowFlight, sneaking;
	private int foodLevel = 20;
	private float exhaustion;

	public Player(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	/**
	 * Ignores the permission name and answers with op status, unlike Bukkit, which checks each
	 * permission's own grants and defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setExhaustion(float exhaustion) {
		this.exhaustion = exhaustion;
	}

	@Override
	public String toString() {
		return name + " health=" + health + " food=" + foodLevel + " exhaustion=" + exhaustion + " flight=" + allowFlight + " air=" + remainingAir + " velocity=" + velocity + " effects=" + effects.values();
	}
}
