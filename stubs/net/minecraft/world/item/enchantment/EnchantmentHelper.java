// Stand-in for the game's EnchantmentHelper: here only making an enchanted book.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    public static ItemStack createBook(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(Map.of(instance.enchantment(), instance.level())));
        return book;
    }
    private EnchantmentHelper() {}
}
