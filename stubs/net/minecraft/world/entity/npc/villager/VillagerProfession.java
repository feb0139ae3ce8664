// Stand-in for the game's VillagerProfession: the vanilla professions, registered at class load.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Registers eight professions holding only a name; the game has more, each with job-site and sound
 * data.
 */
public record VillagerProfession(String name) {
    public static final ResourceKey<VillagerProfession> NONE = register("none"), ARMORER = register("armorer"), BUTCHER = register("butcher"), CLERIC = register("cleric"),
            FARMER = register("farmer"), FISHERMAN = register("fisherman"), FLETCHER = register("fletcher"), WEAPONSMITH = register("weaponsmith");
    private static ResourceKey<VillagerProfession> register(String name) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key, new VillagerProfession(name));
        return key;
    }
}
