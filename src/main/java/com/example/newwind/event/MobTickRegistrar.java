package com.example.newwind.event;

import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Hooks the per-mob tick for every mob on the server, so that brain-driven mobs (piglins, brutes,
 * hoglins, zoglins), whose targets live in brain memories that the goal added by
 * PeaceEffectEventHandler never sees, drop a peaceful target too.
 */
public final class MobTickRegistrar {
    private MobTickRegistrar() {
    }

    /** Called from common setup. */
    public static void register() {
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> {
            if (event.getEntity().level().isClientSide()) return;
            if (event.getEntity() instanceof Mob mob) PeaceEffectEventHandler.tick(mob);
        });
    }
}
