/*
 * Defines a layered cauldron that keeps its potion data in a PotionCauldronBlockEntity created for
 * each placed block, while the fill level stays in the LEVEL state. Clicks are handled by the
 * ModCauldronInteractions.POTION table, and precipitation never fills it. On the client,
 * animateTick reads the block entity's contents and splash flag and draws particles in the
 * potion's colour at the liquid surface, adding sideways-drifting particles for splash potions.
 */
package com.example.newwind.block;

import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.registry.ModCauldronInteractions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 药水锅方块。
 *
 * <p>继承原版 {@link LayeredCauldronBlock}，使用 LEVEL=1..3 的层数状态；
 * 互动由 {@code ModCauldronInteractions.POTION} 处理。
 *
 * <p>药水数据持久化由 {@link PotionCauldronBlockEntity} 承载，方块本身不持有任何自定义 BlockState。
 */
public class PotionCauldronBlock extends LayeredCauldronBlock implements EntityBlock {

    public PotionCauldronBlock(BlockBehaviour.Properties properties) {
        // precipitation = NONE：降水不会给药水锅加水
        // interactions = ModCauldronInteractions.POTION：药水锅专用互动表
        super(Biome.Precipitation.NONE, ModCauldronInteractions.POTION, properties);
    }

    // ---------- EntityBlock ----------

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PotionCauldronBlockEntity(pos, state);
    }

    /**
     * 克隆时返回空的原版炼药锅。
     */
    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(Items.CAULDRON);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.nextInt(8) != 0) {
            // 1/8 概率生成粒子
            return;
        }
        // Gives no particles when the block entity at this position is missing or of another type.
        if (!(level.getBlockEntity(pos) instanceof PotionCauldronBlockEntity be)) {
            return;
        }
        PotionContents contents = be.getContents();
        // Compared by reference: the block entity stores exactly the EMPTY constant when there is
        // no potion, including after setContents(null).
        if (contents == PotionContents.EMPTY) {
            return;
        }

        // 水位高度由 LEVEL 属性决定（1..3 映射为约 0.4375 .. 0.9375），
        // 让粒子浮在锅液面附近。
        double surfaceY = switch (state.getValue(LEVEL)) {
            case 1 -> 0.4375;
            case 2 -> 0.6875;
            // The default branch covers LEVEL 3, the full cauldron.
            default -> 0.9375;
        };

        // Spawn points fall within the middle half of the block horizontally, offset 0.25 plus up
        // to 0.5; for example, level 2 with random 0.5 gives x = pos.x + 0.5 and y = pos.y +
        // 0.7075.
        double x = pos.getX() + 0.25 + random.nextDouble() * 0.5;
        double y = pos.getY() + surfaceY + 0.02;
        double z = pos.getZ() + 0.25 + random.nextDouble() * 0.5;
        // 药水颜色的 entity effect 粒子，缓慢上升
        level.addParticle(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, contents.getColor()),
                x, y, z, 0.0, 0.02, 0.0);

        if (be.isSplash()) {
            // 喷溅模式额外加两份带轻微水平速度的飞溅粒子
            for (int i = 0; i < 2; i++) {
                // Splash particles use the narrower 0.3 to 0.7 band and horizontal speeds within
                // ±0.02 (random 0.75 gives vx = 0.01). They rise at 0.05, faster than the plain
                // particle's 0.02.
                double sx = pos.getX() + 0.3 + random.nextDouble() * 0.4;
                double sz = pos.getZ() + 0.3 + random.nextDouble() * 0.4;
                double vx = (random.nextDouble() - 0.5) * 0.04;
                double vz = (random.nextDouble() - 0.5) * 0.04;
                level.addParticle(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, contents.getColor()),
                        sx, y, sz, vx, 0.05, vz);
            }
        }
    }
}
