// Stand-in for Minecraft's Team: a name, members and a collision rule.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
	public final String name;
	public final Set<String> members = new LinkedHashSet<>();
	/**
	 * Null until set here; Minecraft's team starts with ALWAYS.
	 */
	public class_271 collisionRule;

	public class_268(String name) { this.name = name; }

	public void method_1145(class_271 collisionRule) { this.collisionRule = collisionRule; }
}
