// Stand-in for Minecraft's Entity: identity, world, position, rotation, velocity, flags and removal.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	public final class_1299<?> type;
	protected UUID uuid = UUID.randomUUID();
	private final class_1937 world;
	public double x, y, z, eyeHeight;
	public float yaw, pitch, headYaw, bodyYaw;
	public class_243 velocity = new class_243(0, 0, 0);
	public boolean removed, noGravity, silent, invulnerable, field_5960;

	public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

	public UUID method_5667() { return uuid; }
	public String method_5845() { return uuid.toString(); }
	public class_1937 method_37908() { return world; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public double method_23320() { return y + eyeHeight; }
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public float method_36454() { return yaw; }
	public float method_36455() { return pitch; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public void method_36457(float pitch) { this.pitch = pitch; }
	public void method_5847(float headYaw) { this.headYaw = headYaw; }
	public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

	/**
	 * tickDelta is ignored; Minecraft interpolates between the last and current rotation with it.
	 */
	public class_243 method_5828(float tickDelta) {
		double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
		return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
	public void method_5803(boolean silent) { this.silent = silent; }
	public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean method_31481() { return removed; }
	public void method_31472() { removed = true; }
	/**
	 * Does nothing here, unlike Minecraft's Entity tick, which runs the base tick.
	 */
	public void method_5773() {}
	/**
	 * Does nothing here; Minecraft pushes both entities apart.
	 */
	public void method_5697(class_1297 entity) {}
}
