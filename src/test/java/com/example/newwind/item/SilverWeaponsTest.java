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
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 15: the silver arrow shot from a bow, and the silver and fallen star weapons' materials. */
class SilverWeaponsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach void start() {
        level = Launcher.start(Dist.CLIENT).level;
        player = new ServerPlayer(level.getServer(), level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
    }

    private LivingEntity target(double z) {
        Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.SPAWNER);
        zombie.setPos(0.5, 64, z);
        level.addFreshEntity(zombie);
        return zombie;
    }
    private AbstractArrow shootWithBow() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        Items.BOW.use(level, player, InteractionHand.MAIN_HAND);
        level.tick(20);
        player.releaseUsingItem();
        return level.getAllEntitiesStandIn().stream().filter(e -> e instanceof AbstractArrow).map(e -> (AbstractArrow) e).filter(a -> !a.isRemoved()).reduce((a, b) -> b).orElseThrow();
    }

    @Test void aBowShootsASilverArrowThatHurtsAZombieMoreThanAPlainArrowAndCanBePickedUp() {
        player.getInventory().add(new ItemStack(ModItems.SILVER_ARROW.get(), 3));
        LivingEntity zombie = target(5.5);
        AbstractArrow silver = shootWithBow();
        assertInstanceOf(SilverArrowEntity.class, silver);
        assertEquals(2, player.getInventory().countItem(ModItems.SILVER_ARROW.get()), "one arrow used from the inventory");
        level.tick(5);
        assertTrue(silver.isRemoved(), "it hit");
        float silverDamage = 20 - zombie.getHealth();

        LivingEntity other = target(5.5);
        zombie.discard();
        AbstractArrow plain = ((ArrowItem) Items.ARROW).createArrow(level, new ItemStack(Items.ARROW), player, ItemStack.EMPTY);
        plain.shootFromRotation(player, 0, 0, 0, 3.0F, 0);
        level.addFreshEntity(plain);
        level.tick(5);
        float plainDamage = 20 - other.getHealth();
        assertTrue(plainDamage > 0);
        assertEquals(2 * plainDamage, silverDamage, "double damage against the undead");
        other.discard();

        // Against a wall it sticks, and walking over it gives the silver arrow back.
        level.setBlockAndUpdate(new BlockPos(0, 65, 6), Blocks.STONE.defaultBlockState());
        AbstractArrow stuck = shootWithBow();
        level.tick(5);
        assertTrue(stuck.isInGround());
        assertEquals(1, player.getInventory().countItem(ModItems.SILVER_ARROW.get()));
        player.setPos(stuck.getX(), 64, stuck.getZ() - 0.5);
        level.tick();
        assertTrue(stuck.isRemoved());
        assertEquals(2, player.getInventory().countItem(ModItems.SILVER_ARROW.get()));
    }

    @Test void silverAndFallenStarWeaponsHaveTheirMaterialsDurabilityDamageAndRepair() {
        ItemStack ingot = new ItemStack(ModItems.SILVER_INGOT.get()), starBase = new ItemStack(ModItems.STAR_BASE.get());
        record Expect(Item item, int durability, double damage, double speed, ItemStack repair, ItemStack notRepair) {}
        for (Expect e : new Expect[] {
                new Expect(ModItems.SILVER_SWORD.get(), 190, 1 + 2 + 3, 4 - 2.4, ingot, starBase),
                new Expect(ModItems.SILVER_AXE.get(), 190, 1 + 2 + 6, 4 - 3.1, ingot, starBase),
                new Expect(ModItems.FALLEN_STAR_AXE.get(), 2031, 1 + 5 + 5, 4 - 3.0, starBase, ingot)}) {
            ItemStack stack = new ItemStack(e.item());
            assertEquals(e.durability(), stack.getMaxDamage(), e.item().toString());
            assertEquals(1, stack.getMaxStackSize());
            assertEquals(e.damage(), stack.get(DataComponents.ATTRIBUTE_MODIFIERS).compute(Attributes.ATTACK_DAMAGE, 1.0), 1e-6, e.item().toString());
            assertEquals(e.speed(), stack.get(DataComponents.ATTRIBUTE_MODIFIERS).compute(Attributes.ATTACK_SPEED, 4.0), 1e-6, e.item().toString());
            assertTrue(e.item().isValidRepairItem(stack, e.repair()), e.item().toString());
            assertFalse(e.item().isValidRepairItem(stack, e.notRepair()), e.item().toString());
        }
    }
}
