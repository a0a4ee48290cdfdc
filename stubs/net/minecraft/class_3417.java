// Stand-in for Minecraft's SoundEvents, named by their field names.
package net.minecraft;

public class class_3417 {
	public static final String field_14792 = "field_14792", field_15163 = "field_15163", field_14588 = "field_14588", field_15136 = "field_15136";
}
