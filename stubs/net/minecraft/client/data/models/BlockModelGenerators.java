// Stand-in for the game's BlockModelGenerators: the outputs for block states, models and item models.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockModelGenerators {
    public final Consumer<MultiVariantGenerator> blockStateOutput;
    public final BiConsumer<Identifier, JsonObject> modelOutput;
    private final BiConsumer<Item, Identifier> itemModelOutput;
    public BlockModelGenerators(Consumer<MultiVariantGenerator> blockStateOutput, BiConsumer<Identifier, JsonObject> modelOutput, BiConsumer<Item, Identifier> itemModelOutput) {
        this.blockStateOutput = blockStateOutput; this.modelOutput = modelOutput; this.itemModelOutput = itemModelOutput;
    }
    public static MultiVariantGenerator createSimpleBlock(Block block, MultiVariant variant) { return MultiVariantGenerator.dispatch(block, variant); }
    public static MultiVariant plainVariant(Identifier model) { return new MultiVariant(model); }
    public void registerSimpleItemModel(Block block, Identifier model) { itemModelOutput.accept(block.asItem(), model); }
}
