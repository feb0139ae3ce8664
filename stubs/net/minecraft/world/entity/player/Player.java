// Stand-in for the game's Player: inventory, hands, abilities, food and messages shown to it; its tick posts PlayerTickEvent.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final net.minecraft.world.inventory.AbstractContainerMenu inventoryMenu = new net.minecraft.world.inventory.AbstractContainerMenu();
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu = inventoryMenu;
    private boolean spectator;
    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();
    public net.minecraft.world.food.FoodData getFoodData() { return foodData; }
    public void causeFoodExhaustion(float e) { if (!abilities.invulnerable && !level().isClientSide()) foodData.addExhaustion(e); }
    @Override public void tick() {
        super.tick();
        // Posts only the Post event; NeoForge also posts PlayerTickEvent.Pre first.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(this));
    }

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return abilities.instabuild; }
    public boolean isSpectator() { return spectator; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    /**
     * Ignores weapon; the game's returns empty when the weapon is not a ranged weapon.
     */
    public ItemStack getProjectile(ItemStack weapon) {
        for (ItemStack s : java.util.List.of(getOffhandItem(), getMainHandItem())) if (s.is(net.minecraft.tags.ItemTags.ARROWS)) return s;
        for (ItemStack s : inventory.getNonEquipmentItems()) if (s.is(net.minecraft.tags.ItemTags.ARROWS)) return s;
        return getAbilities().instabuild ? new ItemStack(net.minecraft.world.item.Items.ARROW) : ItemStack.EMPTY;
    }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    /**
     * Ignores includeThrower and sets no pickup delay or throw motion, unlike the game.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity e = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }
}
