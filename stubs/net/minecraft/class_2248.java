// Stand-in for Minecraft's Block: a name, a hardness and its one state.
package net.minecraft;

public class class_2248 {
	public final String name;
	public final float hardness;
	private final class_2680 state = new class_2680(this);

	public class_2248(String name, float hardness) { this.name = name; this.hardness = hardness; }

	public class_2680 method_9564() { return state; }
}
