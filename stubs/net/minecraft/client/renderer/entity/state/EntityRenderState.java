// Stand-in for the game's EntityRenderState: what a renderer copied from an entity for one frame, plus keyed extra data.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.context.ContextKey;

public class EntityRenderState {
    public float ageInTicks, partialTick;
    public boolean isInvisible;
    public int lightCoords;
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();
    @SuppressWarnings("unchecked") public <T> T getRenderData(ContextKey<T> key) { return (T) renderData.get(key); }
    public <T> void setRenderData(ContextKey<T> key, T value) { renderData.put(key, value); }
}
