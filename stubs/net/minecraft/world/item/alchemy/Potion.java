// Stand-in for the game's Potion: a name shared by its variants and the effects a drink gives.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    public static final Codec<Holder<Potion>> CODEC = BuiltInRegistries.POTION.holderByNameCodec();
    private final List<MobEffectInstance> effects;
    public Potion(String name, MobEffectInstance... effects) { this.effects = List.of(effects); }
    public List<MobEffectInstance> getEffects() { return effects; }
}
