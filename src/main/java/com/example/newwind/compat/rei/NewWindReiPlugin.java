/*
 * Client REI plugin, found through the @REIPluginClient annotation: it adds the alchemy cauldron
 * category and then one display per recipe.
 */
package com.example.newwind.compat.rei;

import com.example.newwind.alchemy.AlchemyRecipe;
import com.example.newwind.alchemy.AlchemyRecipeManager;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.forge.REIPluginClient;

/** REI plugin: the alchemy cauldron category and one display per loaded alchemy recipe. */
@REIPluginClient
public class NewWindReiPlugin implements REIClientPlugin {
    @Override
    public void registerCategories(CategoryRegistry registry) {
        registry.add(new AlchemyCauldronReiCategory());
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // Reads the recipes the manager holds at the moment REI asks; an empty manager gives no
        // displays.
        for (AlchemyRecipe recipe : AlchemyRecipeManager.INSTANCE.recipes()) {
            registry.add(new AlchemyCauldronReiDisplay(recipe));
        }
    }
}
