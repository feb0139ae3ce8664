// Stand-in for the game's ItemEnchantments component: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {}
