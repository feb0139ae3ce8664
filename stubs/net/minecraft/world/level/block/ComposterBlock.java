// Stand-in for the game's ComposterBlock: the table of compostable items and their chance of raising the fill level.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.ItemLike;

public class ComposterBlock {
    public static final Map<ItemLike, Float> COMPOSTABLES = new HashMap<>();
}
