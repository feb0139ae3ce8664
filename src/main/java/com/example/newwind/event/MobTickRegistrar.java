package com.example.newwind.event;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Hooks the per-mob tick for brain-driven mobs (piglins and brutes), whose targets live in brain
 * memories that the goal added by PeaceEffectEventHandler never sees.
 */
public final class MobTickRegistrar {
    private MobTickRegistrar() {
    }

    /** Called from common setup. */
    public static void register() {
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> {
            if (event.getEntity().level().isClientSide()) return;
            if (event.getEntity() instanceof Piglin || event.getEntity() instanceof PiglinBrute) {
                PeaceEffectEventHandler.tick((Mob) event.getEntity());
            }
        });
    }
}
