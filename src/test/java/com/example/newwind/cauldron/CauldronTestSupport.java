/*
 * Gives the cauldron tests a shared fixture: a server level with random ticks switched off, a
 * player holding a chosen stack, a right-click routed through the player's game mode, and a count
 * of dropped items. A test calls level() first and passes that level, or the player made in it, to
 * the other helpers.
 */
package com.example.newwind.cauldron;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import standin.Launcher;

// A fresh stand-in level without random ticks, a player in it, and clicks on blocks as the game makes them.
final class CauldronTestSupport {
    static ServerLevel level() {
        ServerLevel level = Launcher.start(Dist.DEDICATED_SERVER).level;
        // With random ticks off, only scheduled ticks and interactions change blocks, which is why
        // the tests can assert on exact tick counts such as 599 and 600.
        level.randomTickSpeed = 0;
        return level;
    }

    static ServerPlayer player(ServerLevel level, ItemStack held) {
        ServerPlayer p = new ServerPlayer(level.getServer(), level);
        // Places the player just above the column where the tests put their blocks.
        p.setPos(0.5, 70, 0.5);
        level.addFreshEntity(p);
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        return p;
    }

    static InteractionResult click(ServerPlayer p, BlockPos pos) {
        // The hit targets the centre of pos on its top face, so anything placed lands in
        // pos.above(). The returned result lets tests check consumesAction.
        return p.gameMode.useItemOn(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    static int dropped(ServerLevel level, Item item) {
        // Adds up the counts of every item entity still in the world. Removed entities are
        // skipped, so an item stack that was converted into a new entity is not counted twice.
        return level.getAllEntitiesStandIn().stream().filter(e -> e instanceof ItemEntity ie && !ie.isRemoved() && ie.getItem().is(item))
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
    }

    private CauldronTestSupport() {}
}
