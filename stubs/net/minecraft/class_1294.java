// Stand-in for Minecraft's StatusEffects, by name.
package net.minecraft;

public class class_1294 {
	public static final String field_5905 = "invisibility", field_5909 = "slowness";
}
