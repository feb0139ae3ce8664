// Stand-in for the game's Enchantments: keys of the vanilla enchantments the mod names, and their bootstrap.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune"), SILK_TOUCH = key("silk_touch");
    private static ResourceKey<Enchantment> key(String name) { return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)); }
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        context.register(FORTUNE, new Enchantment(3));
        context.register(SILK_TOUCH, new Enchantment(1));
    }
    private Enchantments() {}
}
