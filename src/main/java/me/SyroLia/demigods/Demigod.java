/*
 * Holds one player's power state: a name string and six on/off flags, all false after construction
 * and changed only through the setters. Main fills the name with the player's unique id text and
 * reads and flips the flags from its command and event handlers.
 */
package me.SyroLia.demigods;

public class Demigod {


	/**
	 * Compared with the player's unique id string in Main.findPlayer, so changing it stops that
	 * player's record from being found.
	 */
	private String name;
	private boolean flight;
	private boolean water;
	private boolean fire;
	private boolean speed;
	private boolean death;
	private boolean strength;
	
	public Demigod(String name)
	{
		this.name = name;
		this.flight = false;
		this.water = false;
		this.fire = false;
		this.speed = false;
		this.death = false;
		this.strength = false;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public boolean isFlight()
	{
		return this.flight;
	}
	
	public void setFlight(boolean flight)
	{
		this.flight = flight;
	}

	public boolean isWater() {
		return water;
	}

	public void setWater(boolean water) {
		this.water = water;
	}

	public boolean isFire() {
		return fire;
	}

	public void setFire(boolean fire) {
		this.fire = fire;
	}

	public boolean isSpeed() {
		return speed;
	}

	public void setSpeed(boolean speed) {
		this.speed = speed;
	}

	public boolean isStrength() {
		return strength;
	}

	public void setStrength(boolean strength) {
		this.strength = strength;
	}

	public boolean isDeath() {
		return death;
	}

	public void setDeath(boolean death) {
		this.death = death;
	}
	
}
