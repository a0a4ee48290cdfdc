// Stand-in for Minecraft's AbstractTeam and its CollisionRule.
package net.minecraft;

public abstract class class_270 {
	public enum class_271 {
		field_1435("never");

		private final String name;
		class_271(String name) { this.name = name; }
		@Override public String toString() { return name; }
	}
}
