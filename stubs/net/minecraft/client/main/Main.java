// Stand-in for Minecraft's single-player game: one player in a superflat world, played from the console one command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
	public static final String COMMANDS = "use | swing | interact [off] | spectate | look <yaw> <pitch> | gamemode <mode> | tick [n] | hurt <amount> | discard | tooltip | status | disconnect";
	public static MinecraftServer server;
	public static class_3218 world;
	public static class_3222 player;
	public static class_1297 target;

	/** A survival player at (0.5, 64, 0.5) holding the mod's item, and a plain entity two blocks ahead. */
	public static void newGame() {
		// Minecraft's server is abstract and built from many parts, while this one needs none.
		server = new MinecraftServer();
		world = new class_3218(server);
		player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Player"));
		player.method_5814(0.5, 64, 0.5);
		class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("wither-core-lsgi4vgf", "dorbevo"));
		player.method_6122(class_1268.field_5808, new class_1799(item));
		target = new class_1297(new class_1299<>("entity"), world);
		target.method_5814(0.5, 64, 2.5);
		world.method_8649(player);
		world.method_8649(target);
	}

	/** The Combat tab, built as the game builds it: Fabric API's listeners add their entries. */
	public static List<class_1792> combatTab() {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		// Only Fabric API listeners fill the tab here, while in Minecraft the Combat tab also
		// holds the vanilla combat items.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(entries));
		return entries.items;
	}

	public static class_1528 shell() {
		return (class_1528) world.entities.stream().filter(e -> e instanceof class_1528).findFirst().orElse(null);
	}

	public static void main(String[] args) throws IOException {
		for (class_1792 item : combatTab()) System.out.println("Combat tab: " + item.key.value() + ", stack size " + item.method_7882());
		newGame();
		System.out.println("Commands: " + COMMANDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			try {
				run(words);
			} catch (RuntimeException e) {
				System.out.println("could not run '" + line.trim() + "': " + e);
			}
			for (String sound : world.sounds) System.out.println("sound " + sound);
			Map<String, Integer> particles = new TreeMap<>();
			for (String particle : world.particles) particles.merge(particle, 1, Integer::sum);
			if (!particles.isEmpty()) System.out.println("particles (spawn calls): " + particles);
			world.sounds.clear();
			world.particles.clear();
		}
	}

	private static void run(String[] words) {
		class_1268 hand = words.length > 1 && words[1].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
		switch (words[0]) {
			case "use" -> System.out.println("use: " + player.field_13974.method_14256(player, world, player.method_5998(hand), hand));
			case "swing" -> player.method_6104(hand);
			case "interact" -> System.out.println("interact: " + player.method_7287(target, hand));
			case "spectate" -> {
				player.method_14224(target);
				System.out.println("camera: " + player.method_14242().type.name());
			}
			case "look" -> {
				player.method_36456(Float.parseFloat(words[1]));
				player.method_36457(Float.parseFloat(words[2]));
			}
			case "gamemode" -> player.method_7336(Arrays.stream(class_1934.values()).filter(mode -> mode.name.equals(words[1])).findFirst().orElseThrow());
			case "tick" -> {
				// Time moves only through this command, while Minecraft's server ticks the world
				// about twenty times a second; a count of zero or less runs no tick.
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) world.method_18765(() -> true);
				System.out.println("time " + world.method_8510());
			}
			case "hurt" -> System.out.println("hurt: " + shell().method_64397(world, new class_1282(), Float.parseFloat(words[1])));
			case "discard" -> shell().method_31472();
			case "tooltip" -> {
				class_1799 stack = player.method_5998(class_1268.field_5808);
				List<class_2561> lines = new ArrayList<>();
				stack.method_7909().method_67187(stack, null, null, lines::add, null);
				System.out.println(stack.method_7964() + (stack.method_7909().method_7886(stack) ? " (glint)" : ""));
				for (class_2561 text : lines) System.out.println("  [" + text.formatting + "] " + text);
			}
			case "status" -> status();
			case "disconnect" -> new class_3244(server, player).method_10839();
			default -> System.out.println("unknown command: " + words[0] + "; commands: " + COMMANDS);
		}
	}

	private static void status() {
		class_1656 abilities = player.method_31549();
		System.out.printf("player %s: %s, flying %s, may fly %s, health %.1f, effects %s, camera %s%n", player.method_7334().getName(),
				player.field_13974.method_14257(), abilities.field_7479, abilities.field_7478, player.health, player.effects.keySet(), player.method_14242().type.name());
		for (class_1297 e : world.entities) {
			System.out.printf("  %s at (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f, velocity %s%s%s%s%s%s%n", e.type.name(), e.x, e.y, e.z, e.yaw, e.pitch, e.velocity,
					e.noGravity ? ", no gravity" : "", e.silent ? ", silent" : "", e.invulnerable ? ", invulnerable" : "",
					e instanceof class_1528 wither && wither.aiDisabled ? ", no AI" : "", e.method_31481() ? ", removed" : "");
		}
		for (class_268 team : world.method_14170().teams.values()) System.out.println("  team " + team.name + ", collision " + team.collisionRule + ", members " + team.members);
		class_2338 feet = player.method_24515();
		StringBuilder column = new StringBuilder("  blocks under the player:");
		for (int y = feet.y() - 1; y >= 60; y--) column.append(" ").append(y).append(" ").append(world.method_8320(new class_2338(feet.x(), y, feet.z())).block.name);
		long broken = world.blocks.values().stream().filter(class_2680::method_26215).count();
		System.out.println(column + "; blocks broken: " + broken);
	}
}
