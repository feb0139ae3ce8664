// Stand-in for the game's FlowingFluid: falls, spreads sideways losing amount per block, and forms sources where allowed.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getSource();
    public abstract Fluid getFlowing();
    /**
     * The falling flag is ignored and the amount is fixed at 8; the game marks the source state as
     * falling when asked.
     */
    public FluidState getSource(boolean falling) { return new FluidState(getSource(), 8, true); }
    public FluidState getFlowing(int amount) { return new FluidState(getFlowing(), amount, false); }
    /**
     * Always false in this stub, so new sources never form; in the game each fluid type decides
     * this itself.
     */
    public boolean canConvertToSource(FluidState state, ServerLevel level, BlockPos pos) { return false; }
    protected int getDropOff(LevelReader level) { return 1; }
    @Override public boolean isSame(Fluid other) { return other == getSource() || other == getFlowing(); }
    public int getTickDelay(LevelReader level) { return 10; }

    @Override protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState state) {
        if (!state.isSource()) {
            FluidState next = getNewLiquid(level, pos, state);
            if (!next.equals(state)) { level.setBlockAndUpdate(pos, next.createLegacyBlock()); if (next.isEmpty()) return; state = next; }
        }
        boolean down = canFlowInto(level, pos.below(), 8);
        if (down) level.setBlockAndUpdate(pos.below(), getFlowing(8).createLegacyBlock());
        int amount = state.getAmount() - getDropOff(level);
        if (down && !state.isSource() || amount <= 0) return;
        // Spreads to every horizontal side it can enter; the game spreads only towards the sides
        // with the shortest path to a drop.
        for (Direction d : Direction.Plane.HORIZONTAL) if (canFlowInto(level, pos.relative(d), amount)) level.setBlockAndUpdate(pos.relative(d), getFlowing(amount).createLegacyBlock());
    }
    private FluidState getNewLiquid(ServerLevel level, BlockPos pos, FluidState state) {
        int sources = 0, max = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            FluidState f = level.getFluidState(pos.relative(d));
            if (!isSame(f.getType())) continue;
            if (f.isSource()) sources++;
            max = Math.max(max, f.getAmount());
        }
        BlockPos below = pos.below();
        if (sources >= 2 && canConvertToSource(state, level, pos) && (level.getBlockState(below).isSolidRender() || level.getFluidState(below).isSourceOfType(getSource()))) return getSource(false);
        if (isSame(level.getFluidState(pos.above()).getType())) return getFlowing(8);
        int amount = max - getDropOff(level);
        return amount > 0 ? getFlowing(amount) : Fluids.EMPTY.defaultFluidState();
    }
    private boolean canFlowInto(Level level, BlockPos pos, int amount) {
        BlockState s = level.getBlockState(pos);
        FluidState f = s.getFluidState();
        if (!f.isEmpty()) return isSame(f.getType()) && !f.isSource() && f.getAmount() < amount;
        return s.canBeReplaced() && !(s.getBlock() instanceof LiquidBlock);
    }
}
