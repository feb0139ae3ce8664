// Stand-in for the game's DamageSources: makes the damage sources the stand-in deals.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getOrThrow(key), direct, causing); }
    public DamageSource magic() { return source(DamageTypes.MAGIC, null, null); }
    public DamageSource wither() { return source(DamageTypes.WITHER, null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
    /**
     * This stub always uses the explosion type, while the game picks player_explosion when both
     * entities are given.
     */
    public DamageSource explosion(Entity direct, Entity causing) { return source(DamageTypes.EXPLOSION, direct, causing); }
}
