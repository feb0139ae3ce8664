// Stand-in for the game's BlockPlaceContext: where a held block would go (the clicked block if replaceable, else its neighbour).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;
    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.getLevel(), ctx.getPlayer(), ctx.getHand(), ctx.getItemInHand(), ctx.getHitResult());
        BlockHitResult hit = ctx.getHitResult();
        relativePos = hit.getBlockPos().relative(hit.getDirection());
        replaceClicked = getLevel().getBlockState(hit.getBlockPos()).canBeReplaced(this);
    }
    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }
    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }
}
