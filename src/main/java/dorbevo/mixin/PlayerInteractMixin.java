/*
 * Turns a morphed player's main-hand entity interaction into a fired skull. The injected head of
 * interact first checks the world's field_9236 flag and the morph state held by MorphManager, then
 * calls wither_core$fireSkull. That method applies a per-player cooldown measured in world time,
 * spawns the skull at eye height moving along the look vector, and plays a sound. The interaction
 * is cancelled only when a skull is actually fired; otherwise the vanilla handling continues.
 */
package dorbevo.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorbevo.MorphManager;

@Mixin(class_1657.class)
public abstract class PlayerInteractMixin {

    /**
     * World time of this player's last skull. Because it starts at 0, no skull fires while the
     * world time is still below SKULL_COOLDOWN.
     */
    @Unique private long wither_core$lastSkullTime = 0L;
    @Unique private static final long SKULL_COOLDOWN = 10L;

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    private void wither_core$onInteract(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().field_9236) return;

        // A morphed player's main-hand interaction fires a skull instead
        if (MorphManager.isMorphed(player) && hand == class_1268.field_5808) {
            if (wither_core$fireSkull(player)) {
                // Setting a return value cancels the vanilla interaction. When the skull is on
                // cooldown nothing is set, so the normal interaction still runs.
                cir.setReturnValue(class_1269.field_5812);
            }
        }
    }

    @Unique
    private boolean wither_core$fireSkull(class_1657 player) {
        if (player.method_37908() instanceof class_3218 level) {
            long currentTime = level.method_8510();
            // Example: with the last shot at time 100, a call at 105 gives 5 < 10 and returns
            // false. A call at 110 fires and records 110.
            if (currentTime - wither_core$lastSkullTime < SKULL_COOLDOWN) return false;
            wither_core$lastSkullTime = currentTime;

            class_243 lookVec = player.method_5828(1.0F);
            class_1687 skull = new class_1687(level, player, lookVec);
            skull.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
            double speed = 1.5;
            skull.method_18800(lookVec.field_1352 * speed, lookVec.field_1351 * speed, lookVec.field_1350 * speed);
            level.method_8649(skull);
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14588, class_3419.field_15248, 1.0F, 1.0F);
            return true;
        }
        return false;
    }
}
