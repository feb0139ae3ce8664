// Stand-in for the game's ItemAttributeModifiers: the attribute modifiers an item applies while held in the main hand.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static ItemAttributeModifiers weapon(double attackDamage, double attackSpeed) {
        return new ItemAttributeModifiers(List.of(
                new Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_damage"), attackDamage, AttributeModifier.Operation.ADD_VALUE)),
                new Entry(Attributes.ATTACK_SPEED, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_speed"), attackSpeed, AttributeModifier.Operation.ADD_VALUE))));
    }
    public double compute(Holder<Attribute> attribute, double base) {
        double v = base;
        // This adds every matching amount whatever its operation; the game also applies
        // multiplying operations and checks the equipment slot.
        for (Entry e : modifiers) if (e.attribute() == attribute) v += e.modifier().amount();
        return v;
    }
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier) {}
}
