/*
 * Implements a cauldron that turns beetroot into soup or sugar through three block-state phases.
 * All item handling is done in useItemOn and useWithoutItem rather than through a cauldron
 * interaction map. In RAW, beetroot raises BEETROOT_COUNT and a bladed or digging tool switches to
 * MASHED at full liquid. In MASHED, a bowl draws soup and any other item calls tryStartBoil, which
 * schedules a 600-tick block tick only when a heat source sits below; tick re-checks phase and
 * heat before switching to SUGAR. Collecting the sugar, or breaking the block in SUGAR, yields
 * BEETROOT_COUNT times LIQUID_LEVEL sugar.
 */
package com.example.newwind.block;

import com.example.newwind.blockentity.BeetrootCauldronBlockEntity;
import com.example.newwind.event.AdvancementEventHandler;
import com.example.newwind.util.CauldronUtil;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Котёл со свёклой.
 *
 * Pipeline:
 *   raw + свёкла → BEETROOT_COUNT + 1 (макс 5)
 *   raw + топор/мотыга/лопата/меч → mashed (LIQUID_LEVEL=3)
 *   mashed + миска (BEETROOT_COUNT >= 4) → beetroot_soup, LIQUID_LEVEL -= 1
 *   mashed + другой предмет при heat-источнике под cauldron → 600 tick boil → SUGAR phase
 *   sugar + клик → +(BEETROOT_COUNT * LIQUID_LEVEL) sugar items, cauldron revert
 */
public class BeetrootCauldronBlock extends AbstractCauldronBlock implements EntityBlock {

    /* ── State properties ────────────────────────────────────────────────── */

    public enum Phase implements StringRepresentable {
        /**
         * The serialized names become the values of the phase block-state property, so renaming
         * one changes how stored states and blockstate files refer to it.
         */
        RAW("raw"),
        MASHED("mashed"),
        SUGAR("sugar");

        private final String name;

        Phase(String name) { this.name = name; }

        @Override
        public String getSerializedName() { return this.name; }
    }

    /**
     * These three properties make up the whole cauldron state. BEETROOT_COUNT ranges from 1 to 5
     * and LIQUID_LEVEL from 1 to 3, so setting 0 would throw, which is why the emptying paths
     * replace the block instead of writing zero.
     */
    public static final EnumProperty<Phase> PHASE = EnumProperty.create("phase", Phase.class);
    public static final IntegerProperty BEETROOT_COUNT = IntegerProperty.create("beetroot_count", 1, 5);
    public static final IntegerProperty LIQUID_LEVEL = IntegerProperty.create("liquid_level", 1, 3);

    /**
     * Rebuilds the block from its Properties only; the three state properties are not part of this
     * codec.
     */
    public static final MapCodec<BeetrootCauldronBlock> CODEC = simpleCodec(BeetrootCauldronBlock::new);

    /* ── Constants ───────────────────────────────────────────────────────── */

    /** 30s @ 20 TPS = 600 ticks. */
    private static final int BOIL_TICKS = 600;
    /** Максимум свёклы в котле. */
    private static final int MAX_BEETROOTS = 5;
    /** Минимум свёклы, чтобы зачерпнуть миской суп. */
    private static final int MIN_BORSCHT_COUNT = 4;
    /** LIQUID_LEVEL property max. */
    private static final int LIQUID_LEVEL_MAX = 3;

    /**
     * Handed to the cauldron base constructor. This class adds no entries to it, and its own
     * useItemOn override decides every item interaction.
     */
    private static final CauldronInteraction.InteractionMap EMPTY_INTERACTIONS =
        CauldronInteraction.newInteractionMap("newwind_beetroot_cauldron");

