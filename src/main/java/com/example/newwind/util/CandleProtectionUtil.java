/*
 * Decides whether a player stands near a lit aromatic candle. It scans every block in a cube
 * around the player's block position and stops at the first match.
 */
package com.example.newwind.util;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Whether a lit aromatic candle is near a player.
 */
public final class CandleProtectionUtil {
    /** Blocks searched in each direction from the player's position (a cube of 33 × 33 × 33). */
    public static final int PROTECTION_RADIUS = 16;

    private CandleProtectionUtil() {
    }

    /**
     * When no candle is found the whole cube is read: 33 × 33 × 33 = 35,937 block-state lookups
     * before it returns false.
     */
    public static boolean isPlayerProtectedByCandle(Player player) {
        Level level = player.level();
        BlockPos center = player.blockPosition();
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-PROTECTION_RADIUS, -PROTECTION_RADIUS, -PROTECTION_RADIUS),
                center.offset(PROTECTION_RADIUS, PROTECTION_RADIUS, PROTECTION_RADIUS))) {
            BlockState state = level.getBlockState(pos);
            // LIT is read only after the block test passes, because only candle states carry that
            // property. An unlit aromatic candle gives no protection.
            if (state.is(ModBlocks.AROMATIC_CANDLE.get()) && state.getValue(CandleBlock.LIT)) return true;
        }
        return false;
    }
}
