package dorbevo.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1528;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import dorbevo.MorphManager;
import dorbevo.entity.WitherShellEntity;

/**
 * Item use cycles between idle, a transformation window, and morphed.
 */
public class WitherCoreItem extends class_1792 {

	public WitherCoreItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// Marks the hand as swinging on both sides before the server-only branch.
		user.method_5998(hand);

		if (!world.field_9236) {
			class_3218 serverWorld = (class_3218) world;

			// Morph is checked before transformation, so a second use while morphed always
			// reverts.
			if (MorphManager.isMorphed(user)) {
				// Second use: deactivate morph
				deactivateMorph(user, serverWorld);
				return class_1269.field_5812;
			} else if (MorphManager.isTransforming(user)) {
				// Already transforming, do nothing
				return class_1269.field_5811;
			} else {
				// Start transformation sequence
				startTransformation(user, serverWorld);
				return class_1269.field_5812;
			}
		}

		// The client reports success immediately so the swing plays without waiting for the
		// server.
		return class_1269.field_5812;
	}

	private void startTransformation(class_1657 player, class_3218 world) {
		// Sound to signal the transformation
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14792, class_3419.field_15248, 1.0f, 1.0f);

		// Start the transformation tracking in MorphManager
		MorphManager.startTransformation(player);

		// Apply a strong temporary effect while the player transforms
		player.method_6092(new class_1293(class_1294.field_5909, 120, 10, false, false, false));
	}

	/**
	 * Called when the transformation completes.
	 * Actually spawns the Wither shell and links to player.
	 */
	public static void completeTransformation(class_1657 player, class_3218 world) {
		// Spawn a Wither entity as the player's shell
		class_1528 witherShell = new WitherShellEntity(world);
		// The shell copies the player's position and rotation at completion time.
		witherShell.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
		witherShell.method_36456(player.method_36454());
		witherShell.method_36457(player.method_36455());
		// The link is made after spawning, so it stores the UUID of the live entity.
		world.method_8649(witherShell);

		// Tie player to wither
		MorphManager.linkWitherToPlayer(player, witherShell);
		// Order matters: the transformation is cleared, then startMorphed saves the game mode
		// before the mode switch below changes it.
		MorphManager.finishTransformation(player);
		MorphManager.startMorphed(player);

		// Apply the morph effect to the real player
		player.method_6092(new class_1293(class_1294.field_5905, 72000, 0, false, false, true));

		// Remove the transformation effect
		player.method_6016(class_1294.field_5909);

		// Switch the player to adventure mode while morphed; a spectator could not use the item to turn back
		if (player instanceof class_3222 sp) {
			// Only server players switch mode; the saved original is restored on revert.
			sp.method_7336(class_1934.field_9216);
		}
		
		// Enable flight
		class_1656 abilities = player.method_31549();
		abilities.field_7478 = true;
		abilities.field_7479 = true;
		// Sends the flight changes to the client; without it the toggle is not seen.
		player.method_7355();

		// Put the player and the shell on a shared team
		class_269 scoreboard = world.method_14170();
		String teamName = "wither_core_" + player.method_5845();
		class_268 team = scoreboard.method_1153(teamName);
		// Reuses a leftover team with the same name instead of creating a duplicate.
		if (team == null) {
			team = scoreboard.method_1171(teamName);
		}
		// Sets a team rule that applies to both members.
		team.method_1145(class_270.class_271.field_1435);
		// Players join by profile name, entities by UUID string.
		scoreboard.method_1172(player.method_7334().getName(), team);
		scoreboard.method_1172(witherShell.method_5845(), team);

		// Sound on the player position to mark the completed morph
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15163, class_3419.field_15248, 1.0f, 0.5f);
	}

	/**
	 * Reverting game mode must precede cleanup, which deletes the saved mode.
	 */
	private void deactivateMorph(class_1657 player, class_3218 world) {
		// Revert to the game mode they had before morphing (needs the data cleanup removes)
		MorphManager.revertOriginalGameMode(player);

		// Remove the Wither shell entity
		MorphManager.cleanup(player);

		// Remove the morph effect
		player.method_6016(class_1294.field_5905);

		// Remove flight if the player is not in Creative/Spectator
		if (!player.method_68878() && !player.method_7325()) {
			// Flight is only removed outside Creative and Spectator, which grant it themselves.
			class_1656 abilities = player.method_31549();
			abilities.field_7479 = false;
			abilities.field_7478 = false;
			player.method_7355();
		}

		// Remove from team
		class_269 scoreboard = world.method_14170();
		String teamName = "wither_core_" + player.method_5845();
		class_268 team = scoreboard.method_1153(teamName);
		if (team != null) {
			scoreboard.method_1191(team);
		}

		// Sound feedback for player de-materializing
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15136, class_3419.field_15248, 0.5f, 1.5f);

		// Spawn some particles to signal the "unmorphing"
		for (int i = 0; i < 30; i++) {
			// Offsets span -1..1 horizontally and 0..2 upward, so with random 0.25, ox = -0.5.
			double ox = (world.field_9229.method_43058() - 0.5) * 2.0;
			double oy = world.field_9229.method_43058() * 2.0;
			double oz = (world.field_9229.method_43058() - 0.5) * 2.0;
			world.method_65096(class_2398.field_11251,
					player.method_23317() + ox, player.method_23318() + oy, player.method_23321() + oz,
					3, 0, 0, 0, 0.05);
		}
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// Always shows the enchantment glint
		return true;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		// Tooltip 3 righe
		textConsumer.accept(class_2561.method_43471("item.wither-core-lsgi4vgf.dorbevo.tooltip").method_27692(class_124.field_1064));
		// Three translated tooltip lines, each in its own colour.
		textConsumer.accept(class_2561.method_43471("item.wither-core-lsgi4vgf.dorbevo.tooltip.detail1").method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.wither-core-lsgi4vgf.dorbevo.tooltip.detail2").method_27692(class_124.field_1063));
	}
}
