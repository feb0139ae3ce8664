package com.example.newwind.util;

import com.example.newwind.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Helpers shared by the mod's cauldrons: heat from below, boiling bubbles, handing items to the
 * player and the water cauldron a cauldron falls back to.
 */
public final class CauldronUtil {
    private CauldronUtil() {
    }

    /** Fire, a lit campfire or a lava block below heats a cauldron. */
    public static boolean isHeatSource(BlockState below) {
        if (below.is(BlockTags.FIRE)) return true;
        if (below.is(BlockTags.CAMPFIRES)) return below.getValue(BlockStateProperties.LIT);
        return below.is(Blocks.LAVA);
    }

    /** Bubbles pop at the given height (a fraction of the block) while the cauldron is heated. */
    public static void animateBoilingIfHeated(Level level, BlockPos pos, RandomSource random, double height) {
        if (!isHeatSource(level.getBlockState(pos.below()))) return;
        double x = pos.getX() + 0.25 + random.nextDouble() * 0.5;
        double z = pos.getZ() + 0.25 + random.nextDouble() * 0.5;
        level.addParticle(ParticleTypes.BUBBLE_POP, x, pos.getY() + height, z, 0.0, 0.02, 0.0);
    }

    /** Gives the stack to the player; whatever does not fit drops on top of the cauldron. */
    public static void givePlayerOrDrop(Player player, Level level, BlockPos pos, ItemStack stack) {
        if (!player.addItem(stack) && !stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, stack));
        }
    }

    /**
     * The full water cauldron a mod cauldron turns back into: boiling water when heat is below,
     * a plain water cauldron otherwise.
     */
    public static BlockState waterCauldronRevertState(Level level, BlockPos pos) {
        Block water = isHeatSource(level.getBlockState(pos.below()))
                ? ModBlocks.BOILING_WATER_CAULDRON.get() : Blocks.WATER_CAULDRON;
        return water.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3);
    }
}
