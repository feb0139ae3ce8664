// Stand-in for the game's FireBlock: fire, with the per-block chances of catching and burning away.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class FireBlock extends Block {
    public final Map<Block, Integer> igniteOddsStandIn = new HashMap<>(), burnOddsStandIn = new HashMap<>();
    public FireBlock(Properties properties) { super(properties); }
    public void setFlammable(Block block, int encouragement, int flammability) { igniteOddsStandIn.put(block, encouragement); burnOddsStandIn.put(block, flammability); }
}
