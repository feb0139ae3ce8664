package com.example.newwind.block;

import com.example.newwind.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * The crop flower seeds plant on farmland. It grows through the usual crop ages on random ticks.
 * Nothing else says what it yields, so it is read as its name says: broken when grown it drops one
 * random small flower (from #minecraft:small_flowers) and its seeds back; broken earlier, only the
 * seeds.
 */
public class FlowerCropBlock extends CropBlock {

    public FlowerCropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.FLOWER_SEEDS.get();
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(getBaseSeedId()));
        if (isMaxAge(state)) {
            List<Item> flowers = new ArrayList<>();
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(ItemTags.SMALL_FLOWERS)) {
                flowers.add(holder.value());
            }
            // An empty tag leaves only the seeds.
            if (!flowers.isEmpty()) {
                drops.add(new ItemStack(flowers.get(params.getLevel().getRandom().nextInt(flowers.size()))));
            }
        }
        return drops;
    }
}
