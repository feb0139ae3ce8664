// Stand-in for the game's RecipeCategory: the recipe book tab, also the folder of a recipe's unlock advancement.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks"), DECORATIONS("decorations"), COMBAT("combat"), MISC("misc");
    private final String folder;
    RecipeCategory(String folder) { this.folder = folder; }
    public String getFolderName() { return folder; }
}
