// Stand-in for the game's TexturedModel: a template plus the block's default textures.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class TexturedModel {
    public static final TexturedModel CUBE = new TexturedModel(new ModelTemplate(Identifier.withDefaultNamespace("block/cube_all"), Set.of(TextureSlot.ALL)), TextureMapping::cube);
    private final ModelTemplate template;
    private final Function<Block, TextureMapping> textures;
    private TexturedModel(ModelTemplate template, Function<Block, TextureMapping> textures) { this.template = template; this.textures = textures; }
    public Identifier create(Block block, BiConsumer<Identifier, JsonObject> output) { return template.create(TextureMapping.getBlockTexture(block), textures.apply(block), output); }
}
