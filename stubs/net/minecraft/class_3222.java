// Stand-in for Minecraft's ServerPlayerEntity: game mode and camera.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	public final class_3225 field_13974 = new class_3225();
	private class_1297 camera = this;

	public class_3222(class_3218 world, GameProfile profile) { super(world, profile); }

	/**
	 * This always returns true and sets only the mode. Minecraft returns false for the current
	 * mode and also updates abilities.
	 */
	public boolean method_7336(class_1934 gameMode) { field_13974.gameMode = gameMode; return true; }
	@Override public boolean method_68878() { return field_13974.method_14257() == class_1934.field_9220; }
	@Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
	public void method_14224(class_1297 entity) { camera = entity == null ? this : entity; }
	public class_1297 method_14242() { return camera; }
}
