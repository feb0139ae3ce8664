// Stand-in for the game's MultiVariantGenerator: a block's state-to-model variants.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

public class MultiVariantGenerator {
    private final Block block;
    private final JsonObject variants = new JsonObject();
    private MultiVariantGenerator(Block block) { this.block = block; }
    public static MultiVariantGenerator dispatch(Block block) { return new MultiVariantGenerator(block); }
    public static MultiVariantGenerator dispatch(Block block, MultiVariant variant) { MultiVariantGenerator g = dispatch(block); g.variants.add("", variant.toJson()); return g; }
    public MultiVariantGenerator with(PropertyDispatch<?> dispatch) {
        if (!block.getStateDefinition().getProperties().contains(dispatch.property)) throw new IllegalStateException("Property " + dispatch.property + " is not on " + block);
        // Each call adds separate keys, unlike the game, which joins dispatches into combined keys
        // and rejects repeated properties.
        dispatch.variants().forEach((key, variant) -> variants.add(key, variant.toJson()));
        return this;
    }
    public Block block() { return block; }
    public JsonObject toJson() { JsonObject o = new JsonObject(); o.add("variants", variants); return o; }
}
