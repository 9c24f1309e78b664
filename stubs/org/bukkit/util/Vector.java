// Bukkit API stand-in.
package org.bukkit.util;

public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Returns a new Vector, unlike Bukkit, whose multiply changes this one.
	 */
	public Vector multiply(double factor) {
		return new Vector(x * factor, y * factor, z * factor);
	}

	@Override
	public String toString() {
		return "(" + round(x) + ", " + round(y) + ", " + round(z) + ")";
	}

	private static double round(double value) {
		return Math.round(value * 1000) / 1000.0;
	}
}
