// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	protected Location location;
	protected Vector velocity = new Vector(0, 0, 0);

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns nothing, unlike Bukkit, whose teleport reports success as a boolean.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + location;
	}
}
