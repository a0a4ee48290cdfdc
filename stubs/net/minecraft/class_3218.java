// Stand-in for Minecraft's ServerWorld: players, entities by UUID, particles, the scoreboard and the tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	public final List<String> particles = new ArrayList<>();

	public class_3218(MinecraftServer server) { this.server = server; }

	public class_269 method_14170() { return server.method_3845(); }

	public List<class_3222> method_47540(Predicate<? super class_3222> predicate, int limit) {
		return entities.stream().filter(e -> e instanceof class_3222 p && predicate.test(p)).map(e -> (class_3222) e).limit(limit).toList();
	}

	public class_1297 method_66347(UUID uuid) {
		return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	/**
	 * Returns count here; Minecraft returns how many players the particles were sent to.
	 */
	public int method_65096(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle);
		return count;
	}

	// One game tick: time moves on, removed entities leave the world, the others tick.
	public void method_18765(BooleanSupplier shouldKeepTicking) {
		time++;
		entities.removeIf(class_1297::method_31481);
		for (class_1297 entity : List.copyOf(entities)) {
			if (!entity.method_31481()) entity.method_5773();
		}
	}
}
