/*
 * Connects the mod to JEI, which finds this class through the @JeiPlugin annotation. It registers
 * the cauldron category, then adds the flower seed recipes to the vanilla crafting type and the
 * alchemy recipes to the cauldron category. Finally it marks the vanilla cauldron item as that
 * category's workstation.
 */
package com.example.newwind.compat.jei;

import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.compat.FlowerSeedCrafts;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

/**
 * JEI 插件。
 * 我们提供：
 *  1. 花种子合成配方（vanilla Crafting 类目）
 *  2. 熬煮锅类目（{@link AlchemyCauldronJeiCategory}）
 *  3. 两份工作站标注（普通锅 + 熬煮锅方块）
 */
@JeiPlugin
public class NewWindJeiPlugin implements IModPlugin {

    /**
     * This id tells this plugin apart from other JEI plugins.
     */
    private static final Identifier UID = Identifier.fromNamespaceAndPath("newwind", "jei");

    @Override
    public Identifier getPluginUid() { return UID; }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category gets JEI's GUI helper, which it uses to draw its cauldron icon.
        registration.addRecipeCategories(
                new AlchemyCauldronJeiCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    /**
     * The alchemy recipes added here are whatever AlchemyRecipeManager.INSTANCE holds when JEI
     * calls this method.
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // 种子合成：作为普通 Crafting 配方
        registration.addRecipes(RecipeTypes.CRAFTING, FlowerSeedCrafts.list());
        // 熬煮锅：从运行时 dataset 取项
        registration.addRecipes(AlchemyCauldronJeiCategory.TYPE, AlchemyRecipeManager.INSTANCE.recipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The vanilla cauldron is shown as the workstation for the category.
        registration.addRecipeCatalyst(Items.CAULDRON, AlchemyCauldronJeiCategory.TYPE);
    }
}
