package dorbevo.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import dorbevo.MorphManager;

/**
 * WitherShellEntity
 *
 * A Wither entity spawned as the body of a morphed player.
 * When it dies, the owning player dies with it.
 */
public class WitherShellEntity extends class_1528 {

    /**
     * Both constructors apply the same shell setup.
     */
    public WitherShellEntity(class_1299<? extends class_1528> entityType, class_1937 world) {
        super(entityType, world);
        this.setupShellProperties();
    }

    public WitherShellEntity(class_1937 world) {
        // Uses the vanilla Wither entity type, so the shell saves and loads as an ordinary Wither.
        super(class_1299.field_6119, world);
        this.setupShellProperties();
    }

    /**
     * Changes made here affect every shell, including those created from either constructor.
     */
    private void setupShellProperties() {
        // No AI, no gravity and no sounds
        this.method_5977(true);
        this.method_5875(true);
        this.method_5803(true);
        // Can be damaged and collides normally
        this.method_5684(false);
        this.field_5960 = false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }

    public boolean method_5863() {
        return true;
    }

    public boolean method_5810() {
        return true;
    }

    public boolean method_30948() {
        return true;
    }

    @Override
    protected void method_6087(class_1297 entity) {
        super.method_6087(entity);
    }

    @Override
    public void method_5697(class_1297 entity) {
        super.method_5697(entity);
    }

    /**
     * When the shell dies, the owning player dies with it.
     */
    @Override
    public void method_6078(class_1282 damageSource) {
        // Only the server resolves the owner and kills them; the client lookup would find nothing.
        super.method_6078(damageSource);
        // Restore the owner's game mode and kill them
        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218 sw) {
            class_1657 ownerPlayer = MorphManager.getOwnerByWither(this, sw);
            // Null when the owner is offline or in another world; then nobody dies.
            if (ownerPlayer != null) {
                MorphManager.revertOriginalGameMode(ownerPlayer);
                // Health 0 kills the player; the morph maps are not cleared here.
                ownerPlayer.method_6033(0.0f);
            }
        }
    }
}
