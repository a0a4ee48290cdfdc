/*
 * Drives a player's per-tick behaviour during and after the wither morph, as reported by
 * MorphManager. While the player is transforming, each tick draws a particle ring and calls
 * WitherCoreItem.completeTransformation once the tick count reaches 99. While morphed, each tick
 * pins the linked wither shell to the player, keeps an effect applied and breaks nearby blocks. It
 * also fires a skull at the start of each arm swing, and ends the morph when the shell is gone or
 * the elapsed time reaches MORPH_DURATION_TICKS. Both ending paths revert the game mode, clear
 * MorphManager state, remove the effect, reset two ability flags and delete the player's
 * scoreboard team.
 */
package dorbevo.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorbevo.MorphManager;
import dorbevo.item.WitherCoreItem;

@Mixin(class_1657.class)
public abstract class PlayerMorphMixin {

    /**
     * Swing state from the previous tick, compared with the current one to find the tick on which
     * a swing begins.
     */
    @Unique private boolean wither_core$wasSwinging = false;
    @Unique private long wither_core$lastSkullTime = 0L;
    @Unique private static final long SKULL_COOLDOWN = 10L;

    @Inject(method = "tick", at = @At("HEAD"))
    private void wither_core$onTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().field_9236) return;
        // This cast relies on the field_9236 check above having returned early in the other case.
        class_3218 world = (class_3218) player.method_37908();

        // The transformation takes priority: while it runs, the morphed logic below is skipped for
        // that tick.
        if (MorphManager.isTransforming(player)) {
            wither_core$handleTransformationParticles(player, world);
            return;
        }

        if (MorphManager.isMorphed(player)) {
            wither_core$handleMorphedTick(player, world);
            wither_core$handleSwingSkullFire(player, world);

            // The morph ends after 6000 ticks
            long elapsed = MorphManager.getMorphedElapsed(player);
            // The morph lasts 6000 ticks. This path repeats the shell-loss teardown.
            if (elapsed >= MorphManager.MORPH_DURATION_TICKS) {
                MorphManager.revertOriginalGameMode(player);
                MorphManager.cleanup(player);
                player.method_6016(class_1294.field_5905);
                // The two ability flags are reset only when both method_68878 and method_7325
                // return false, and method_7355 is called after they change.
                if (!player.method_68878() && !player.method_7325()) {
                    class_1656 abilities = player.method_31549();
                    abilities.field_7479 = false;
                    abilities.field_7478 = false;
                    player.method_7355();
                }
                class_269 scoreboard = world.method_14170();
                // The team name is per player, "wither_core_" followed by method_5845; if no such
                // team exists, removal is skipped.
                String teamName = "wither_core_" + player.method_5845();
                class_268 team = scoreboard.method_1153(teamName);
                if (team != null) scoreboard.method_1191(team);
            }
        }
    }

    @Unique
    private void wither_core$handleSwingSkullFire(class_1657 player, class_3218 world) {
        // Fire only on the start of a swing, not for every tick of it
        boolean isSwinging = player.field_6251 > 0.0F;
        // A held swing keeps field_6251 above zero across ticks, so only the false-to-true edge
        // fires. A swing that starts during the cooldown is dropped, not queued.
        if (isSwinging && !wither_core$wasSwinging) {
            long currentTime = world.method_8510();
            if (currentTime - wither_core$lastSkullTime >= SKULL_COOLDOWN) {
                wither_core$lastSkullTime = currentTime;
                wither_core$fireWitherSkull(player, world);
            }
        }
        // Updated on every tick, even on cooldown, so the next swing start is detected correctly.
        wither_core$wasSwinging = isSwinging;
    }

    @Unique
    private void wither_core$fireWitherSkull(class_1657 player, class_3218 world) {
        class_243 lookVec = player.method_5828(1.0F);
        class_1687 skull = new class_1687(world, player, lookVec);
        // The skull spawns 0.1 below the method_23320 height. Its velocity is the look vector
        // scaled by 1.5, so a look vector of (1, 0, 0) gives (1.5, 0, 0).
        skull.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        double speed = 1.5;
        skull.method_18800(lookVec.field_1352 * speed, lookVec.field_1351 * speed, lookVec.field_1350 * speed);
        world.method_8649(skull);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14588, class_3419.field_15248, 1.0F, 1.0F);
    }

    @Unique
    private void wither_core$handleTransformationParticles(class_1657 player, class_3218 world) {
        int tick = MorphManager.getTransformationTick(player);
        // progress runs from 0 at tick 0 toward 1 at TRANSFORMATION_TICKS. Radius examples:
        // progress 0 gives 3, 0.25 gives 1.5, 0.5 gives 0, and 0.75 gives 1.5 again.
        double progress = tick / (double) MorphManager.TRANSFORMATION_TICKS;
        // Particle ring shrinks to the player over the first half, then expands again
        double radius = progress < 0.5 ? 3.0 * (1.0 - progress * 2.0) : 3.0 * ((progress - 0.5) * 2.0);
        // Eight points are spaced π/4 apart, and the whole ring rotates 0.1 radian per tick while
        // bobbing vertically with sin(tick × 0.15).
        for (int i = 0; i < 8; i++) {
            double angle = (tick * 0.1) + (i * Math.PI / 4.0);
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            double y = player.method_23318() + 1.0 + Math.sin(tick * 0.15) * 0.5;
            world.method_65096(class_2398.field_11251, x, y, z, 2, 0.1, 0.1, 0.1, 0.02);
            world.method_65096(class_2398.field_22246, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
            world.method_65096(class_2398.field_22247, x, y + 0.5, z, 3, 0.2, 0.5, 0.2, 0.0);
        }
        // On every fifth tick, a column of particles appears at heights 0 to 3 above the player.
        if (tick % 5 == 0) {
            for (int h = 0; h < 4; h++)
                world.method_65096(class_2398.field_11233, player.method_23317(), player.method_23318() + h, player.method_23321(), 5, 0.3, 0.1, 0.3, 0.01);
        }
        // A sound plays at three fixed ticks, with pitch 0.5 + progress rising as the
        // transformation advances.
        if (tick == 20 || tick == 50 || tick == 80) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15163, class_3419.field_15248, 0.5F, 0.5F + (float) progress);
        }
        // Using >= rather than == means completion still triggers if the tick count passes 99
        // without landing on it.
        if (tick >= 99) {
            WitherCoreItem.completeTransformation(player, world);
        }
    }

    @Unique
    private void wither_core$handleMorphedTick(class_1657 player, class_3218 world) {
        class_1297 witherShell = MorphManager.getLinkedWither(player);
        // A shell that is null, or whose method_31481 returns true, sends control to the teardown
        // branch.
        if (witherShell != null && !witherShell.method_31481()) {
            // Keep the wither shell on the player and facing the same way
            witherShell.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
            witherShell.method_36456(player.method_36454());
            witherShell.method_36457(player.method_36455());
            witherShell.method_5847(player.method_36454());
            witherShell.method_5636(player.method_36454());
            // The effect is added only when it is absent, with 72000 and 0 and flags false, false,
            // true, so it is not restarted every tick.
            if (!player.method_6059(class_1294.field_5905))
                player.method_6092(new class_1293(class_1294.field_5905, 72000, 0, false, false, true));
            // Blocks within radius 4 are broken on every morphed tick, subject to the per-call cap
            // in wither_core$destroyBlocksAround.
            wither_core$destroyBlocksAround(player, world, 4);
            // Particles appear once every 10 world ticks.
            if (world.method_8510() % 10L == 0L)
                world.method_65096(class_2398.field_11251, player.method_23317(), player.method_23318() + 1.5, player.method_23321(), 5, 0.5, 0.5, 0.5, 0.02);
        } else {
            // The shell is gone, so end the morph
            MorphManager.revertOriginalGameMode(player);
            MorphManager.cleanup(player);
            player.method_6016(class_1294.field_5905);
            if (!player.method_68878() && !player.method_7325()) {
                class_1656 abilities = player.method_31549();
                abilities.field_7479 = false;
                abilities.field_7478 = false;
                player.method_7355();
            }
            class_269 scoreboard = world.method_14170();
            String teamName = "wither_core_" + player.method_5845();
            class_268 team = scoreboard.method_1153(teamName);
            if (team != null) scoreboard.method_1191(team);
        }
    }

    @Unique
    private void wither_core$destroyBlocksAround(class_1657 player, class_3218 world, int radius) {
        class_2338 playerPos = player.method_24515();
        int blocksDestroyed = 0;
        // Every loop condition checks this cap, so scanning stops once 27 blocks are broken, and
        // the remaining blocks are reached on later ticks.
        int maxBlocksPerTick = 27;
        for (int x = -radius; x <= radius && blocksDestroyed < maxBlocksPerTick; x++) {
            for (int y = -radius; y <= radius && blocksDestroyed < maxBlocksPerTick; y++) {
                for (int z = -radius; z <= radius && blocksDestroyed < maxBlocksPerTick; z++) {
                    // The sphere test uses integer offsets: with radius 4, (2, 2, 2) gives 12 ≤ 16
                    // and is included, while (3, 3, 0) gives 18 and is skipped.
                    if (x*x + y*y + z*z <= radius*radius) {
                        class_2338 targetPos = playerPos.method_10069(x, y, z);
                        class_2680 state = world.method_8320(targetPos);
                        // Blocks where method_26215 is true and protected blocks are skipped and
                        // do not count toward the cap.
                        if (!state.method_26215() && !wither_core$isProtectedBlock(state)) {
                            world.method_8651(targetPos, true, player);
                            blocksDestroyed++;
                        }
                    }
                }
            }
        }
    }

    @Unique
    private boolean wither_core$isProtectedBlock(class_2680 state) {
        // Listed blocks and any unbreakable block (negative hardness) are never destroyed
        return state.method_27852(class_2246.field_9987) || state.method_27852(class_2246.field_10398) || state.method_27852(class_2246.field_10027)
                || state.method_27852(class_2246.field_10613) || state.method_27852(class_2246.field_10525)
                || state.method_27852(class_2246.field_10395) || state.method_27852(class_2246.field_10263)
                || state.method_27852(class_2246.field_10465) || state.method_27852(class_2246.field_10369)
                || state.method_27852(class_2246.field_16540) || state.method_27852(class_2246.field_10499)
                || state.method_27852(class_2246.field_31037) || state.method_26214(null, null) < 0.0F;
    }
}
