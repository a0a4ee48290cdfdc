/*
 * Drives the wither core through a fresh game for each test. newGame takes the world and player
 * from Main, use right-clicks whatever the main hand holds through the player's interaction
 * manager, and tick advances the server world one tick per loop pass. The nested groups follow the
 * morph's life in order: the item, the transformation up to the shell's arrival, behaviour while
 * morphed, and each way back to the player's own form. Skull and broken-block counts are read
 * straight from the world's entity list and block map, and the per-player team is looked up by
 * name, so each test sees only what its own calls and ticks produced.
 */
package dorbevo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import dorbevo.entity.WitherShellEntity;
import dorbevo.item.WitherCoreItem;
import net.minecraft.*;
import net.minecraft.client.main.Main;

/** Every job, on the woven game that the host loads from fabric.mod.json, in the world the start makes. */
class WitherCoreTest {
	/**
	 * The hand that every use, swing and interaction goes through unless a test names the other
	 * hand.
	 */
	static final class_1268 MAIN = class_1268.field_5808;
	class_3218 world;
	class_3222 player;

	@BeforeEach
	void newGame() {
		Main.newGame();
		world = Main.world;
		player = Main.player;
	}

	/**
	 * Passes the main-hand stack to the interaction manager, as a right-click with that hand
	 * would; starting, passing mid-transform and turning back all go through here.
	 */
	class_1269 use() { return player.field_13974.method_14256(player, world, player.method_5998(MAIN), MAIN); }
	/**
	 * One world tick per loop pass, so tick(99) advances exactly 99 ticks.
	 */
	void tick(int ticks) { for (int i = 0; i < ticks; i++) world.method_18765(() -> true); }
	/**
	 * The shell arrives on the 99th tick after use, as the transformation test shows, so after
	 * this call the player is fully morphed.
	 */
	void morph() { use(); tick(99); }
	long skulls() { return world.entities.stream().filter(e -> e instanceof class_1687).count(); }
	/**
	 * Counts only positions the block map holds as air. The superflat default never enters the
	 * map, so untouched air is not counted, and any position passed to the world's break call is
	 * written as air, even one that already held air.
	 */
	long brokenBlocks() { return world.blocks.values().stream().filter(class_2680::method_26215).count(); }
	/**
	 * The team name is the prefix plus the player's UUID string; the lookup gives null once the
	 * team is gone, which assertTurnedBack requires.
	 */
	class_268 team() { return world.method_14170().method_1153("wither_core_" + player.method_5845()); }

	/**
	 * Requires every trace of the morph to be gone: the morph flag, the expected game mode,
	 * invisibility, flying and the team, and the shell either never spawned or removed.
	 */
	void assertTurnedBack(class_1934 gameMode) {
		assertFalse(MorphManager.isMorphed(player));
		assertEquals(gameMode, player.field_13974.method_14257());
		assertFalse(player.method_6059(class_1294.field_5905));
		assertFalse(player.method_31549().field_7479);
		assertNull(team());
		assertTrue(Main.shell() == null || Main.shell().method_31481());
	}

	@Nested
	class Item {
		@Test
		void isRegisteredWithStackSizeOneInTheCombatTab() {
			// Looked up under its namespaced id; the combat tab must then hold this item and
			// nothing else.
			class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("wither-core-lsgi4vgf", "dorbevo"));
			assertInstanceOf(WitherCoreItem.class, item);
			assertEquals(1, item.method_7882());
			assertEquals(List.of(item), Main.combatTab());
		}