    public BeetrootCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties, EMPTY_INTERACTIONS);
        this.registerDefaultState(this.stateDefinition.any()
            .setValue(PHASE, Phase.RAW)
            .setValue(BEETROOT_COUNT, 1)
            .setValue(LIQUID_LEVEL, LIQUID_LEVEL_MAX));
    }

    @Override
    protected MapCodec<? extends AbstractCauldronBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers all three properties; any property used with setValue but missing here would
        // make setValue throw.
        builder.add(PHASE, BEETROOT_COUNT, LIQUID_LEVEL);
    }

    /** Cauldron never "full". */
    @Override
    public boolean isFull(BlockState state) {
        return false;
    }

    @Override
    protected double getContentHeight(BlockState state) {
        // Fixed content height that does not follow LIQUID_LEVEL, so the surface reported to the
        // cauldron base is the same from level 3 down to level 1.
        return 0.6;
    }

    /* ── Heat-source detection ──────────────────────────────────────────── */

    /**
     * Возвращает {@code true}, если под cauldron лежит heat source.
     */
    private static boolean isHeatSource(BlockState below) {
        // Delegates to the shared CauldronUtil test, the same one BoilingWaterCauldronBlock uses
        // to decide whether it keeps boiling.
        return CauldronUtil.isHeatSource(below);
    }

    /**
     * Стартует 30s boil-таймер для mashed cauldron. Если heat source не под cauldron — ничего.
     */
    public static boolean tryStartBoil(Level level, BlockPos pos) {
        // Reads the live state rather than taking one as a parameter, so callers only need a
        // position.
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof BeetrootCauldronBlock cauldron)) return false;
        if (state.getValue(PHASE) != Phase.MASHED) return false;
        if (state.getValue(LIQUID_LEVEL) <= 0) return false;

        BlockState below = level.getBlockState(pos.below());
        if (!isHeatSource(below)) return false;

        // Уже есть scheduled tick — ничего не делаем.
        if (level.getBlockTicks().hasScheduledTick(pos, cauldron)) return true;

        // On the client the method returns true without scheduling anything; the server side of
        // the same click does the real work.
        if (!level.isClientSide()) {
            // The tick fires after BOIL_TICKS. tick checks phase and heat again at that moment, so
            // removing the heat source during the wait leaves the cauldron MASHED.
            level.scheduleTick(pos, cauldron, BOIL_TICKS);
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.7f, 0.9f);
        }
        return true;
    }

    /* ── Interactions ────────────────────────────────────────────────────── */

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                          BlockPos pos, Player player, InteractionHand hand,
                                          BlockHitResult hit) {
        // Dispatches on phase. Each branch changes the state only on the server but returns the
        // same result on both sides, so client and server agree on the click.
        Phase phase = state.getValue(PHASE);

        // RAW + beetroot: увеличить BEETROOT_COUNT (макс 5)
        // RAW + инструмент: растолочь в MASHED
        if (phase == Phase.RAW) {
            if (stack.is(Items.BEETROOT)) {
                int current = state.getValue(BEETROOT_COUNT);
                // At five beetroots the click is consumed without taking the item, so the
                // beetroot's own use does not run.
                if (current >= MAX_BEETROOTS) return InteractionResult.CONSUME;
                if (!level.isClientSide()) {
                    // Creative players keep their beetroot, but the count still rises.
                    if (!player.getAbilities().instabuild) stack.shrink(1);
                    level.setBlockAndUpdate(pos, state.setValue(BEETROOT_COUNT, current + 1));
                    level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.7f, 1.2f);
                }
                return InteractionResult.SUCCESS;
            }

            // pestle = любой топор / мотыга / лопата / меч.
            if (stack.is(ItemTags.AXES) || stack.is(ItemTags.HOES)
                || stack.is(ItemTags.SHOVELS) || stack.is(ItemTags.SWORDS)) {
                if (!level.isClientSide()) {
                    if (stack.isDamageableItem()) {
                        // Maps the hand to its equipment slot so the break callback plays the
                        // break effect for the slot that actually holds the tool.
                        EquipmentSlot slot = (hand == InteractionHand.MAIN_HAND)
                            ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
                        // Costs one durability per mash; undamageable tools skip this step and
                        // still mash.
                        stack.hurtAndBreak(1, (ServerLevel) level, player,
                            item -> player.onEquippedItemBroken(item, slot));
                    }
                    // Mashing sets LIQUID_LEVEL back to 3 whatever its current value. It keeps
                    // BEETROOT_COUNT, which later gates soup and multiplies the sugar.
                    BlockState mashed = state
                        .setValue(PHASE, Phase.MASHED)
                        .setValue(LIQUID_LEVEL, LIQUID_LEVEL_MAX);
                    level.setBlockAndUpdate(pos, mashed);
                    level.playSound(null, pos, SoundEvents.SLIME_BLOCK_HIT,
                        SoundSource.BLOCKS, 1.0f, 0.7f);
                }
                return InteractionResult.SUCCESS;
            }

            // Пустая рука — обработает useWithoutItem.
            if (stack.isEmpty()) return InteractionResult.TRY_WITH_EMPTY_HAND;
            // Any other item in RAW is passed on, so the item's own use can run.
            return InteractionResult.PASS;
        }

        // MASHED + bowl (BEETROOT_COUNT >= 4): beetroot_soup, LIQUID_LEVEL--.
        // MASHED + иное: старт 30s boil (если heat source под cauldron)
        if (phase == Phase.MASHED) {
            // Soup needs at least four beetroots. With three or fewer, a bowl falls through to the
            // end of the method.
            if (stack.is(Items.BOWL) && state.getValue(BEETROOT_COUNT) >= MIN_BORSCHT_COUNT
                && state.getValue(LIQUID_LEVEL) > 0) {
                if (!level.isClientSide()) {
                    if (!player.getAbilities().instabuild) stack.shrink(1);
                    ItemStack soupStack = new ItemStack(Items.BEETROOT_SOUP);
                    // If the inventory is full, the soup is dropped at the player instead of being
                    // lost.
                    if (!player.addItem(soupStack)) player.drop(soupStack, false);

                    // Each bowl lowers LIQUID_LEVEL by one, so a fresh mash gives three bowls: 3
                    // to 2, 2 to 1, and the third bowl reaches 0. At 0 an empty vanilla cauldron
                    // is swapped in, because the property cannot hold 0.
                    int newLevel = state.getValue(LIQUID_LEVEL) - 1;
                    if (newLevel <= 0) {
                        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
                    } else {
                        level.setBlockAndUpdate(pos, state.setValue(LIQUID_LEVEL, newLevel));
                    }
                    level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.8f, 1.0f);
                }
                return InteractionResult.SUCCESS;
            }
            // Любой другой предмет — попытка запустить кипячение.
            if (!stack.isEmpty() && !stack.is(Items.BOWL)) {
                // The boil result is ignored, so the click reports SUCCESS even when there is no
                // heat below and nothing is scheduled.
                tryStartBoil(level, pos);
                return InteractionResult.SUCCESS;
            }
        }

        // SUGAR phase: сбор сахара с любым предметом в руке (та же логика, что в useWithoutItem).
        if (phase == Phase.SUGAR) {
            // collectSugar replaces the block, so it runs only on the server, and the client sees
            // the change through the block update.
            if (!level.isClientSide()) {
                collectSugar(state, level, pos, player);
            }
            return InteractionResult.SUCCESS;
        }

        // Bare hand fallback — useWithoutItem закроет
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Reached for empty-hand clicks, including the TRY_WITH_EMPTY_HAND results from useItemOn;
        // an empty hand on a MASHED cauldron does nothing here.
        Phase phase = state.getValue(PHASE);

        // SUGAR phase: сбор сахара
        if (phase == Phase.SUGAR) {
            if (!level.isClientSide()) {
                collectSugar(state, level, pos, player);
            }
            return InteractionResult.SUCCESS;
        }

        // RAW phase: bare hand = вернуть игроку одну свёклу (со shift — всю)
        if (phase == Phase.RAW) {
            if (!level.isClientSide()) {
                int count = state.getValue(BEETROOT_COUNT);
                // Sneaking takes out every beetroot at once; otherwise one comes back per click.
                // Example: with a count of 3, a plain click gives 1 and leaves 2, while a sneaking
                // click gives 3 and leaves 0.
                int toReturn = player.isShiftKeyDown() ? count : 1;
                ItemStack given = new ItemStack(Items.BEETROOT, toReturn);
                CauldronUtil.givePlayerOrDrop(player, level, pos, given);

                int remaining = count - toReturn;
                if (remaining <= 0) {
                    // When none remain, the block becomes whatever
                    // CauldronUtil.waterCauldronRevertState returns for this spot, because
                    // BEETROOT_COUNT cannot go below 1.
                    level.setBlockAndUpdate(pos, CauldronUtil.waterCauldronRevertState(level, pos));
                } else {
                    level.setBlockAndUpdate(pos, state.setValue(BEETROOT_COUNT, remaining));
                }
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.7f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    /* ── Sugar collection ────────────────────────────────────────────────── */

    private void collectSugar(BlockState state, Level level, BlockPos pos, Player player) {
        // The yield is BEETROOT_COUNT times LIQUID_LEVEL. Five beetroots boiled at full level give
        // 15 sugar, while four beetroots after one bowl of soup (level 2) give 8.
        int beetrootCount = state.getValue(BEETROOT_COUNT);
        int liquidLevel = state.getValue(LIQUID_LEVEL);
        int sugarCount = beetrootCount * liquidLevel;

        ItemStack sugar = new ItemStack(Items.SUGAR, sugarCount);
        if (!player.addItem(sugar)) {
            player.drop(sugar, false);
        }
        level.playSound(null, pos, SoundEvents.SAND_PLACE, SoundSource.BLOCKS, 0.8f, 1.2f);
        if (player instanceof ServerPlayer sp) {
            // Only a server player is passed to the grant, and the call runs on every collection,
            // not only the first.
            AdvancementEventHandler.grantAdvancement(
                sp, "story/alternative_sugar_factory");
        }
        // The reset to an empty vanilla cauldron comes last, after the sugar has been computed
        // from the state values read above.
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
    }

    /* ── Boil tick ──────────────────────────────────────────────────────── */

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Scheduled by tryStartBoil. The phase and heat checks are repeated here because the state
        // or the block below may have changed during the 600 ticks.
        if (state.getValue(PHASE) != Phase.MASHED) return;
        if (state.getValue(LIQUID_LEVEL) <= 0) return;

        BlockState below = level.getBlockState(pos.below());
        if (!isHeatSource(below)) return;

        // Only PHASE changes, so BEETROOT_COUNT and LIQUID_LEVEL carry over and decide the sugar
        // yield.
        level.setBlockAndUpdate(pos, state.setValue(PHASE, Phase.SUGAR));
        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 1.4f);
        // Called on the server level, so the eight cloud particles are sent to clients, spread
        // 0.18 horizontally around the top centre of the block.
        level.sendParticles(
            ParticleTypes.CLOUD,
            pos.getX() + 0.5, pos.getY() + 0.9, pos.getZ() + 0.5,
            8, 0.18, 0.0, 0.18, 0.04);
    }

    /* ── Loot & block entity ────────────────────────────────────────────── */

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Builds the drops from the state directly, so every break yields a cauldron item plus the
        // contents: RAW returns its beetroot, SUGAR its sugar, and MASHED only the cauldron.
        // Example: RAW with three beetroots drops a cauldron and three beetroot.
        List<ItemStack> drops = new ArrayList<>(2);
        // Cauldron item always dropped
        drops.add(new ItemStack(Items.CAULDRON));

        Phase phase = state.getValue(PHASE);
        if (phase == Phase.RAW) {
            int beetCount = state.getValue(BEETROOT_COUNT);
            if (beetCount > 0) {
                drops.add(new ItemStack(Items.BEETROOT, beetCount));
            }
        } else if (phase == Phase.SUGAR) {
            // Игрок не успел собрать — гарантируем drop sugar
            int sugarCount = state.getValue(BEETROOT_COUNT) * state.getValue(LIQUID_LEVEL);
            // Same formula as collectSugar; for example, BEETROOT_COUNT 5 with LIQUID_LEVEL 2
            // drops 10 sugar.
            if (sugarCount > 0) {
                drops.add(new ItemStack(Items.SUGAR, sugarCount));
            }
        }
        return drops;
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(
        BlockPos pos, BlockState state) {
        // A block entity is created for every state of this block, whatever the phase.
        return new BeetrootCauldronBlockEntity(pos, state);
    }

    /* ── Misc ───────────────────────────────────────────────────────────── */

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // SUGAR phase — без анимации кипения
        if (state.getValue(PHASE) == Phase.SUGAR) return;
        // 0.94 is a fixed effect height, independent of LIQUID_LEVEL, passed to the shared boiling
        // animation.
        CauldronUtil.animateBoilingIfHeated(level, pos, random, 0.94);
    }

    /** Pick-block даёт обычный котёл. */
    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(Items.CAULDRON);
    }
}
