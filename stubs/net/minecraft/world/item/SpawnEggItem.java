// Stand-in for the game's SpawnEggItem: an item naming the entity type it would spawn.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }
}
