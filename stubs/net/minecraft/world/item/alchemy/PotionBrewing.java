// Stand-in for the game's PotionBrewing: the potion mixes (potion + ingredient -> potion) a brewing stand applies, built at server start.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PotionBrewing {
    private final List<Mix> potionMixes;
    private PotionBrewing(List<Mix> potionMixes) { this.potionMixes = List.copyOf(potionMixes); }
    record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}
    /**
     * This brews only potion-to-potion mixes; the game's brewing also uses container mixes that
     * turn potions into splash or lingering ones.
     */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        PotionContents contents = potion.get(DataComponents.POTION_CONTENTS);
        if (contents == null) return potion;
        for (Mix m : potionMixes) if (contents.is(m.from()) && ingredient.is(m.ingredient())) {
            ItemStack out = potion.copyWithCount(1);
            out.set(DataComponents.POTION_CONTENTS, new PotionContents(m.to()));
            return out;
        }
        return potion;
    }
    public static class Builder {
        private final List<Mix> potionMixes = new ArrayList<>();
        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { potionMixes.add(new Mix(from, ingredient, to)); }
        public PotionBrewing build() { return new PotionBrewing(potionMixes); }
    }
}
