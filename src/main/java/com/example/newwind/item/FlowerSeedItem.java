package com.example.newwind.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Seed item that places its block. Uses the item description prefix
 * rather than the block's for its name.
 */
public class FlowerSeedItem extends BlockItem {

    public FlowerSeedItem(Block block, Properties props) {
        // The prefix is set on the properties before they are passed to super, so it applies when
        // the item is constructed.
        super(block, props.useItemDescriptionPrefix());
    }
}
