/*
 * Tests the silver arrow fired from a bow and the materials of three weapons. shoot runs a full
 * bow draw (use, 20 ticks, release) with whatever arrows the player holds or carries, then returns
 * the first arrow not yet removed. It relies on the level and player fields, which the bow test
 * sets first. The weapons test checks durability, attack damage and repair items for each weapon
 * against a table.
 */
package com.example.newwind.item;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.entity.SilverArrowEntity;
import com.example.newwind.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 15: the silver arrow shot from a bow, and the silver and fallen star weapons' materials. */
class SilverWeaponsTest {
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Spawned at (0, 64, 5), in line with the player at (0.5, 64, 0.5), where the shots are
     * expected to land.
     */
    private LivingEntity zombieAhead() { return EntityType.ZOMBIE.spawn(level, new BlockPos(0, 64, 5), EntitySpawnReason.SPAWNER); }
    private AbstractArrow shoot() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        Items.BOW.use(level, player, InteractionHand.MAIN_HAND);
        level.tick(20);
        player.releaseUsingItem();
        // Picks the first arrow still present, which is the new one only if each earlier arrow was
        // removed by its hit.
        return (AbstractArrow) level.getAllEntitiesStandIn().stream().filter(e -> e instanceof AbstractArrow && !e.isRemoved()).findFirst().orElseThrow();
    }

    @Test void aBowShootsASilverArrowThatHurtsAZombieMoreThanAPlainArrowAndIsPickedUp() {
        level = Launcher.start(Dist.CLIENT).level;
        player = new ServerPlayer(level.getServer(), level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        // The first silver arrow goes into the zombie and the second into the wall, which the
        // counts of 0 and then 1 at the end depend on.
        player.getInventory().add(new ItemStack(ModItems.SILVER_ARROW.get(), 2));
        LivingEntity zombie = zombieAhead();
        AbstractArrow silver = shoot();
        double baseDamage = silver.getBaseDamage();
        assertInstanceOf(SilverArrowEntity.class, silver);
        level.tick(5);
        // Base damage must be unchanged five ticks after the hit.
        assertEquals(baseDamage, silver.getBaseDamage(), "the bonus holds for one hit");
        // A zombie spawns with 20 health, so the damage taken is 20 minus what is left.
        float silverDamage = 20 - zombie.getHealth();
        zombie.discard();
        LivingEntity other = zombieAhead();
        // A bow takes an arrow held in either hand before any in the inventory, so this shot is
        // plain. It uses up that single arrow, so the next shot is silver again.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.ARROW));
        assertFalse(shoot() instanceof SilverArrowEntity);
        level.tick(5);
        assertTrue(silverDamage > 20 - other.getHealth() && 20 - other.getHealth() > 0, "silver " + silverDamage + " vs plain " + (20 - other.getHealth()));
        other.discard();

        // A three-block stone column at z 6, just behind where the zombies stood, catches the next
        // shot.
        for (int y = 64; y <= 66; y++) level.setBlockAndUpdate(new BlockPos(0, y, 6), Blocks.STONE.defaultBlockState());
        AbstractArrow stuck = shoot();
        level.tick(5);
        assertTrue(stuck.isInGround());
        assertEquals(0, player.getInventory().countItem(ModItems.SILVER_ARROW.get()));
        // Standing half a block short of the stuck arrow for one tick must be enough to pick it
        // up.
        player.setPos(stuck.getX(), 64, stuck.getZ() - 0.5);
        level.tick();
        assertEquals(1, player.getInventory().countItem(ModItems.SILVER_ARROW.get()));
    }

    @Test void weaponsHaveTheirMaterialsDurabilityDamageAndRepair() {
        Launcher.start(Dist.CLIENT);
        ItemStack ingot = new ItemStack(ModItems.SILVER_INGOT.get()), starBase = new ItemStack(ModItems.STAR_BASE.get());
        // Each row gives the item, its max durability, its attack damage, an item that repairs it
        // and one that must not.
        Object[][] expected = {{ModItems.SILVER_SWORD.get(), 190, 6.0, ingot, starBase}, {ModItems.SILVER_AXE.get(), 190, 9.0, ingot, starBase}, {ModItems.FALLEN_STAR_AXE.get(), 2031, 11.0, starBase, ingot}};
        for (Object[] e : expected) {
            Item item = (Item) e[0];
            ItemStack stack = new ItemStack(item);
            assertEquals(e[1], stack.getMaxDamage());
            // Computing attack damage from a base of 1.0 folds in the item's modifiers, as on a
            // player's base attack.
            assertEquals((double) e[2], stack.get(DataComponents.ATTRIBUTE_MODIFIERS).compute(Attributes.ATTACK_DAMAGE, 1.0), 1e-6, item.toString());
            assertTrue(item.isValidRepairItem(stack, (ItemStack) e[3]) && !item.isValidRepairItem(stack, (ItemStack) e[4]), item.toString());
        }
    }
}
