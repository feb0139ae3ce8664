// Stand-in for the game's GuiGraphics: records drawn text and textures (text whose colour has alpha 0 is not drawn).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.IItemDecorator;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {
    public record Text(String text, float x, float y, int color) {}
    public record Blit(Identifier texture, float x, float y, int width, int height) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    /**
     * Ignores the font and the shadow flag and only records the text at its pose-transformed
     * position, where the game draws it.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return;
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        texts.add(new Text(text, p.x, p.y, color));
    }
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) { drawString(font, text.getString(), x, y, color, shadow); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }

    /**
     * Records only the texture, the transformed position and the size; the pipeline, UV and
     * texture size are ignored, where the game draws that region of the texture.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        blits.add(new Blit(texture, p.x, p.y, width, height));
    }

    /**
     * Only runs the decorators registered for the item; the game also draws the stack count,
     * durability bar and cooldown.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        for (IItemDecorator d : Minecraft.getInstance().itemDecorators.getOrDefault(stack.getItem(), List.of())) d.render(this, font, stack, x, y);
    }
}
