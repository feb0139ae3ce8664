package com.example.newwind.item;

import net.minecraft.world.item.Item;

/**
 * The star base, put together from the four star fragments. It is the smithing addition that
 * turns a diamond axe into the fallen star axe, and the repair item of the FALLEN_STAR tier
 * (#newwind:fallen_star_repair). It has no behaviour of its own.
 */
public class StarBaseItem extends Item {

    public StarBaseItem(Properties properties) {
        super(properties);
    }
}
