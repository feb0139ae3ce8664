// Stand-in for the game's Item: default components from its properties, and overridable use behaviour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final DataComponentMap components;
    private final String descriptionId;
    private final Item craftingRemainder;

    public Item(Properties properties) {
        this.components = new DataComponentMap(new LinkedHashMap<>(properties.components));
        // The game throws when no id was set; this stub falls back to the key item.unregistered.
        this.descriptionId = properties.id == null ? "item.unregistered" : properties.id.identifier().toLanguageKey(properties.blockDescription ? "block" : "item");
        this.craftingRemainder = properties.craftingRemainder;
    }
    @Override public Item asItem() { return this; }
    public DataComponentMap components() { return components; }
    public Holder.Reference<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.get(BuiltInRegistries.ITEM.getKey(this)).orElseThrow(() -> new IllegalStateException("Unregistered item " + this)); }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public Component getName() { return Component.translatable(descriptionId); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public ItemStack getCraftingRemainder(ItemStack stack) { return craftingRemainder == null ? ItemStack.EMPTY : new ItemStack(craftingRemainder); }
    /**
     * The game's use starts eating a consumable or equips an equippable item; here it always
     * passes.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    /**
     * The game applies a consumable's effects and shrinks the stack here; this stub returns the
     * stack untouched.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { net.minecraft.world.item.enchantment.Repairable r = stack.get(DataComponents.REPAIRABLE); return r != null && r.isValidRepairItem(repairCandidate); }
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { return false; }
    @Override public String toString() { Object k = BuiltInRegistries.ITEM.getKey(this); return String.valueOf(k != null ? k : descriptionId); }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        ResourceKey<Item> id;
        boolean blockDescription;
        Item craftingRemainder;
        /**
         * The game sets more default components, such as enchantments and lore.
         */
        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); components.put(DataComponents.RARITY, Rarity.COMMON); }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { if (value == null) components.remove(type); else components.put(type, value); return this; }
        public Properties stacksTo(int n) { return component(DataComponents.MAX_STACK_SIZE, n); }
        public Properties durability(int d) { component(DataComponents.MAX_DAMAGE, d); component(DataComponents.DAMAGE, 0); return stacksTo(1); }
        public Properties rarity(Rarity r) { return component(DataComponents.RARITY, r); }
        public Properties useBlockDescriptionPrefix() { blockDescription = true; return this; }
        public Properties useItemDescriptionPrefix() { blockDescription = false; return this; }
        public Properties repairable(net.minecraft.tags.TagKey<Item> tag) { return component(DataComponents.REPAIRABLE, new net.minecraft.world.item.enchantment.Repairable(tag)); }
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return material.applyWeaponProperties(this, attackDamage, attackSpeed); }
        /**
         * The game's axe also gets axe-mining tool rules; here it gets only the weapon properties,
         * as a sword does.
         */
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return material.applyWeaponProperties(this, attackDamage, attackSpeed); }
        public Properties craftRemainder(Item item) { craftingRemainder = item; return this; }
        public Properties spawnEgg(net.minecraft.world.entity.EntityType<?> type) { return this; }
    }
    public void appendHoverText(ItemStack stack, TooltipContext context, net.minecraft.world.item.component.TooltipDisplay display, java.util.function.Consumer<net.minecraft.network.chat.Component> lines, TooltipFlag flag) {}
    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }
}
