/*
 * Defines a shapeless crafting recipe that salts one food item. The grid must hold exactly one
 * salt powder, exactly one unsalted food, and nothing else. matches checks the grid, and assemble
 * copies the food, marks it salted and raises its food stats. getRemainingItems decides what stays
 * in the grid after crafting. placementInfo builds its ingredient list once and caches it, and
 * display reuses that list with a fixed sample result for the recipe book.
 */
package com.example.newwind.recipe;

import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModRecipeSerializers;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public class SaltingRecipe extends CustomRecipe {
	/**
	 * Stays null until the first placementInfo call builds it; later calls reuse it.
	 */
	private PlacementInfo placementInfo;

	public SaltingRecipe(CraftingBookCategory category) {
		super(category);
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		int saltCount = 0;
		int foodCount = 0;

		// Any non-empty stack that is neither salt nor food ends the check with false, so an extra
		// item of any kind rejects the grid.
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!stack.isEmpty()) {
				if (stack.is(ModItems.SALT_POWDER.get())) {
					saltCount++;
				} else if (stack.has(DataComponents.FOOD)) {
					if (stack.has(ModDataComponents.IS_SALTED.get())) {
						return false; // Cannot salt already salted food
					}
					foodCount++;
				} else {
					return false;
				}
			}
		}

		// Example: two salt and one steak give saltCount 2, so false; one salt and two bread give
		// foodCount 2, also false.
		return saltCount == 1 && foodCount == 1;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		ItemStack foodStack = ItemStack.EMPTY;
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			// The salt check keeps salt powder from being taken as the food even if it carries a
			// food component.
			if (!stack.isEmpty() && stack.has(DataComponents.FOOD) && !stack.is(ModItems.SALT_POWDER.get())) {
				// The copy leaves the grid's stack unchanged, and its count is then forced to one.
				foodStack = stack.copy();
				break;
			}
		}

		if (foodStack.isEmpty()) return ItemStack.EMPTY;

		foodStack.setCount(1);

		// Mark as salted
		foodStack.set(ModDataComponents.IS_SALTED.get(), true);

		// Improve food stats: +1 nutrition, +2 saturation
		FoodProperties oldFood = foodStack.get(DataComponents.FOOD);
		if (oldFood != null) {
			// Example: nutrition 8 and saturation 0.8 become 9 and 2.8, and canAlwaysEat is
			// carried over unchanged.
			FoodProperties newFood = new FoodProperties(
				oldFood.nutrition() + 1,
				oldFood.saturation() + 2.0f,
				oldFood.canAlwaysEat()
			);
			foodStack.set(DataComponents.FOOD, newFood);
		}

		return foodStack;
	}

	public boolean canCraftInDimensions(int width, int height) {
		return true;
	}

	public RecipeSerializer<? extends CustomRecipe> getSerializer() {
		return ModRecipeSerializers.SALTING_RECIPE.get();
	}

	public boolean isSpecial() {
		return false;
	}

	/**
	 * Fixed sample of cooked beef marked salted; the real result comes from assemble and depends
	 * on the food that was placed.
	 */
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		ItemStack stack = new ItemStack(Items.COOKED_BEEF);
		stack.set(ModDataComponents.IS_SALTED.get(), true);
		return stack;
	}

	public PlacementInfo placementInfo() {
		if (this.placementInfo == null) {
			// Keeps every registered item whose default stack has a food component, except salt
			// powder; the scan runs once because its result is cached.
			Ingredient foodIngredient =
				Ingredient.of(BuiltInRegistries.ITEM.stream()
					.filter(i -> i != ModItems.SALT_POWDER.get())
					.filter(i -> new ItemStack(i).has(DataComponents.FOOD))
					.toArray(Item[]::new)
				);

			this.placementInfo = PlacementInfo.create(
				List.of(
					Ingredient.of(ModItems.SALT_POWDER.get()),
					foodIngredient
				)
			);
		}
		return this.placementInfo;
	}

	public List<RecipeDisplay> display() {
		// getResultItem does not read its argument, so null is passed.
		return List.of(new ShapelessCraftingRecipeDisplay(
			this
				.placementInfo()
				.ingredients()
				.stream()
				.map(Ingredient::display)
				.toList(),
			new SlotDisplay.ItemStackSlotDisplay(getResultItem(null)),
			new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
		));
	}

	public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		// Each slot starts empty, so a slot left untouched yields nothing.
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);

		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			// Salt is skipped, so it leaves nothing behind, and stacks with a use remainder
			// component are skipped here as well. Any other stack with a crafting remainder leaves
			// that remainder in its slot.
			if (stack.isEmpty() || stack.is(ModItems.SALT_POWDER.get()) || stack.has(DataComponents.USE_REMAINDER)) {
				continue;
			}

			ItemStack container = stack.getCraftingRemainder();
			if (!container.isEmpty()) {
				remaining.set(i, container);
			}
		}

		return remaining;
	}
}
