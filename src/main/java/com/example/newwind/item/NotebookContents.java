/*
 * Holds a notebook's three identifier sets (known ingredients, partial recipes, full recipes) and
 * serialises them two ways. CODEC stores each set as a list in saved data, and STREAM_CODEC sends
 * each set as a collection over the network. isEmpty and totalEntries give cheap summaries for
 * callers such as the tooltip.
 */
package com.example.newwind.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * Contents of an {@link AlchemistsNotebookItem} stack, stored as plain
 * identifier sets: known ingredients, partially known recipes and fully
 * known recipes.
 */
public record NotebookContents(Set<Identifier> knownIngredients,
                               Set<Identifier> partialRecipes,
                               Set<Identifier> fullRecipes) {

    /**
     * Set.of() gives immutable sets, so this shared instance cannot be filled in place.
     */
    public static final NotebookContents EMPTY = new NotebookContents(
            Set.of(), Set.of(), Set.of());

    /**
     * Each field defaults to an empty list when its key is absent, so partial saved data still
     * decodes. Decoding collapses duplicate identifiers into one set entry.
     */
    public static final Codec<NotebookContents> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Identifier.CODEC.listOf().optionalFieldOf("known_ingredients", List.of())
                    .xmap(NotebookContents::toSet, NotebookContents::toList)
                    .forGetter(NotebookContents::knownIngredients),
            Identifier.CODEC.listOf().optionalFieldOf("partial_recipes", List.of())
                    .xmap(NotebookContents::toSet, NotebookContents::toList)
                    .forGetter(NotebookContents::partialRecipes),
            Identifier.CODEC.listOf().optionalFieldOf("full_recipes", List.of())
                    .xmap(NotebookContents::toSet, NotebookContents::toList)
                    .forGetter(NotebookContents::fullRecipes)
    ).apply(inst, NotebookContents::new));

    /**
     * Decodes each collection into a fresh HashSet, in the same field order as the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NotebookContents> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.collection(HashSet::new, Identifier.STREAM_CODEC),
                    NotebookContents::knownIngredients,
                    ByteBufCodecs.collection(HashSet::new, Identifier.STREAM_CODEC),
                    NotebookContents::partialRecipes,
                    ByteBufCodecs.collection(HashSet::new, Identifier.STREAM_CODEC),
                    NotebookContents::fullRecipes,
                    NotebookContents::new);

    public boolean isEmpty() {
        // True only when all three sets are empty; one entry in any set makes it false.
        return knownIngredients.isEmpty() && partialRecipes.isEmpty() && fullRecipes.isEmpty();
    }

    public int totalEntries() {
        // Adds the three sizes. An identifier held in two sets counts twice: 3 ingredients, 1
        // partial and 2 full gives 6.
        return knownIngredients.size() + partialRecipes.size() + fullRecipes.size();
    }

    private static Set<Identifier> toSet(List<Identifier> list) {
        // Duplicates in the stored list are dropped here.
        return new HashSet<>(list);
    }

    private static List<Identifier> toList(Set<Identifier> set) {
        // Saved order follows the set's iteration order, which a HashSet does not keep stable.
        return List.copyOf(set);
    }
}
