// Stand-in for Minecraft's WitherSkullEntity: a projectile with an owner.
package net.minecraft;

public class class_1687 extends class_1297 {
	public final class_1309 owner;

	public class_1687(class_1937 world, class_1309 owner, class_243 velocity) {
		super(new class_1299<>("wither_skull"), world);
		this.owner = owner;
		method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
	}
}
