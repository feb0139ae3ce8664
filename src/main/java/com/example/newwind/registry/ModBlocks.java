/*
 * Declares the mod's blocks in one NeoForge deferred register under "newwind", each entry pairing
 * a registry name, a factory and a property builder. registerSimpleBlock builds a plain Block,
 * while registerBlock hands the finished properties to a constructor reference or lambda. Most
 * infection and plant blocks start from ModBlockProperties.delicatePlant and add settings to it,
 * and the cauldron variants copy every property from a vanilla cauldron block. Several holders
 * here are read by ModBlockEntities suppliers, and the brine block reads a ModFluids holder while
 * being built, so the registers have to fire in a compatible order.
 */
package com.example.newwind.registry;

import com.example.newwind.block.ActiveIncubatorBlock;
import com.example.newwind.block.AlchemyCauldronBlock;
import com.example.newwind.block.AromaticCandleBlock;
import com.example.newwind.block.BeetrootCauldronBlock;
import com.example.newwind.block.BoilingWaterCauldronBlock;
import com.example.newwind.block.BrineCauldronBlock;
import com.example.newwind.block.BrineLiquidBlock;
import com.example.newwind.block.DormantIncubatorBlock;
import com.example.newwind.block.FlowerCropBlock;
import com.example.newwind.block.FossilSaltBlock;
import com.example.newwind.block.InfectionBlock;
import com.example.newwind.block.InfectionBrambleBlock;
import com.example.newwind.block.InfectionBrambleFlowerBlock;
import com.example.newwind.block.InfectionBrambleSproutBlock;
import com.example.newwind.block.InfectionGrassBlock;
import com.example.newwind.block.InfectionGrassPlantBlock;
import com.example.newwind.block.InfectionHangingVineBlock;
import com.example.newwind.block.InfectionHangingVinePlantBlock;
import com.example.newwind.block.InfectionSporesBlock;
import com.example.newwind.block.InfectionVineBlock;
import com.example.newwind.block.PotionCauldronBlock;
import com.example.newwind.block.RedSaltBlock;
import com.example.newwind.block.SaltCauldronBlock;
import com.example.newwind.block.SaltDustBlock;
import com.example.newwind.block.ShortInfectionGrassBlock;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    /**
     * The Blocks specialisation of DeferredRegister returns DeferredBlock holders; none of them
     * resolve until this register is attached to the mod event bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("newwind");

    /**
     * strength(3.0F, 3.0F) is hardness 3 and blast resistance 3. requiresCorrectToolForDrops means
     * the block yields its drops only when mined with a tool counted as correct for it.
     */
    public static final DeferredBlock<Block> SILVER_ORE = BLOCKS.registerSimpleBlock(
            "silver_ore",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .requiresCorrectToolForDrops()
                    .strength(3.0F, 3.0F)
                    .sound(SoundType.STONE)
    );

    /**
     * Takes longer to mine than the stone ore (hardness 4.5 instead of 3) but has the same blast
     * resistance of 3.
     */
    public static final DeferredBlock<Block> DEEPSLATE_SILVER_ORE = BLOCKS.registerSimpleBlock(
            "deepslate_silver_ore",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DEEPSLATE)
                    .requiresCorrectToolForDrops()
                    .strength(4.5F, 3.0F)
                    .sound(SoundType.DEEPSLATE)
    );

    /**
     * noCollision and replaceable let entities walk through the candle and let a placed block take
     * its space.
     */
    public static final DeferredBlock<AromaticCandleBlock> AROMATIC_CANDLE = BLOCKS.registerBlock(
            "aromatic_candle",
            AromaticCandleBlock::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_ORANGE)
                .noCollision()
                .replaceable()
                .strength(0.1F)
                .sound(SoundType.CANDLE)
                .lightLevel(state -> {
                    // Both hasProperty checks are needed because getValue throws when a state
                    // lacks the property. An unlit state, or a state without LIT, gives light 0.
                    if (state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT)) {
                        // Each lit candle adds 3 light, e.g. CANDLES = 3 gives 9. A lit state
                        // without a CANDLES property falls back to 3.
                        return state.hasProperty(BlockStateProperties.CANDLES) ? 3 * state.getValue(BlockStateProperties.CANDLES) : 3;
                    }
                    return 0;
                })
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY)
                .randomTicks());

    /**
     * Hardness 5 and blast resistance 6, with drops tied to the correct tool.
     */
    public static final DeferredBlock<Block> SILVER_BLOCK = BLOCKS.registerSimpleBlock(
            "silver_block",
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .requiresCorrectToolForDrops()
                    .strength(5.0F, 6.0F)
                    .sound(SoundType.METAL)
    );

    /**
     * The vanilla FlowerBlock takes an effect and a duration in seconds for suspicious stew made
     * from it, here poison for 12 seconds. OffsetType.XZ shifts the model horizontally by an
     * amount derived from the block position, so neighbouring flowers do not line up.
     */
    public static final DeferredBlock<FlowerBlock> DEAD_MANS_EYE = BLOCKS.registerBlock(
            "dead_mans_eye",
            props -> new FlowerBlock(MobEffects.POISON, 12.0F, props),
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .noCollision()
                    .replaceable()
                    .instabreak()
                    .sound(SoundType.GRASS)
                    .offsetType(BlockBehaviour.OffsetType.XZ)
    );

    // ---- DORMANT INCUBATOR (inactive) ----
    public static final DeferredBlock<DormantIncubatorBlock> DORMANT_INCUBATOR = BLOCKS.registerBlock(
            "dormant_incubator",
            DormantIncubatorBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GRAY)
                    .strength(0.3F)
                    .sound(SoundType.SHROOMLIGHT)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()
    );

    // ---- ACTIVE INCUBATOR (has a block entity) ----
    public static final DeferredBlock<ActiveIncubatorBlock> ACTIVE_INCUBATOR = BLOCKS.registerBlock(
            "active_incubator",
            ActiveIncubatorBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(0.3F)
                    .sound(SoundType.SHROOMLIGHT)
                    .lightLevel(state -> 1)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()
    );

    /**
     * This is the only block listed for the INFECTION_BLOCK_ENTITY type. Random ticks are on and
     * it has full collision, unlike the infection plants below.
     */
    public static final DeferredBlock<InfectionBlock> INFECTION_BLOCK = BLOCKS.registerBlock(
            "infection_block",
            InfectionBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(0.2F)
                    .sound(SoundType.WART_BLOCK)
                    .randomTicks()
    );

    /**
     * Unlike the delicatePlant blocks, the vine sets its properties directly: no occlusion, no
     * collision, replaceable, destroyed by pistons and randomly ticked, with a 0.2 strength rather
     * than instant breaking.
     */
    public static final DeferredBlock<InfectionVineBlock> INFECTION_VINE = BLOCKS.registerBlock(
            "infection_vine",
            InfectionVineBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GREEN)
                    .strength(0.2F)
                    .sound(SoundType.WART_BLOCK)
                    .noOcclusion()
                    .noCollision()
                    .replaceable()
                    .pushReaction(PushReaction.DESTROY)
                    .randomTicks()
    );

    /**
     * Adds replaceable and a constant light level of 3 in every state to the delicatePlant base.
     */
    public static final DeferredBlock<InfectionSporesBlock> INFECTION_SPORES = BLOCKS.registerBlock(
            "infection_spores",
            InfectionSporesBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.SPORE_BLOSSOM)
                    .replaceable()
                    .lightLevel(state -> 3)
    );

    /**
     * The hanging vine and its plant block get identical properties; any difference between them
     * comes from their block classes.
     */
    public static final DeferredBlock<InfectionHangingVineBlock> INFECTION_HANGING_VINE = BLOCKS.registerBlock(
            "infection_hanging_vine",
            InfectionHangingVineBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.WEEPING_VINES)
    );

    public static final DeferredBlock<InfectionHangingVinePlantBlock> INFECTION_HANGING_VINE_PLANT = BLOCKS.registerBlock(
            "infection_hanging_vine_plant",
            InfectionHangingVinePlantBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.WEEPING_VINES)
    );

    /**
     * Uses the instant-break overload, so the sprout breaks immediately despite the wart-block
     * sound.
     */
    public static final DeferredBlock<InfectionBrambleSproutBlock> INFECTION_BRAMBLE_SPROUT = BLOCKS.registerBlock(
            "infection_bramble_sprout",
            InfectionBrambleSproutBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.WART_BLOCK)
    );

    /**
     * The grass blocks add replaceable to the delicatePlant base, so placing a block into their
     * space overwrites them.
     */
    public static final DeferredBlock<InfectionGrassBlock> INFECTION_GRASS = BLOCKS.registerBlock(
            "infection_grass",
            InfectionGrassBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.GRASS).replaceable()
    );

    /**
     * Same properties as INFECTION_GRASS.
     */
    public static final DeferredBlock<InfectionGrassPlantBlock> INFECTION_GRASS_PLANT = BLOCKS.registerBlock(
            "infection_grass_plant",
            InfectionGrassPlantBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.GRASS).replaceable()
    );

    /**
     * Same properties as INFECTION_GRASS.
     */
    public static final DeferredBlock<ShortInfectionGrassBlock> SHORT_INFECTION_GRASS = BLOCKS.registerBlock(
            "short_infection_grass",
            ShortInfectionGrassBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.GRASS).replaceable()
    );

    /**
     * The only infection plant to use the strength overload: 0.2 hardness and resistance, so it
     * takes a short time to break instead of breaking instantly.
     */
    public static final DeferredBlock<InfectionBrambleBlock> INFECTION_BRAMBLE = BLOCKS.registerBlock(
            "infection_bramble",
            InfectionBrambleBlock::new,
            ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.SWEET_BERRY_BUSH, 0.2F)
    );

    /**
     * Instant-break delicatePlant base with the crop sound.
     */
    public static final DeferredBlock<InfectionBrambleFlowerBlock> INFECTION_BRAMBLE_FLOWER = BLOCKS.registerBlock(
            "infection_bramble_flower",
            InfectionBrambleFlowerBlock::new,
        ModBlockProperties.delicatePlant(MapColor.COLOR_PURPLE, SoundType.CROP)
    );

    /**
     * There is no requiresCorrectToolForDrops here, so drops do not depend on the tool used.
     */
    public static final DeferredBlock<FossilSaltBlock> FOSSIL_SALT_BLOCK = BLOCKS.registerBlock(
        "fossil_salt_block",
        FossilSaltBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.SAND)
            .strength(0.5F)
            .sound(SoundType.SAND)
    );

    /**
     * Same hardness and sound as the fossil salt block; only the map colour and block class
     * differ.
     */
    public static final DeferredBlock<RedSaltBlock> RED_SALT_BLOCK = BLOCKS.registerBlock(
        "red_salt_block",
        RedSaltBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_RED)
            .strength(0.5F)
            .sound(SoundType.SAND)
    );

    /**
     * A plain Block made through registerBlock with Block::new. Every state emits the maximum
     * light level of 15.
     */
    public static final DeferredBlock<Block> SALT_LAMP = BLOCKS.registerBlock(
        "salt_lamp",
        Block::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_RED)
            .strength(0.3F)
            .sound(SoundType.GLASS)
            .lightLevel(state -> 15)
    );

    /**
     * ofFullCopy takes every property of the vanilla water cauldron, including hardness, sound and
     * map colour, so it behaves like that cauldron except for what BrineCauldronBlock overrides.
     */
    public static final DeferredBlock<BrineCauldronBlock> BRINE_CAULDRON = BLOCKS.registerBlock(
        "brine_cauldron",
        BrineCauldronBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
    );

    /**
     * Copies the water cauldron's properties in the same way as the brine cauldron.
     */
    public static final DeferredBlock<SaltCauldronBlock> SALT_CAULDRON = BLOCKS.registerBlock(
        "salt_cauldron",
        SaltCauldronBlock::new,
        BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
    );

    /**
     * The factory calls ModFluids.SOURCE_BRINE.get() when the block is built, so the fluid holder
     * must already resolve at that point. Strength 100 matches vanilla water, noLootTable makes
     * breaking it drop nothing, and noCollision with replaceable lets entities and placed blocks
     * enter it.
     */
    public static final DeferredBlock<BrineLiquidBlock> BRINE_BLOCK = BLOCKS.registerBlock(
        "brine",
        props -> new BrineLiquidBlock(ModFluids.SOURCE_BRINE.get(), props),
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.WATER)
            .noCollision()
            .replaceable()
            .strength(100.0F)
            .noLootTable()
    );

    /**
     * noOcclusion without noCollision keeps the dust solid to entities while neighbouring faces
     * still render. It breaks instantly, is destroyed by pistons and is randomly ticked.
     */
    public static final DeferredBlock<SaltDustBlock> SALT_DUST = BLOCKS.registerBlock(
        "salt_dust",
        SaltDustBlock::new,
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.SNOW)
            .noOcclusion()
            .replaceable()
            .instabreak()
            .randomTicks()
            .sound(SoundType.SAND)
            .pushReaction(PushReaction.DESTROY)
    );

    /**
     * Same hardness, resistance and tool rule as SILVER_BLOCK, with the raw iron map colour.
     */
    public static final DeferredBlock<Block> RAW_SILVER_BLOCK = BLOCKS.registerSimpleBlock(
        "raw_silver_block",
        BlockBehaviour.Properties.of()
            .mapColor(MapColor.RAW_IRON)
            .requiresCorrectToolForDrops()
            .strength(5.0F, 6.0F)
            .sound(SoundType.METAL)
    );

    /**
     * Copies the empty vanilla cauldron rather than the water cauldron used by the other variants.
     * It is the host block for ModBlockEntities.BEETROOT_CAULDRON.
     */
    public static final DeferredBlock<BeetrootCauldronBlock> BEETROOT_CAULDRON = BLOCKS.registerBlock(
            "beetroot_cauldron",
            BeetrootCauldronBlock::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.CAULDRON)
    );

    /**
     * A water cauldron copy without a block entity type in ModBlockEntities.
     */
    public static final DeferredBlock<BoilingWaterCauldronBlock> BOILING_WATER_CAULDRON = BLOCKS.registerBlock(
            "boiling_water_cauldron",
            BoilingWaterCauldronBlock::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
    );

    /**
     * Bound to ModBlockEntities.POTION_CAULDRON as its only valid host.
     */
    public static final DeferredBlock<PotionCauldronBlock> POTION_CAULDRON = BLOCKS.registerBlock(
            "potion_cauldron",
            PotionCauldronBlock::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
    );

    /**
     * Bound to ModBlockEntities.ALCHEMY_CAULDRON as its only valid host.
     */
    public static final DeferredBlock<AlchemyCauldronBlock> ALCHEMY_CAULDRON = BLOCKS.registerBlock(
            "alchemy_cauldron",
            AlchemyCauldronBlock::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.WATER_CAULDRON)
    );

    // ---- Flower crop block ----
    public static final DeferredBlock<FlowerCropBlock> FLOWER_CROP = BLOCKS.registerBlock(
            "flower_crop",
            FlowerCropBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .noCollision()
                    .randomTicks()
                    .instabreak()
                    .sound(SoundType.CROP)
                    .pushReaction(PushReaction.DESTROY)
                    .noOcclusion()
                    .offsetType(BlockBehaviour.OffsetType.NONE)
    );

}
