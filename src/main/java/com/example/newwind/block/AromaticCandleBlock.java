package com.example.newwind.block;

import net.minecraft.world.level.block.CandleBlock;

/**
 * A candle ({@code LIT}, {@code CANDLES}) that keeps phantoms away while lit; see
 * CandleProtectionUtil. Its light and random ticks come from the properties ModBlocks gives it.
 */
public class AromaticCandleBlock extends CandleBlock {
    public AromaticCandleBlock(Properties properties) {
        super(properties);
    }
}
