// Stand-in for the game's PotionContents: the potion and extra effects an item or cauldron holds (extra effects are not saved: the mod never sets them).
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects, Optional<String> customName) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of(), Optional.empty());
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            Potion.CODEC.optionalFieldOf("potion").forGetter(PotionContents::potion),
            Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor),
            Codec.STRING.optionalFieldOf("custom_name").forGetter(PotionContents::customName)).apply(i, (p, c, n) -> new PotionContents(p, c, List.of(), n)));
    public PotionContents(Holder<Potion> potion) { this(Optional.of(potion), Optional.empty(), List.of(), Optional.empty()); }
    public static ItemStack createItemStack(Item item, Holder<Potion> potion) { ItemStack s = new ItemStack(item); s.set(DataComponents.POTION_CONTENTS, new PotionContents(potion)); return s; }
    public boolean is(Holder<Potion> p) { return potion.isPresent() && potion.get().value() == p.value(); }
    public List<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> l = new ArrayList<>();
        potion.ifPresent(p -> p.value().getEffects().forEach(e -> l.add(new MobEffectInstance(e))));
        customEffects.forEach(e -> l.add(new MobEffectInstance(e)));
        return l;
    }
    public int getColor() {
        List<MobEffectInstance> effects = getAllEffects();
        // With no custom colour and no effects, this stub gives white, whereas the game falls back
        // to its own base potion colour.
        if (customColor.isPresent() || effects.isEmpty()) return customColor.orElse(0xFFFFFF);
        int r = 0, g = 0, b = 0, n = effects.size();
        // Each effect counts once here; the game weights each effect's colour by its amplifier
        // plus one.
        for (MobEffectInstance e : effects) { int c = e.getEffect().value().getColor(); r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255; }
        return (r / n) << 16 | (g / n) << 8 | b / n;
    }
}
