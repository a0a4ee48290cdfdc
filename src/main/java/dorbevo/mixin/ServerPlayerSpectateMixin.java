/*
 * Blocks camera changes for morphed players: the head of setCameraEntity is cancelled whenever
 * MorphManager reports the player as morphed, so the call has no effect for any entity while the
 * morph lasts.
 */
package dorbevo.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorbevo.MorphManager;

@Mixin(class_3222.class)
public abstract class ServerPlayerSpectateMixin {

    @Inject(method = "setCameraEntity", at = @At("HEAD"), cancellable = true)
    private void wither_core$disableSpectate(class_1297 entity, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        if (MorphManager.isMorphed(player)) {
            ci.cancel();
        }
    }
}
