/*
 * Static client-side registration hooks: renderers for three block entities and the silver arrow
 * entity, a configuration screen factory, and the look of the brine fluid when viewed or
 * submerged. The class carries no subscriber annotation, so each method runs only when it is
 * passed to the matching event bus or called with the mod container. None of the methods depends
 * on another, so their order does not matter.
 */
package com.example.newwind.client;

import com.example.newwind.client.config.NewWindConfigScreens;
import com.example.newwind.client.renderer.ActiveIncubatorRenderer;
import com.example.newwind.client.renderer.AlchemyCauldronRenderer;
import com.example.newwind.client.renderer.BeetrootCauldronRenderer;
import com.example.newwind.client.renderer.SilverArrowRenderer;
import com.example.newwind.registry.ModBlockEntities;
import com.example.newwind.registry.ModEntities;
import com.example.newwind.registry.ModFluids;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;

public class ClientSetupEventHandler {
    public static void onClientSetup(FMLClientSetupEvent evt) {
    }

    /** Renderers for the three block entities and the silver arrow. */
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers evt) {
        // Constructor references act as factories that the game invokes later with its rendering
        // context, so no renderer is built here.
        evt.registerBlockEntityRenderer(ModBlockEntities.ACTIVE_INCUBATOR.get(), ActiveIncubatorRenderer::new);
        evt.registerBlockEntityRenderer(ModBlockEntities.ALCHEMY_CAULDRON.get(), AlchemyCauldronRenderer::new);
        evt.registerBlockEntityRenderer(ModBlockEntities.BEETROOT_CAULDRON.get(), BeetrootCauldronRenderer::new);
        evt.registerEntityRenderer(ModEntities.SILVER_ARROW.get(), SilverArrowRenderer::new);
    }

    public static void registerConfigScreen(ModContainer modContainer) {
        // The factory builds a fresh ConfigurationScreen each time the config screen is opened,
        // with parent as the screen to return to. Its section callback builds section screens as
        // NWSection, forwarding the screen, type, config and title unchanged.
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mc, parent) -> new ConfigurationScreen(
                        modContainer, parent,
                        (screen, type, config, title) ->
                                new NewWindConfigScreens.NWSection(screen, type, config, title)));
    }

    /**
     * Client-side fluid type extensions for brine: textures, a milky tint, a pale fog
     * color and a short fog range while submerged.
     */
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent evt) {
        // One anonymous extension object is bound to BRINE_TYPE through the second argument, and
        // every brine appearance override lives in it.
        evt.registerFluidType(new IClientFluidTypeExtensions() {
            // Texture ids are sprite paths in the block atlas, not file paths, so they omit the
            // textures/ prefix and the .png suffix.
            private static final Identifier BRINE_STILL =
                    Identifier.fromNamespaceAndPath("newwind", "block/brine_still");
            private static final Identifier BRINE_FLOW =
                    Identifier.fromNamespaceAndPath("newwind", "block/brine_flow");

            @Override
            public Identifier getStillTexture() {
                return BRINE_STILL;
            }

            @Override
            public Identifier getFlowingTexture() {
                return BRINE_FLOW;
            }

            // Opaque ARGB with the same RGB as the constant brine cauldron tint, so the fluid and
            // the filled cauldron match.
            @Override
            public int getTintColor() {
                // Near-neutral cloudy white tint.
                return 0xFFDFE6E8;
            }

            /** Pale grey-green fog color, keeping the incoming alpha. */
            @Override
            public Vector4f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector4f fluidFogColor) {
                // The RGB ignores camera, biome, darkening and render distance, so the submerged
                // color stays fixed at any depth or time of day.
                return new Vector4f(0.92f, 0.93f, 0.88f, fluidFogColor.w());
            }

            /**
             * Pull the fog in (0.5 to 14 blocks) so the player feels submerged in the brine;
             * sky and cloud ends are clamped to the same range.
             */
            @Override
            public void modifyFogRender(Camera camera, @Nullable FogEnvironment environment, float renderDistance, float partialTick, FogData fogData) {
                // Render distance is ignored: even with a large view distance, the fog starts half
                // a block out and reaches its end at 14 blocks.
                fogData.environmentalStart = 0.5f;
                fogData.environmentalEnd = 14f;
                fogData.skyEnd = 14f;
                fogData.cloudEnd = 14f;
            }
        }, ModFluids.BRINE_TYPE.get());
    }
}
