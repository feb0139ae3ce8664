/*
 * Starts the mod as a client in this JVM and as a dedicated server in a child JVM. On the client
 * it checks that all sixteen listed deferred registers are attached and bound, and that the
 * newwind namespace holds the expected number of entries in each registry. It also checks that
 * client-only subscribers and the config screen are present on the client. The server run must log
 * the same block and item counts, skip the client subscriber and write its config file.
 */
package com.example.newwind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.registry.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StartTest {
    /**
     * Counts only keys whose namespace is exactly newwind, so vanilla entries are ignored.
     */
    private static long newwind(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("newwind")).count();
    }

    @Test
    void clientAndServerStartFillEveryRegister() throws Exception {
        Launcher launcher = Launcher.start(Dist.CLIENT);
        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModRecipeSerializers.SERIALIZERS, ModEntities.ENTITY_TYPES,
                ModEffects.MOB_EFFECTS, ModAttachments.ATTACHMENT_TYPES, ModBlockEntities.BLOCK_ENTITIES, ModPois.POI_TYPES,
                ModCreativeTabs.CREATIVE_MODE_TABS, ModPotions.POTIONS, ModFluids.FLUID_TYPES, ModFluids.FLUIDS, ModFeatures.FEATURES,
                ModDataComponents.DATA_COMPONENTS, ModLootModifiers.LOOT_MODIFIER_SERIALIZERS, ModBiomeModifierTypes.BIOME_MODIFIER_SERIALIZERS)) {
            // A register attached to the mod bus refuses a second bus.
            assertThrows(IllegalStateException.class, () -> register.register(BusBuilder.builder().build()));
            // Registers with no entries, such as features, POIs and loot modifiers, pass this loop
            // trivially. For them only the attachment check above does any work. A failing holder
            // is named through its toString in the message.
            register.getEntries().forEach(h -> assertTrue(h.isBound(), h.toString()));
        }
        // Exact counts pair up by position with the registries listed next. A new block, item,
        // potion or effect changes the matching number here.
        assertEquals(List.of(31L, 40L, 5L, 9L, 4L, 2L, 1L, 1L, 3L, 1L), List.of(newwind(BuiltInRegistries.BLOCK), newwind(BuiltInRegistries.ITEM),
                newwind(BuiltInRegistries.BLOCK_ENTITY_TYPE), newwind(BuiltInRegistries.POTION), newwind(BuiltInRegistries.MOB_EFFECT),
                newwind(BuiltInRegistries.FLUID), newwind(NeoForgeRegistries.FLUID_TYPES), newwind(BuiltInRegistries.CREATIVE_MODE_TAB),
                newwind(BuiltInRegistries.RECIPE_SERIALIZER), newwind(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS)));
        // Only lower bounds for data components, attachments and entity types, so these may gain
        // entries without failing the test.
        assertTrue(newwind(BuiltInRegistries.DATA_COMPONENT_TYPE) >= 2 && newwind(NeoForgeRegistries.ATTACHMENT_TYPES) >= 6 && newwind(BuiltInRegistries.ENTITY_TYPE) >= 1);
        // Client-only subscribers such as TooltipEventHandler are registered on the client dist.
        // The container also offers a config screen factory.
        assertTrue(launcher.subscribedClasses.contains("TooltipEventHandler"));
        assertTrue(launcher.container.getCustomExtension(IConfigScreenFactory.class).isPresent());

        // The launcher loads the mod once per JVM, so the server starts in its own.
        Path run = Files.createTempDirectory("newwind-server");
        // The child uses this JVM's java binary and class path. It is given its own run directory
        // through a system property, then starts the Launcher with the server argument.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
                "-Dstandin.runDir=" + run, "standin.Launcher", "server").redirectErrorStream(true).start();
        // All output is read before waitFor. Stderr is merged into it, so a failed start shows its
        // log in the assertion message.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        // The trailing space after each count keeps, for example, 310 from matching 31.
        assertTrue(out.contains("as DEDICATED_SERVER") && out.contains("registered minecraft:block: 31 ") && out.contains("registered minecraft:item: 40 "), out);
        // SpawnFilters must subscribe on the server, while the client-only TooltipEventHandler
        // must not.
        assertTrue(out.contains("SpawnFilters") && !out.contains("TooltipEventHandler"), out);
        // The server config is written under the temporary run directory, not the working
        // directory.
        assertTrue(Files.exists(run.resolve("config/newwind/newwind-server.toml")));
    }
}