		@Test
		void showsTranslatedColouredTooltipAndGlint() {
			class_1799 stack = player.method_5998(MAIN);
			List<class_2561> lines = new ArrayList<>();
			// The three tooltip lines must come light purple, gray, dark gray, and each must
			// render as something other than its raw key, so each must be translated.
			stack.method_7909().method_67187(stack, null, null, lines::add, null);
			assertEquals(List.of(class_124.field_1064, class_124.field_1080, class_124.field_1063), lines.stream().map(line -> line.formatting).toList());
			for (class_2561 line : lines) assertNotEquals(line.key, line.toString());
			assertEquals("Wither Core", stack.method_7964().toString());
			assertTrue(stack.method_7909().method_7886(stack));
		}
	}

	@Nested
	class Transformation {
		@Test
		void useStartsItAndAnotherUsePassesMeanwhile() {
			// The first use succeeds, plays one sound and gives slowness for 120 ticks at
			// amplifier 10; a second use five ticks later passes, plays nothing, and the counter
			// reads 5.
			assertEquals(class_1269.field_5812, use());
			assertEquals(1, world.sounds.size());
			class_1293 slowness = player.effects.get(class_1294.field_5909);
			assertEquals(List.of(120, 10), List.of(slowness.duration(), slowness.amplifier()));
			tick(5);
			assertEquals(class_1269.field_5811, use());
			assertEquals(1, world.sounds.size());
			assertEquals(5, MorphManager.getTransformationTick(player));
		}

		@Test
		void soundsRiseAtTicks20_50_80AndTheShellComesAtTick99() {
			use();
			world.sounds.clear();
			List<Integer> soundTicks = new ArrayList<>();
			// A tick counts as a sound tick when the sound list grew during it. Pitch is the text
			// after the last space, so "field_14588 players volume 1.00 pitch 1.00" gives "1.00".
			for (int tick = 1; tick <= 98; tick++) {
				world.particles.clear();
				tick(1);
				assertTrue(world.particles.containsAll(List.of(class_2398.field_11251, class_2398.field_22246)));
				if (world.sounds.size() > soundTicks.size()) soundTicks.add(tick);
			}
			assertEquals(List.of(20, 50, 80), soundTicks);
			assertEquals(List.of("0.70", "1.00", "1.30"), world.sounds.stream().map(s -> s.substring(s.lastIndexOf(' ') + 1)).toList());
			assertNull(Main.shell());

			// The 99th tick brings the shell: at the player's position, AI off, no gravity, silent
			// but damageable, linked by UUID, with the player in adventure mode, flying,
			// invisible, no longer slowed, and both on the team.
			tick(1);
			class_1528 shell = Main.shell();
			assertInstanceOf(WitherShellEntity.class, shell);
			assertEquals(shell.method_5667(), MorphManager.getLinkedWitherUUID(player));
			assertEquals(List.of(player.x, player.y, player.z), List.of(shell.x, shell.y, shell.z));
			assertTrue(shell.aiDisabled && shell.noGravity && shell.silent && !shell.invulnerable);
			assertEquals(class_1934.field_9216, player.field_13974.method_14257());
			assertTrue(player.method_31549().field_7479 && player.method_31549().field_7478);
			assertTrue(player.method_6059(class_1294.field_5905));
			assertFalse(player.method_6059(class_1294.field_5909));
			assertEquals(class_270.class_271.field_1435, team().collisionRule);
			assertEquals(List.of("Player", shell.method_5845()), List.copyOf(team().members));
		}
	}

	@Nested
	class Morphed {
		@Test
		void shellFollowsInvisibilityStaysBlocksBreakAndSmokeEveryTenTicks() {
			// The player moves to (3.5, 64, 0.5) with yaw 90 and pitch 10, and invisibility is
			// taken away, so this one tick must carry the shell along and put invisibility back.
			morph();
			player.method_5814(3.5, 64, 0.5);
			player.method_36456(90);
			player.method_36457(10);
			player.method_6016(class_1294.field_5905);
			world.particles.clear();
			tick(1);
			class_1528 shell = Main.shell();
			assertEquals(List.of(3.5, 64.0, 0.5), List.of(shell.x, shell.y, shell.z));
			assertEquals(List.of(90f, 10f, 90f, 90f), List.of(shell.yaw, shell.pitch, shell.headYaw, shell.bodyYaw));
			assertTrue(player.method_6059(class_1294.field_5905));
			// Positions passed to the world's break call since morphing, air or stone alike, not
			// only blocks that really held something.
			assertEquals(27, brokenBlocks());
			assertEquals(List.of(class_2398.field_11251), world.particles);
			world.particles.clear();
			tick(1);
			// Smoke came on the first tick and not on the next, matching the ten-tick period in
			// the test name.
			assertEquals(List.of(), world.particles);
		}

		@Test
		void blockBreakingKeepsToTheSphereAndSparesListedAndUnbreakableBlocks() {
			morph();
			class_2338 feet = player.method_24515();
			// A listed block one above the feet and a block with hardness -1 two above must
			// survive while the sphere breaks around them.
			world.blocks.put(feet.method_10069(0, 1, 0), class_2246.field_10398.method_9564());
			world.blocks.put(feet.method_10069(0, 2, 0), new class_2248("unbreakable", -1).method_9564());
			// 81 positions are air after 3 ticks and 103 after 8. Feet are at y 64, since the
			// superflat puts bedrock at 60, four below.
			tick(3);
			assertEquals(81, brokenBlocks());
			tick(5);
			assertEquals(103, brokenBlocks());
			assertSame(class_2246.field_10398, world.method_8320(feet.method_10069(0, 1, 0)).block);
			assertEquals("unbreakable", world.method_8320(feet.method_10069(0, 2, 0)).block.name);
			assertSame(class_2246.field_9987, world.method_8320(feet.method_10069(0, -4, 0)).block);
			assertSame(class_2246.field_10340, world.method_8320(feet.method_10069(3, -3, 3)).block);
		}

		@Test
		void swingFiresASkullFromBelowTheEyesAlongTheLook() {
			morph();
			player.method_36456(90);
			world.sounds.clear();
			player.method_6104(MAIN);
			tick(2);
			class_1687 skull = (class_1687) world.entities.stream().filter(e -> e instanceof class_1687).findFirst().orElseThrow();
			assertSame(player, skull.owner);
			assertEquals(player.method_23320() - 0.1, skull.y, 1e-9);
			assertEquals(-1.5, skull.velocity.field_1352, 1e-9);
			assertEquals(0, skull.velocity.field_1351, 1e-9);
			assertEquals(0, skull.velocity.field_1350, 1e-9);
			assertEquals(List.of("field_14588 players volume 1.00 pitch 1.00"), world.sounds);
		}

		@Test
		void heldSwingFiresOnce() {
			morph();
			// Each swing call restarts the swing, so after every tick its progress sits at 1/6 and
			// never drops back to zero; holding the swing gives a single shot.
			for (int i = 0; i < 15; i++) {
				player.method_6104(MAIN);
				tick(1);
			}
			assertEquals(1, skulls());
		}

		@Test
		void newSwingWaitsOutTheTenTickCooldown() {
			morph();
			// The second swing comes 6 ticks after the first shot, within its ten-tick cooldown,
			// so after 12 ticks there is still one skull; the third swing adds a second.
			player.method_6104(MAIN);
			tick(6);
			player.method_6104(MAIN);
			tick(6);
			assertEquals(1, skulls());
			player.method_6104(MAIN);
			tick(2);
			assertEquals(2, skulls());
		}

		@Test
		void mainHandInteractionFiresASkull() {
			morph();
			// A main-hand interaction fires at once, with no tick needed.
			assertEquals(class_1269.field_5812, player.method_7287(Main.target, MAIN));
			assertEquals(1, skulls());
		}

		@Test
		void offHandOrCooldownInteractionRunsNormally() {
			morph();
			// The off hand passes, and so does a main-hand interaction 9 ticks after a shot,
			// falling through to the plain player interaction.
			assertEquals(class_1269.field_5811, player.method_7287(Main.target, class_1268.field_5810));
			player.method_7287(Main.target, MAIN);
			tick(9);
			assertEquals(class_1269.field_5811, player.method_7287(Main.target, MAIN));
			assertEquals(1, skulls());
		}

		@Test
		void spectatingIsRefusedOnlyWhileMorphed() {
			morph();
			// While morphed, the spectated entity stays the player itself; once use has turned the
			// player back, the same call switches to the target.
			player.method_14224(Main.target);
			assertSame(player, player.method_14242());
			use();
			player.method_14224(Main.target);
			assertSame(Main.target, player.method_14242());
		}
	}

	@Nested
	class TurningBack {
		@Test
		void useAgainRestoresThePlayer() {
			morph();
			world.sounds.clear();
			world.particles.clear();
			// Using again succeeds, restores survival, plays one sound and emits 30 particles.
			assertEquals(class_1269.field_5812, use());
			assertTurnedBack(class_1934.field_9215);
			assertEquals(1, world.sounds.size());
			assertEquals(30, world.particles.size());
		}

		@Test
		void creativePlayerKeepsFlight() {
			// Starting in creative, turning back restores creative and leaves flying on, whereas
			// assertTurnedBack requires flying off for survival.
			player.method_7336(class_1934.field_9220);
			morph();
			use();
			assertEquals(class_1934.field_9220, player.field_13974.method_14257());
			assertTrue(player.method_31549().field_7479);
		}

		@Test
		void morphEndsByItselfAfter6000Ticks() {
			morph();
			// 5999 ticks after morphing the morph holds, and the 6000th tick ends it.
			tick(5999);
			assertTrue(MorphManager.isMorphed(player));
			tick(1);
			assertTurnedBack(class_1934.field_9215);
		}

		@Test
		void killedShellRestoresTheGameModeAndKillsThePlayer() {
			morph();
			// The shell's health drops from 20 to max(0, 20 - 1000) = 0, so its death removes it.
			// Survival comes back and the player dies at once, and the remaining traces are gone
			// after one tick.
			Main.shell().method_64397(world, new class_1282(), 1000);
			assertEquals(class_1934.field_9215, player.field_13974.method_14257());
			assertEquals(0, player.health);
			tick(1);
			assertTurnedBack(class_1934.field_9215);
		}

		@Test
		void shellRemovedWithoutDyingEndsTheMorphWithTheGameModeBack() {
			morph();
			// Removal without damage also ends the morph after a tick, but leaves the player at
			// the starting health of 20.
			Main.shell().method_31472();
			tick(1);
			assertTurnedBack(class_1934.field_9215);
			assertEquals(20, player.health);
		}

		@Test
		void leavingWhileMorphedTurnsBack() {
			morph();
			// Disconnecting through a fresh handler for the player turns the player back at once,
			// with no tick.
			new class_3244(Main.server, player).method_10839();
			assertTurnedBack(class_1934.field_9215);
		}

		@Test
		void leavingWhileTransformingClearsIt() {
			use();
			// Leaving 50 ticks into the transformation clears the transforming state.
			tick(50);
			new class_3244(Main.server, player).method_10839();
			assertFalse(MorphManager.isTransforming(player));
		}
	}
}
