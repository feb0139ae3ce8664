// Stand-in for the game's MobEffects: the vanilla effects the mod names, registered at class load.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
    /**
     * The colours are fixed values, not the game's.
     */
    public static final Holder<MobEffect> POISON = register("poison", 0x00FF00, 25, false);
    public static final Holder<MobEffect> WITHER = register("wither", 0x000000, 20, true);
    private static Holder<MobEffect> register(String name, int color, int interval, boolean lethal) {
        return BuiltInRegistries.MOB_EFFECT.add(Identifier.withDefaultNamespace(name), new MobEffect(MobEffectCategory.HARMFUL, color) {
            @Override public boolean shouldApplyEffectTickThisTick(int duration, int amp) { return interval >> amp <= 0 || duration % (interval >> amp) == 0; }
            @Override public boolean applyEffectTick(ServerLevel level, LivingEntity e, int amp) { if (lethal || e.getHealth() > 1.0F) e.hurtServer(level, lethal ? e.damageSources().wither() : e.damageSources().magic(), 1.0F); return true; }
        });
    }
    private MobEffects() {}
}
