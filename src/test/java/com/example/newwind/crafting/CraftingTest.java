/*
 * Checks the mod's salting and flower-seed crafting by asking the server's recipe manager to match
 * a 3x3 grid. It also checks that flower seeds planted on farmland grow through every age and drop
 * seeds and a small flower. A fresh launcher level is made before each test. grid pads the given
 * stacks to nine slots, recipe looks up the first matching crafting recipe, and craft assembles
 * that recipe or returns an empty stack when nothing matches, so rejected grids show up as
 * isEmpty.
 */
package com.example.newwind.crafting;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 7: salting and flower-seed crafting through the loaded recipes, and the flower crop. */
class CraftingTest {
    /**
     * Replaced by start before every test method, so no test sees blocks or entities left by
     * another.
     */
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }

    /**
     * Fills slots in row order and pads the rest with empty stacks; for example grid(a, b) puts a
     * in slot 0 and b in slot 1 and leaves slots 2 to 8 empty.
     */
    private static CraftingInput grid(ItemStack... stacks) {
        List<ItemStack> items = new ArrayList<>(List.of(stacks));
        while (items.size() < 9) items.add(ItemStack.EMPTY);
        return CraftingInput.of(3, 3, items);
    }
    /**
     * Unwraps the recipe holder, giving null when no crafting recipe matches, so callers that use
     * the result directly must pass a grid known to match.
     */
    private CraftingRecipe recipe(ItemStack... stacks) {
        return level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid(stacks), level).map(h -> h.value()).orElse(null);
    }
    /**
     * Passes null for the registries argument; when no recipe matches it returns ItemStack.EMPTY
     * instead of failing.
     */
    private ItemStack craft(ItemStack... stacks) { CraftingRecipe r = recipe(stacks); return r == null ? ItemStack.EMPTY : r.assemble(grid(stacks), null); }

    /**
     * Salt and food may sit in any slots with gaps: here the beef is in slot 1 and the salt in
     * slot 3, and a stack of three beef still yields one salted item.
     */
    @Test void saltAndOneUnsaltedFoodGiveItSalted() {
        ItemStack salt = new ItemStack(ModItems.SALT_POWDER.get()), beef = new ItemStack(Items.COOKED_BEEF, 3);
        ItemStack salted = craft(ItemStack.EMPTY, beef, ItemStack.EMPTY, salt);
        assertEquals(1, salted.getCount());
        assertEquals(Boolean.TRUE, salted.get(ModDataComponents.IS_SALTED.get()));
        // Vanilla cooked beef gives 8 nutrition and 12.8 saturation, so the salted copy shows one
        // more nutrition and two more saturation; the float is compared to within 1e-4.
        assertEquals(9, salted.get(DataComponents.FOOD).nutrition());
        assertEquals(14.8F, salted.get(DataComponents.FOOD).saturation(), 1e-4);
        // Three rejected grids: food that is already salted, two salts with one food, and salt and
        // food joined by a stick.
        assertTrue(craft(salt, salted).isEmpty() && craft(salt, salt, beef).isEmpty() && craft(salt, beef, new ItemStack(Items.STICK)).isEmpty());
        // Honey keeps no bottle while it has USE_REMAINDER; without it, its crafting remainder stays.
        ItemStack honey = new ItemStack(Items.HONEY_BOTTLE), plainHoney = honey.copy();
        plainHoney.remove(DataComponents.USE_REMAINDER);
        // Remainders are listed per grid slot, with salt in slot 0 and honey in slot 1, so all
        // slots empty means no bottle is handed back.
        assertTrue(recipe(salt, honey).getRemainingItems(grid(salt, honey)).stream().allMatch(ItemStack::isEmpty));
        // Index 1 is the honey's slot, which is where its glass bottle remainder appears.
        assertTrue(recipe(salt, plainHoney).getRemainingItems(grid(salt, plainHoney)).get(1).is(Items.GLASS_BOTTLE));
    }

    /**
     * Two different seeds and two small flowers, with an empty slot among them, make flower seeds;
     * three ingredients, or a third seed added to the full set, match nothing.
     */
    @Test void twoSeedsAndTwoSmallFlowersGiveFlowerSeeds() {
        ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS), beet = new ItemStack(Items.BEETROOT_SEEDS), poppy = new ItemStack(Items.POPPY), dandelion = new ItemStack(Items.DANDELION);
        assertTrue(craft(poppy, ItemStack.EMPTY, seeds, dandelion, beet).is(ModItems.FLOWER_SEEDS.get()));
        assertTrue(craft(seeds, beet, poppy).isEmpty() && craft(seeds, beet, seeds, poppy, dandelion).isEmpty());
    }

    /**
     * Plants by calling useOn on the top face of farmland at y 63, so the crop must appear one
     * block up at y 64.
     */
    @Test void flowerSeedsOnFarmlandGrowOnRandomTicks() {
        BlockPos farmland = new BlockPos(0, 63, 0), crop = farmland.above();
        level.setBlockAndUpdate(farmland, Blocks.FARMLAND.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level.getServer(), level);
        ItemStack seeds = new ItemStack(ModItems.FLOWER_SEEDS.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, seeds);
        seeds.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(farmland), Direction.UP, farmland, false)));
        assertTrue(level.getBlockState(crop).is(ModBlocks.FLOWER_CROP.get()));
        // Sets the random tick rate to the level's random-tick chance denominator so the crop gets
        // random ticks often enough to reach full age within the loop.
        level.randomTickSpeed = Level.RANDOM_TICK_CHANCE_DENOMINATOR;
        TreeSet<Integer> ages = new TreeSet<>();
        // Records the crop's age before each tick and stops once all eight ages have been seen or
        // after 2000 ticks; the set drops repeated ages.
        for (int i = 0; i < 2000 && ages.size() < 8; i++) { ages.add(level.getBlockState(crop).getValue(CropBlock.AGE)); level.tick(); }
        assertEquals(8, ages.size(), "ages 0 to 7 seen");
        // Breaking with drops spawns item entities, which are then collected from a box one block
        // larger than the crop on every side.
        level.destroyBlock(crop, true);
        List<ItemStack> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(crop).inflate(1)).stream().map(ItemEntity::getItem).toList();
        // Expects the first drop found to be flower seeds and the second to be any item tagged as
        // a small flower.
        assertTrue(drops.get(0).is(ModItems.FLOWER_SEEDS.get()) && drops.get(1).is(ItemTags.SMALL_FLOWERS));
    }
}
