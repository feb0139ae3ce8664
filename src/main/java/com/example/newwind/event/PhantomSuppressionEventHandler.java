/*
 * Finds the nearest player within 64 blocks of a phantom's spawn point and cancels the spawn if
 * CandleProtectionUtil reports that player as protected. Spawns with no player in range go ahead.
 */
package com.example.newwind.event;

import com.example.newwind.util.CandleProtectionUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Cancels natural and event Phantom spawns when the nearest player is
 * protected by a candle.
 */
@EventBusSubscriber(modid = "newwind")
public final class PhantomSuppressionEventHandler {

    /** Search radius for the nearest player around the spawn position. */
    private static final double NEAREST_PLAYER_RADIUS = 64.0;

    private PhantomSuppressionEventHandler() {
    }

    @SubscribeEvent
    public static void onPhantomSpawn(FinalizeSpawnEvent event) {
        if (event.getEntity().getType() != EntityType.PHANTOM) return;
        EntitySpawnReason type = event.getSpawnType();
        // Any other spawn reason, such as a spawn egg or a command, passes through untouched.
        if (type != EntitySpawnReason.NATURAL && type != EntitySpawnReason.EVENT) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Only the single closest player decides, even if a protected player stands slightly
        // farther away.
        Player nearest = serverLevel.getNearestPlayer(
                event.getX(), event.getY(), event.getZ(),
                NEAREST_PLAYER_RADIUS, false
        );
        if (nearest == null) return;

        if (CandleProtectionUtil.isPlayerProtectedByCandle(nearest)) {
            event.setSpawnCancelled(true);
        }
    }
}
