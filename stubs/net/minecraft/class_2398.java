// Stand-in for Minecraft's ParticleTypes, by name.
package net.minecraft;

public class class_2398 {
	public static final String field_11251 = "smoke", field_22246 = "soul_fire_flame", field_22247 = "field_22247", field_11233 = "squid_ink";
}
