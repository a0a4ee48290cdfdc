// Stand-in for Minecraft's LivingEntity: health, status effects, hands and the hand swing.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public float health = 20, field_6251;
	private int swingTicks = -1;
	public final Map<String, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

	public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

	public class_1799 method_5998(class_1268 hand) { return hands.get(hand); }
	public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
	/**
	 * Always restarts; Minecraft restarts only past half a swing or when none runs.
	 */
	public void method_6104(class_1268 hand) { swingTicks = 0; }

	@Override
	public void method_5773() {
		// A swing lasts six ticks; its progress is above zero from the tick after it starts.
		if (swingTicks >= 0 && ++swingTicks >= 6) swingTicks = -1;
		field_6251 = Math.max(swingTicks, 0) / 6.0F;
	}

	public boolean method_6092(class_1293 effect) { effects.put(effect.effect(), effect); return true; }
	public boolean method_6016(String effect) { return effects.remove(effect) != null; }
	public boolean method_6059(String effect) { return effects.containsKey(effect); }
	public void method_6033(float health) { this.health = health; }

	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (invulnerable) return false;
		health = Math.max(0, health - amount);
		if (health == 0) method_6078(source);
		return true;
	}

	/**
	 * Removes at once; Minecraft leaves a dying entity for its death animation.
	 */
	public void method_6078(class_1282 source) { method_31472(); }
	protected void method_6087(class_1297 entity) {}
}
