// Stand-in for the game's TextureSlot: a named texture variable of a model.
package net.minecraft.client.data.models.model;

public record TextureSlot(String id) {
    public static final TextureSlot ALL = new TextureSlot("all"), TOP = new TextureSlot("top"), BOTTOM = new TextureSlot("bottom"),
            SIDE = new TextureSlot("side"), WOOL = new TextureSlot("wool"), CONTENT = new TextureSlot("content"),
            PARTICLE = new TextureSlot("particle"), INSIDE = new TextureSlot("inside");
}
