// Stand-in for the game's Advancement: its parent and its named criteria (each a trigger id); done when all are granted.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Map<String, Identifier> criteria) {
    private static final Codec<Identifier> TRIGGER = RecordCodecBuilder.create(i -> i.group(Identifier.CODEC.fieldOf("trigger").forGetter(t -> t)).apply(i, t -> t));
    public static final Codec<Advancement> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.optionalFieldOf("parent").forGetter(Advancement::parent),
            Codec.unboundedMap(Codec.STRING, TRIGGER).fieldOf("criteria").forGetter(Advancement::criteria)
    ).apply(i, Advancement::new));
}
