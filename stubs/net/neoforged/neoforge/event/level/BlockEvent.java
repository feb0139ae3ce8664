// Stand-in for the loader's BlockEvent: EntityPlaceEvent is posted after an entity places a block; cancelling puts the old block back.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    protected BlockEvent(LevelAccessor level, BlockPos pos) { this.level = level; this.pos = pos; }
    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
        private final BlockState placed;
        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placed) { super(level, pos); this.placed = placed; }
        public BlockState getPlacedBlock() { return placed; }
    }
}
