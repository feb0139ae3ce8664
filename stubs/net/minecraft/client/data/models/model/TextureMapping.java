// Stand-in for the game's TextureMapping: texture slot to texture id.
package net.minecraft.client.data.models.model;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class TextureMapping {
    final Map<TextureSlot, Identifier> slots = new LinkedHashMap<>();
    public TextureMapping put(TextureSlot slot, Identifier texture) { slots.put(slot, texture); return this; }
    public static TextureMapping cube(Block block) { return new TextureMapping().put(TextureSlot.ALL, getBlockTexture(block)); }
    public static TextureMapping cauldron(Identifier content) {
        Identifier side = Identifier.withDefaultNamespace("block/cauldron_side");
        return new TextureMapping().put(TextureSlot.PARTICLE, side).put(TextureSlot.SIDE, side).put(TextureSlot.TOP, Identifier.withDefaultNamespace("block/cauldron_top"))
                .put(TextureSlot.BOTTOM, Identifier.withDefaultNamespace("block/cauldron_bottom")).put(TextureSlot.INSIDE, Identifier.withDefaultNamespace("block/cauldron_inner")).put(TextureSlot.CONTENT, content);
    }
    public static Identifier getBlockTexture(Block block) { return BuiltInRegistries.BLOCK.getKey(block).withPrefix("block/"); }
}
