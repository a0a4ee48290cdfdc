// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
	field_1064("light_purple"), field_1080("gray"), field_1063("dark_gray");

	private final String name;
	class_124(String name) { this.name = name; }
	/**
	 * Lowercase name here; Minecraft's Formatting gives its section-sign code.
	 */
	@Override public String toString() { return name; }
}
