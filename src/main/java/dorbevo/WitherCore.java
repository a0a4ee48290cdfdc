/*
 * Registers the mod's single item, adds it to one creative-tab event's entries, and hooks player
 * disconnects so that a morphed player is restored before leaving. The disconnect handler repeats
 * the teardown from WitherCoreItem.deactivateMorph against MorphManager's shared static maps.
 * registerItem builds the item from settings that already carry its registry key, then registers
 * it under that key.
 */
package dorbevo;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1294;
import net.minecraft.class_1656;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorbevo.item.WitherCoreItem;

public class WitherCore implements ModInitializer {
	public static final String MOD_ID = "wither-core-lsgi4vgf";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * The identifier has namespace MOD_ID and path "dorbevo", matching the item's tooltip
	 * translation keys.
	 */
	public static final class_2960 WITHER_CORE_ITEM_ID = class_2960.method_60655(MOD_ID, "dorbevo");
	public static final class_5321<class_1792> WITHER_CORE_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, WITHER_CORE_ITEM_ID);

	/**
	 * Null until onInitialize runs; the tab listener reads it afterward.
	 */
	public static class_1792 WITHER_CORE_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Wither Core Mod!");

		WITHER_CORE_ITEM = registerItem(WITHER_CORE_ITEM_KEY, WitherCoreItem::new, new class_1792.class_1793().method_7889(1));

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register((content) -> {
			content.method_45421(WITHER_CORE_ITEM);
		});

		// Undo the morph when a player disconnects
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			class_3222 player = handler.field_14140;
			if (MorphManager.isMorphed(player)) {
				// Revert GameMode and mechanics
				MorphManager.revertOriginalGameMode(player);
				// cleanup clears the saved game mode, so revertOriginalGameMode must run before
				// it.
				MorphManager.cleanup(player);
				player.method_6016(class_1294.field_5905);
				if (!player.method_68878() && !player.method_7325()) {
					class_1656 abilities = player.method_31549();
					abilities.field_7479 = false;
					abilities.field_7478 = false;
					player.method_7355();
				}
				// Remove the morph team
				class_269 scoreboard = server.method_3845();
				// Must build the same name as completeTransformation does, or the morph team
				// outlives the disconnect.
				String teamName = "wither_core_" + player.method_5845();
				class_268 team = scoreboard.method_1153(teamName);
				if (team != null) {
					scoreboard.method_1191(team);
				}
			}
			// For a morphed player, cleanup already dropped the transformation start; this only
			// clears a transformation still inside its 100-tick window.
			if (MorphManager.isTransforming(player)) {
				MorphManager.finishTransformation(player);
			}
		});

		LOGGER.info("Wither Core Mod initialized successfully!");
	}

	private static <T extends class_1792> T registerItem(
			class_5321<class_1792> key,
			Function<class_1792.class_1793, T> factory,
			class_1792.class_1793 settings
	) {
		// The key is attached before the factory runs so the new item carries it, and the same key
		// then places it in the registry.
		class_1792.class_1793 settingsWithKey = settings.method_63686(key);
		T item = factory.apply(settingsWithKey);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
