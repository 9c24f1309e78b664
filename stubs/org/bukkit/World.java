// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final List<Location> lightning = new ArrayList<Location>();
	private long time;
	private boolean storm, thundering;
	private int weatherDuration;

	public Block getBlockAt(int x, int y, int z) {
		Location location = new Location(this, x, y, z, 0, 0);
		String key = location.toString();
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(location);
			blocks.put(key, block);
		}
		return block;
	}

	/**
	 * Only records the location and returns nothing, unlike Bukkit, which spawns a lightning
	 * strike entity and returns it.
	 */
	public void strikeLightning(Location location) {
		lightning.add(location);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public void setWeatherDuration(int weatherDuration) {
		this.weatherDuration = weatherDuration;
	}

	@Override
	public String toString() {
		return "time=" + time + " storm=" + storm + " thundering=" + thundering + " weather=" + weatherDuration + " entities=" + entities + " lightning=" + lightning;
	}
}
