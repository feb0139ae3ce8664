// Stand-in for the game's MaterialAssetGroup: here the base asset name of a trim material.
package net.minecraft.world.item.equipment.trim;

public record MaterialAssetGroup(String base) {
    public static MaterialAssetGroup create(String base) { return new MaterialAssetGroup(base); }
}
