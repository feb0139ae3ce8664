// Stand-in for the game's DamageTypes: keys of the damage types the stand-in deals, registered at class load.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> MAGIC = register("magic");
    public static final ResourceKey<DamageType> WITHER = register("wither");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    public static final ResourceKey<DamageType> ARROW = register("arrow");
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion");
    /**
     * Types are registered at class load with only a message id, while the game loads damage types
     * from data with more fields.
     */
    private static ResourceKey<DamageType> register(String name) { return BuiltInRegistries.DAMAGE_TYPE.add(Identifier.withDefaultNamespace(name), new DamageType(name)).key(); }
    private DamageTypes() {}
}
