// Stand-in for the game's WeatheringCopper: the copper weathering chain, one step per block.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;

public interface WeatheringCopper {
    Map<Block, Block> NEXT = Map.of(Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER, Blocks.EXPOSED_COPPER, Blocks.WEATHERED_COPPER, Blocks.WEATHERED_COPPER, Blocks.OXIDIZED_COPPER);
    static Optional<Block> getNext(Block block) { return Optional.ofNullable(NEXT.get(block)); }
}
