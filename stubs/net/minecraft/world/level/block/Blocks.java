// Stand-in for the game's Blocks: the vanilla blocks the mod names, registered at class load.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", p -> new Block(p) { @Override public boolean isAirBlock() { return true; } }, BlockBehaviour.Properties.of().replaceable().noCollision());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of());
    /**
     * The game's grass block is its own class that spreads onto dirt; here it is a plain Block
     * with only random ticks flagged.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().randomTicks());
    public static final Block COBBLESTONE = register("cobblestone", Block::new, BlockBehaviour.Properties.of());
    public static final Block OBSIDIAN = register("obsidian", Block::new, BlockBehaviour.Properties.of());
    public static final Block IRON_BLOCK = register("iron_block", Block::new, BlockBehaviour.Properties.of());
    public static final Block SHORT_GRASS = register("short_grass", Block::new, BlockBehaviour.Properties.of().replaceable().noCollision());
    public static final Block FERN = register("fern", Block::new, BlockBehaviour.Properties.of().replaceable().noCollision());
    public static final Block TALL_GRASS = register("tall_grass", Blocks::doublePlant, BlockBehaviour.Properties.of().replaceable().noCollision());
    public static final Block LARGE_FERN = register("large_fern", Blocks::doublePlant, BlockBehaviour.Properties.of().replaceable().noCollision());

    public static final Block WATER = register("water", p -> new LiquidBlock(net.minecraft.world.level.material.Fluids.WATER, p), BlockBehaviour.Properties.of().replaceable().noCollision().noLootTable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(net.minecraft.world.level.material.Fluids.LAVA, p), BlockBehaviour.Properties.of().replaceable().noCollision().noLootTable().lightLevel(s -> 15));
    public static final Block FIRE = register("fire", FireBlock::new, BlockBehaviour.Properties.of().replaceable().noCollision().lightLevel(s -> 15));
    /**
     * The game's campfire gives light 15 while lit; no lightLevel is set here, so it gives none.
     */
    public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, BlockBehaviour.Properties.of().noOcclusion());
    public static final Block CAULDRON = register("cauldron", CauldronBlock::new, BlockBehaviour.Properties.of().noOcclusion());
    public static final Block WATER_CAULDRON = register("water_cauldron", p -> new LayeredCauldronBlock(net.minecraft.world.level.biome.Biome.Precipitation.RAIN, net.minecraft.core.cauldron.CauldronInteraction.WATER, p), BlockBehaviour.Properties.ofFullCopy(CAULDRON));
    /**
     * The game's copper blocks weather on random ticks; these are plain Blocks without random
     * ticks.
     */
    public static final Block COPPER_BLOCK = register("copper_block", Block::new, BlockBehaviour.Properties.of());
    public static final Block EXPOSED_COPPER = register("exposed_copper", Block::new, BlockBehaviour.Properties.of());
    public static final Block WEATHERED_COPPER = register("weathered_copper", Block::new, BlockBehaviour.Properties.of());
    public static final Block OXIDIZED_COPPER = register("oxidized_copper", Block::new, BlockBehaviour.Properties.of());
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin", CarvedPumpkinBlock::new, BlockBehaviour.Properties.of());
    public static final Block JACK_O_LANTERN = register("jack_o_lantern", CarvedPumpkinBlock::new, BlockBehaviour.Properties.of().lightLevel(s -> 15));

    public static final Block FARMLAND = register("farmland", Block::new, BlockBehaviour.Properties.of());
    public static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key.identifier(), factory.apply(props.setId(key)));
    }
    /**
     * The game's double plants place and break their upper half together with the lower; here only
     * the half property exists, starting at LOWER.
     */
    private static Block doublePlant(BlockBehaviour.Properties p) {
        return new Block(p) {
            { registerDefaultState(defaultBlockState().setValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.DOUBLE_BLOCK_HALF, net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER)); }
            @Override protected void createBlockStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, net.minecraft.world.level.block.state.BlockState> b) { b.add(net.minecraft.world.level.block.state.properties.BlockStateProperties.DOUBLE_BLOCK_HALF); }
        };
    }
    private Blocks() {}
}
