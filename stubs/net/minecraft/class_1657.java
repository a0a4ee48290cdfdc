// Stand-in for Minecraft's PlayerEntity: profile, abilities, tick and entity interaction.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
	private final GameProfile profile;
	private final class_1656 abilities = new class_1656();

	public class_1657(class_1937 world, GameProfile profile) {
		super(new class_1299<>("player"), world);
		this.profile = profile;
		uuid = profile.getId();
		eyeHeight = 1.62;
	}

	public GameProfile method_7334() { return profile; }
	public class_1656 method_31549() { return abilities; }
	// Sends the abilities to the client; there is no client here.
	public void method_7355() {}
	public abstract boolean method_68878();
	public abstract boolean method_7325();

	@Override
	public void method_5773() { super.method_5773(); }

	/**
	 * Always PASS here, whereas Minecraft asks the entity and the held stack.
	 */
	public class_1269 method_7287(class_1297 entity, class_1268 hand) { return class_1269.field_5811; }
}
