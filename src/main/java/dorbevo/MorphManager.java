package dorbevo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * All morph state lives in static maps keyed by player UUID, so it is shared across worlds and is
 * not persisted; every path that ends a morph must call unlinkPlayer or the player stays morphed
 * until restart.
 */
public class MorphManager {

    // playerUUID -> witherUUID  (Wither entity linked to this player)
    private static final Map<UUID, UUID> PLAYER_TO_WITHER = new ConcurrentHashMap<>();

    // playerUUID -> server tick when transformation started
    private static final Map<UUID, Long> TRANSFORMATION_START = new ConcurrentHashMap<>();

    // playerUUID -> server tick when fully morphed
    private static final Map<UUID, Long> MORPH_START_TICK = new ConcurrentHashMap<>();
    // playerUUID -> original GameMode before morphing
    private static final Map<UUID, class_1934> ORIGINAL_GAMEMODE = new ConcurrentHashMap<>();

    /**
     * A tick count, compared against world time differences; 100 ticks at 20 ticks per second is 5
     * seconds.
     */
    public static final int TRANSFORMATION_TICKS = 100;   // 5 seconds
    /**
     * 6000 ticks at 20 per second is 5 minutes; this class only exposes the elapsed count and does
     * not end a morph itself.
     */
    public static final int MORPH_DURATION_TICKS = 6000;  // 5 minutes

    /**
     * Starts a transformation for a player.
     * Called from the item use handler.
     */
    public static void startTransformation(class_1657 player) {
        // Stores the world time at use, so a player in another dimension with a different clock
        // gets a skewed elapsed value.
        TRANSFORMATION_START.put(player.method_5667(), player.method_37908().method_8510());
    }

    /**
     * True only while fewer than TRANSFORMATION_TICKS have passed; after that the entry stays
     * until finishTransformation removes it, but this reports false.
     */
    public static boolean isTransforming(class_1657 player) {
        Long startTick = TRANSFORMATION_START.get(player.method_5667());
        if (startTick == null) return false;
        long elapsed = player.method_37908().method_8510() - startTick;
        return elapsed < TRANSFORMATION_TICKS;
    }

    public static int getTransformationTick(class_1657 player) {
        Long startTick = TRANSFORMATION_START.get(player.method_5667());
        if (startTick == null) return 0;
        // Can exceed TRANSFORMATION_TICKS once the window is over; started at 1000 and read at
        // 1130 gives 130.
        return (int) (player.method_37908().method_8510() - startTick);
    }

    public static void finishTransformation(class_1657 player) {
        TRANSFORMATION_START.remove(player.method_5667());
    }

    // ===================== LINK / MORPH =====================

    /**
     * Links the wither entity to the player.
     */
    public static void linkWitherToPlayer(class_1657 player, class_1297 wither) {
        // Overwrites any previous link, so only one Wither per player is tracked.
        PLAYER_TO_WITHER.put(player.method_5667(), wither.method_5667());
    }

    /**
     * Call after linkWitherToPlayer; the game mode saved here must be captured before
     * completeTransformation switches it.
     */
    public static void startMorphed(class_1657 player) {
        MORPH_START_TICK.put(player.method_5667(), player.method_37908().method_8510());
        if (player instanceof class_3222 sp) {
            // Non-server players get no saved mode, so revertOriginalGameMode later does nothing
            // for them.
            ORIGINAL_GAMEMODE.put(player.method_5667(), sp.field_13974.method_14257());
        }
    }

    /**
     * Removes all player <-> wither links.
     * Called from cleanup()
     */
    public static void unlinkPlayer(class_1657 player) {
        PLAYER_TO_WITHER.remove(player.method_5667());
        TRANSFORMATION_START.remove(player.method_5667());
        MORPH_START_TICK.remove(player.method_5667());
        ORIGINAL_GAMEMODE.remove(player.method_5667());
    }

    // ===================== GETTERS =====================

    public static boolean isMorphed(class_1657 player) {
        // Morphed means linked to a Wither, not that MORPH_START_TICK is set.
        return PLAYER_TO_WITHER.containsKey(player.method_5667());
    }

    public static UUID getLinkedWitherUUID(class_1657 player) {
        return PLAYER_TO_WITHER.get(player.method_5667());
    }

    /**
     * Searches the players of the given world to find the owner of a given Wither entity.
     */
    public static class_1657 getOwnerByWither(class_1297 wither, class_3218 world) {
        UUID targetWitherUUID = wither.method_5667();
        // Linear scan over all links; returns the first player in the given world whose link
        // matches, or null if that player is elsewhere or offline.
        for (Map.Entry<UUID, UUID> entry : PLAYER_TO_WITHER.entrySet()) {
            if (targetWitherUUID.equals(entry.getValue())) {
                UUID playerUUID = entry.getKey();
                // Find the player
                for (class_3222 sp : world.method_47540(p -> p.method_5667().equals(playerUUID), 1)) {
                    return sp;
                }
            }
        }
        return null;
    }

    /**
     * Finds the actual Wither entity in the world by UUID.
     */
    public static class_1297 getLinkedWither(class_1657 player) {
        UUID witherUUID = PLAYER_TO_WITHER.get(player.method_5667());
        if (witherUUID == null) return null;
        // On the client there is no server world, so this returns null even when a link exists.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            return serverWorld.method_66347(witherUUID);
        }
        return null;
    }

    /**
     * Removes the Wither entity and cleans all data.
     */
    public static void cleanup(class_1657 player) {
        class_1297 wither = getLinkedWither(player);
        // Skips discarding an entity already removed, such as a shell that died.
        if (wither != null && !wither.method_31481()) {
            wither.method_31472();
        }
        // Runs even when no Wither is found, so stale links are always cleared.
        unlinkPlayer(player);
    }

    /**
     * Must run before cleanup or unlinkPlayer, which delete the saved mode.
     */
    public static void revertOriginalGameMode(class_1657 player) {
        if (player instanceof class_3222 sp) {
            class_1934 original = ORIGINAL_GAMEMODE.get(player.method_5667());
            if (original != null) {
                sp.method_7336(original);
            }
        }
    }

    /**
     * Returns how many ticks the player has been morphed.
     */
    public static long getMorphedElapsed(class_1657 player) {
        Long start = MORPH_START_TICK.get(player.method_5667());
        if (start == null) return 0;
        // Returns 0 when not morphed, same as a morph begun this tick.
        return player.method_37908().method_8510() - start;
    }
}
