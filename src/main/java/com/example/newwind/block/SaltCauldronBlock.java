/*
 * Empties a salt cauldron. Any right-click, with or without an item, runs extractSalt, which on
 * the server drops a random amount of salt powder scaled by LEVEL, replaces the block with an
 * empty vanilla cauldron and plays a brushing sound. Both click handlers return SUCCESS on client
 * and server alike, and the held stack is never read or changed.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 盐浆锅 —— 原版 {@link LayeredCauldronBlock} 子类，使用相同的水位机制（LEVEL 1..3）。
 *
 * <p>右键（空手或手持物品）都会按当前层数取出
 * {@link com.example.newwind.registry.ModItems#SALT_POWDER 盐粉}，并把方块置回空锅；
 * {@code getCloneItemStack} 返回空锅。</p>
 *
 * <p>本类不创建 BlockEntity，不持有额外状态。</p>
 */
public class SaltCauldronBlock extends LayeredCauldronBlock {

    public SaltCauldronBlock(BlockBehaviour.Properties properties) {
        // precipitation = NONE：降水不会加水
        // interactions = EMPTY：互动由本类的 useItemOn / useWithoutItem 处理
        super(Biome.Precipitation.NONE, CauldronInteraction.EMPTY, properties);
    }

    /** 手持任意物品右键：取出全部盐粉。 */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                          BlockPos pos, Player player, InteractionHand hand,
                                          BlockHitResult hitResult) {
        // The held stack is ignored, so every item gives the same yield as an empty hand.
        extractSalt(state, level, pos);
        return InteractionResult.SUCCESS;
    }

    /** 空手右键：取出全部盐粉。 */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hitResult) {
        extractSalt(state, level, pos);
        return InteractionResult.SUCCESS;
    }

    /** 克隆时返回空的原版炼药锅（与药水锅一致）。 */
    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state,
                                       boolean includeData) {
        return new ItemStack(Items.CAULDRON);
    }

    /**
     * 将当前层级折算成盐粉数量并把方块置回空锅
     * （1 层 1..3、2 层 4..7、3 层 8..12）。
     */
    private void extractSalt(BlockState state, Level level, BlockPos pos) {
        // The client stops here, but the callers still return SUCCESS there; only the server
        // changes the world.
        if (level.isClientSide()) {
            return;
        }
        int count = switch (state.getValue(LEVEL)) {
            // nextInt(n) gives 0 to n-1, so each level adds a random offset to its base; for
            // example, level 2 with nextInt(4) = 2 drops 6, and LEVEL 3 takes the default branch.
            case 1 -> 1 + level.random.nextInt(3); // 1~3
            case 2 -> 4 + level.random.nextInt(4); // 4~7
            default -> 8 + level.random.nextInt(5); // 8~12
        };
        // The drop is spawned before the block is swapped, and the replacement is a plain cauldron
        // state, so the LEVEL value is discarded.
        popResource(level, pos, new ItemStack(ModItems.SALT_POWDER.get(), count));
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
        // 复用 BRUSH_SAND 声音
        level.playSound(null, pos, SoundEvents.BRUSH_SAND, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
