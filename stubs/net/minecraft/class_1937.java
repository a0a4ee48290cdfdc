// Stand-in for Minecraft's World: time, random, entities, a superflat of blocks, and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	public boolean field_9236;
	public long time;
	public final class_5819 field_9229 = new class_5819();
	public final List<class_1297> entities = new ArrayList<>();
	public final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<String> sounds = new ArrayList<>();

	public long method_8510() { return time; }
	public boolean method_8649(class_1297 entity) { return entities.add(entity); }

	public void method_43128(class_1657 source, double x, double y, double z, String sound, String category, float volume, float pitch) {
		// Records text instead of playing; Minecraft plays it to nearby players.
		sounds.add(String.format("%s %s volume %.2f pitch %.2f", sound, category, volume, pitch));
	}

	// Superflat: bedrock at y 60, stone from 61 to 63, air elsewhere.
	public class_2680 method_8320(class_2338 pos) {
		class_2248 flat = pos.y() == 60 ? class_2246.field_9987 : pos.y() > 60 && pos.y() < 64 ? class_2246.field_10340 : class_2246.field_10124;
		return blocks.getOrDefault(pos, flat.method_9564());
	}

	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		boolean broke = !method_8320(pos).method_26215();
		// Writes air even over air; Minecraft returns false there without changes.
		blocks.put(pos, class_2246.field_10124.method_9564());
		return broke;
	}
}
