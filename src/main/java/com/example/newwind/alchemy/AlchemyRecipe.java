package com.example.newwind.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;

/**
 * One alchemy cauldron recipe: the conditions a brew must meet and the potion it gives.
 *
 * <p>JSON ({@code data/<ns>/newwind_alchemy/recipes/*.json}), every key but {@code result} optional:
 * {@code {"result": "newwind:wither", "priority": 0, "splash": false, "mandatory_item": "minecraft:wither_rose",
 * "additional_items": [], "requires_boiling": true, "constraints": [{"axis": "newwind:mors", "value": 4}]}}.
 * A missing {@code requires_boiling} means either water works.
 */
public record AlchemyRecipe(Holder<Potion> result,
                            int priority,
                            boolean splash,
                            Optional<Item> mandatoryItem,
                            List<Item> additionalItems,
                            Optional<Boolean> requiresBoiling,
                            List<AxisConstraint> constraints) {

    public static final Codec<AlchemyRecipe> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BuiltInRegistries.POTION.holderByNameCodec().fieldOf("result").forGetter(AlchemyRecipe::result),
            Codec.INT.optionalFieldOf("priority", 0).forGetter(AlchemyRecipe::priority),
            Codec.BOOL.optionalFieldOf("splash", false).forGetter(AlchemyRecipe::splash),
            BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("mandatory_item").forGetter(AlchemyRecipe::mandatoryItem),
            BuiltInRegistries.ITEM.byNameCodec().listOf().optionalFieldOf("additional_items", List.of()).forGetter(AlchemyRecipe::additionalItems),
            Codec.BOOL.optionalFieldOf("requires_boiling").forGetter(AlchemyRecipe::requiresBoiling),
            AxisConstraint.CODEC.listOf().optionalFieldOf("constraints", List.of()).forGetter(AlchemyRecipe::constraints)
    ).apply(inst, AlchemyRecipe::new));

    /**
     * Everything a brew is matched against. Two recipes with equal keys match exactly the same
     * brews; the order of the constraints does not matter.
     */
    public RecipeKey key() {
        return new RecipeKey(mandatoryItem, List.copyOf(additionalItems), requiresBoiling, Set.copyOf(constraints));
    }

    public record RecipeKey(Optional<Item> mandatoryItem,
                            List<Item> additionalItems,
                            Optional<Boolean> requiresBoiling,
                            Set<AxisConstraint> constraints) {}

    /**
     * The brew's sum on {@code axis} must equal {@code value}. With nether wart in the pot the rule
     * is softened: a sum one off either way is enough.
     */
    public record AxisConstraint(AlchemyAxis axis, int value) {
        public static final Codec<AxisConstraint> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                AlchemyAxis.CODEC.fieldOf("axis").forGetter(AxisConstraint::axis),
                Codec.INT.fieldOf("value").forGetter(AxisConstraint::value)
        ).apply(inst, AxisConstraint::new));

        public boolean isSatisfiedBy(int actual, boolean softened) {
            return softened ? Math.abs(actual - value) <= 1 : actual == value;
        }
    }
}
