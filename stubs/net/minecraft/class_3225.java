// Stand-in for Minecraft's ServerPlayerInteractionManager: holds the player's game mode and handles item use.
package net.minecraft;

public class class_3225 {
	class_1934 gameMode = class_1934.field_9215;

	public class_1934 method_14257() { return gameMode; }
	// Item use as the server handles it: a spectator's use passes without reaching the item.
	public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
		return gameMode == class_1934.field_9219 ? class_1269.field_5811 : stack.method_7909().method_7836(world, player, hand);
	}
}
