// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection, and its end.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
	public final class_3222 field_14140;
	private final MinecraftServer server;

	public class_3244(MinecraftServer server, class_3222 player) { this.server = server; field_14140 = player; }

	// The player left: Fabric API's listeners run, then the player leaves the world.
	public void method_10839() {
		ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(this, server));
		field_14140.method_31472();
	}
}
