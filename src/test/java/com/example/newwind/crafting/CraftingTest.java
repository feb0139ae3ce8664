package com.example.newwind.crafting;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.compat.FlowerSeedCrafts;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 7: salting and flower-seed crafting through the loaded recipes, and the flower crop. */
class CraftingTest {
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }

    private static CraftingInput grid(ItemStack... stacks) {
        List<ItemStack> items = new ArrayList<>(List.of(stacks));
        while (items.size() < 9) items.add(ItemStack.EMPTY);
        return CraftingInput.of(3, 3, items);
    }
    private Optional<RecipeHolder<CraftingRecipe>> recipeFor(CraftingInput input) {
        return level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level);
    }
    private ItemStack craft(ItemStack... stacks) {
        CraftingInput input = grid(stacks);
        return recipeFor(input).map(h -> h.value().assemble(input, null)).orElse(ItemStack.EMPTY);
    }
    private static ItemStack salt() { return new ItemStack(ModItems.SALT_POWDER.get()); }

    @Test void saltAndOneFoodGiveThatFoodSaltedWithBetterStats() {
        CraftingInput input = grid(ItemStack.EMPTY, new ItemStack(Items.COOKED_BEEF, 3), ItemStack.EMPTY, ItemStack.EMPTY, salt());
        RecipeHolder<CraftingRecipe> recipe = recipeFor(input).orElseThrow();
        assertEquals("newwind:salting", recipe.id().identifier().toString());
        ItemStack salted = recipe.value().assemble(input, null);
        assertTrue(salted.is(Items.COOKED_BEEF));
        assertEquals(1, salted.getCount());
        assertEquals(Boolean.TRUE, salted.get(ModDataComponents.IS_SALTED.get()));
        FoodProperties food = salted.get(DataComponents.FOOD);
        assertEquals(9, food.nutrition());
        assertEquals(14.8F, food.saturation(), 1e-4);
        assertEquals(3, input.getItem(1).getCount(), "the grid is left as it was");
        assertTrue(recipe.value().getRemainingItems(input).stream().allMatch(ItemStack::isEmpty));

        assertTrue(craft(salt(), salted).isEmpty(), "salted food is not salted again");
        assertTrue(craft(salt(), salt(), new ItemStack(Items.COOKED_BEEF)).isEmpty());
        assertTrue(craft(salt(), new ItemStack(Items.COOKED_BEEF), new ItemStack(Items.STICK)).isEmpty());
        assertTrue(craft(salt()).isEmpty());
    }

    @Test void remaindersFollowUseRemainderThenCraftingRemainder() {
        ItemStack honey = new ItemStack(Items.HONEY_BOTTLE);
        CraftingInput withUseRemainder = grid(salt(), honey);
        CraftingRecipe salting = recipeFor(withUseRemainder).orElseThrow().value();
        assertTrue(salting.getRemainingItems(withUseRemainder).stream().allMatch(ItemStack::isEmpty));

        ItemStack plainHoney = new ItemStack(Items.HONEY_BOTTLE);
        plainHoney.remove(DataComponents.USE_REMAINDER);
        List<ItemStack> left = salting.getRemainingItems(grid(salt(), plainHoney));
        assertTrue(left.get(0).isEmpty());
        assertTrue(left.get(1).is(Items.GLASS_BOTTLE));
    }

    @Test void twoSeedsAndTwoSmallFlowersGiveFlowerSeeds() {
        ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS), beet = new ItemStack(Items.BEETROOT_SEEDS);
        ItemStack poppy = new ItemStack(Items.POPPY), dandelion = new ItemStack(Items.DANDELION);
        ItemStack out = craft(poppy, ItemStack.EMPTY, seeds, ItemStack.EMPTY, dandelion, beet);
        assertTrue(out.is(ModItems.FLOWER_SEEDS.get()));
        assertEquals(1, out.getCount());
        assertTrue(craft(seeds, beet, poppy).isEmpty());
        assertTrue(craft(seeds, beet, seeds, poppy, dandelion).isEmpty());
        assertTrue(craft(seeds, poppy, dandelion, new ItemStack(Items.WITHER_ROSE)).isEmpty());
        assertTrue(craft(seeds, beet, poppy, new ItemStack(Items.STICK)).isEmpty());
        // The recipe viewers' copy accepts the same grid.
        assertTrue(FlowerSeedCrafts.list().get(0).value().matches(grid(poppy, seeds, dandelion, beet), level));
    }

    @Test void flowerSeedsOnFarmlandGrowThroughEveryStageAndYieldAFlower() {
        BlockPos farmland = new BlockPos(0, 63, 0), crop = farmland.above(), stone = new BlockPos(3, 63, 0);
        level.setBlockAndUpdate(farmland, Blocks.FARMLAND.defaultBlockState());
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level.getServer(), level);
        level.addFreshEntity(player);
        ItemStack seeds = new ItemStack(ModItems.FLOWER_SEEDS.get(), 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, seeds);
        for (BlockPos on : List.of(stone, farmland))
            seeds.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(on), Direction.UP, on, false)));
        assertTrue(level.getBlockState(stone.above()).isAir(), "seeds only take on farmland");
        assertEquals(1, seeds.getCount());
        assertTrue(level.getBlockState(crop).is(ModBlocks.FLOWER_CROP.get()));

        level.randomTickSpeed = EVERY_TICK;
        TreeSet<Integer> ages = new TreeSet<>();
        for (int i = 0; i < 2000 && ages.size() < 8; i++) { ages.add(level.getBlockState(crop).getValue(CropBlock.AGE)); level.tick(); }
        assertEquals(new TreeSet<>(List.of(0, 1, 2, 3, 4, 5, 6, 7)), ages);
        assertFalse(level.getBlockState(crop).isRandomlyTicking(), "a grown crop stops ticking");

        level.destroyBlock(crop, true);
        List<ItemStack> drops = level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(crop).inflate(1)).stream().map(ItemEntity::getItem).toList();
        assertEquals(2, drops.size());
        assertTrue(drops.stream().anyMatch(s -> s.is(ModItems.FLOWER_SEEDS.get())));
        assertTrue(drops.stream().anyMatch(s -> s.is(ItemTags.SMALL_FLOWERS)));
    }

    private static final int EVERY_TICK = net.minecraft.world.level.Level.RANDOM_TICK_CHANCE_DENOMINATOR;
}
