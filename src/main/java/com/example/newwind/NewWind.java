/*
 * Bootstraps the mod: it attaches the server config, every deferred registry and the setup,
 * networking and brewing listeners in its constructor, then finishes world-facing setup later.
 * Registration events and setup go to the mod bus. Game-time events such as brewing-recipe
 * registration and datapack sync go to the global NeoForge bus. Client-only handlers for colours,
 * renderers, item decorations, render layers and the config screen are added only on the physical
 * client. Common setup then writes into shared vanilla tables for fire, fluid interaction and
 * composting, and registers moon-phase providers, all inside enqueued work.
 */
package com.example.newwind;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.client.AlchemyIngredientHintHandler;
import com.example.newwind.client.ClientSetupEventHandler;
import com.example.newwind.client.ColorEventHandler;
import com.example.newwind.client.SaltedItemDecoratorEventHandler;
import com.example.newwind.client.UndeadImmortalityRenderEventHandler;
import com.example.newwind.client.render.SecondaryWeaponLayerRegistrar;
import com.example.newwind.client.render.SlimeLikeTransitionRenderer;
import com.example.newwind.compat.MoonPhaseCompat;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.event.CauldronSetupEventHandler;
import com.example.newwind.event.MobTickRegistrar;
import com.example.newwind.event.ModCreativeTabsEventHandler;
import com.example.newwind.registry.ModBiomeModifierTypes;
import com.example.newwind.registry.ModBlockEntities;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCreativeTabs;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModEntities;
import com.example.newwind.registry.ModFeatures;
import com.example.newwind.registry.ModFluids;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModLootModifiers;
import com.example.newwind.registry.ModPois;
import com.example.newwind.registry.ModPotions;
import com.example.newwind.registry.ModRecipeSerializers;
import com.example.newwind.util.MoonPhaseHelper;

import net.minecraft.world.level.block.ComposterBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod("newwind")
public class NewWind {
    public static final String MODID = "newwind";

    /**
     * NeoForge injects the mod's own event bus and container. Everything here only attaches
     * registries or listeners, because registration events fire after construction returns.
     */
    public NewWind(IEventBus modEventBus, ModContainer modContainer) {
        // Called before registerConfig, so whatever it does to the config location is finished
        // before the server config is registered at its subfolder path.
        NewWindConfig.migrateLegacyPathIfNeeded();
        // A SERVER config is loaded per world when the server starts, so its values are not
        // available while this constructor runs.
        modContainer.registerConfig(ModConfig.Type.SERVER, NewWindConfig.SERVER_SPEC, "newwind/newwind-server.toml");

        // Each DeferredRegister must be attached to the mod bus here, before the registry events
        // fire. Calling get() on any of their entries works only after those events have run.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModRecipeSerializers.SERIALIZERS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModPois.POI_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        ModBiomeModifierTypes.BIOME_MODIFIER_SERIALIZERS.register(modEventBus);

        // Three common-setup listeners run during FMLCommonSetupEvent, after all registries are
        // filled; that is why the deferred entries can be resolved there.
        modEventBus.addListener(NewWind::commonSetup);
        modEventBus.addListener(CauldronSetupEventHandler::onCommonSetup);
        modEventBus.addListener(ModCreativeTabsEventHandler::buildTabContents);

        // 炼金：S2C 同步数据 payload + 数据包同步事件；原版酿造配方注册
        modEventBus.addListener(com.example.newwind.network.AlchemyNetwork::registerPayloads);
        NeoForge.EVENT_BUS.addListener(this::onRegisterBrewingRecipes);
        NeoForge.EVENT_BUS.addListener(com.example.newwind.network.AlchemyNetwork::onDatapackSync);

        // Physical-side check: on a dedicated server none of these render, colour or screen hooks
        // are attached.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modEventBus.addListener(ColorEventHandler::registerBlockColors);
            modEventBus.addListener(ClientSetupEventHandler::onClientSetup);
            modEventBus.addListener(ClientSetupEventHandler::registerRenderers);
            modEventBus.addListener(SaltedItemDecoratorEventHandler::onRegisterDecorations);

            // 炼金成分提示的物品装饰
            modEventBus.addListener(AlchemyIngredientHintHandler::onRegisterDecorations);

            // 注册客户端扩展
            modEventBus.addListener(ClientSetupEventHandler::onRegisterClientExtensions);

            // 注册第二武器渲染层
            modEventBus.addListener(SecondaryWeaponLayerRegistrar::onAddLayers);
            modEventBus.addListener(SecondaryWeaponLayerRegistrar::onRegisterRenderStateModifiers);

            // 亡灵不死状态的渲染状态修改器
            modEventBus.addListener(UndeadImmortalityRenderEventHandler::onRegisterRenderStateModifiers);

            // slime_like 弹性过渡的渲染状态修改器
            modEventBus.addListener(SlimeLikeTransitionRenderer::onRegisterRenderStateModifiers);

            // 配置界面
            ClientSetupEventHandler.registerConfigScreen(modContainer);
        }
    }

    /**
     * Registers mob tick handling immediately, then defers every mutation of shared vanilla state
     * to enqueueWork. Common setup can run in parallel with other mods, while enqueued work runs
     * later on the main thread.
     */
    private static void commonSetup(FMLCommonSetupEvent event) {
        MobTickRegistrar.register();
        // The deferred block covers four tasks in order. It registers fire odds for two blocks and
        // adds a lava interaction keyed on lava meeting brine, where the lambda picks obsidian or
        // cobblestone from whether the fluid state it receives is a source. It then adds compost
        // chances and registers moon-phase providers.
        event.enqueueWork(() -> {
            // Infection Vine and Infection Block flammability
            net.minecraft.world.level.block.FireBlock fire =
                    (net.minecraft.world.level.block.FireBlock) net.minecraft.world.level.block.Blocks.FIRE;
            // FireBlock.setFlammable takes ignite odds and then burn odds. The vine (60) catches
            // fire much more readily than the block (5), and both burn away at the same rate (20).
            fire.setFlammable(com.example.newwind.registry.ModBlocks.INFECTION_VINE.get(), 60, 20);
            fire.setFlammable(com.example.newwind.registry.ModBlocks.INFECTION_BLOCK.get(), 5, 20);

            // Lava meeting brine: obsidian from a source, cobblestone otherwise
            net.neoforged.neoforge.fluids.FluidInteractionRegistry.addInteraction(
                    net.neoforged.neoforge.common.NeoForgeMod.LAVA_TYPE.value(),
                    new net.neoforged.neoforge.fluids.FluidInteractionRegistry.InteractionInformation(
                            ModFluids.BRINE_TYPE.get(), hitFluid -> hitFluid.isSource()
                            ? net.minecraft.world.level.block.Blocks.OBSIDIAN.defaultBlockState()
                            : net.minecraft.world.level.block.Blocks.COBBLESTONE.defaultBlockState()));

            // Register compostable items
            ComposterBlock.COMPOSTABLES.put(ModItems.FLOWER_SEEDS.get().asItem(), 0.3F);
            // COMPOSTABLES maps an item to the chance that one insertion raises the composter
            // level. The flower and the eye (0.65) succeed about twice as often as seeds and
            // grasses (0.3).
            ComposterBlock.COMPOSTABLES.put(ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(ModItems.DEAD_MANS_EYE_ITEM.get().asItem(), 0.65F);
            ComposterBlock.COMPOSTABLES.put(ModItems.INFECTION_GRASS_ITEM.get().asItem(), 0.3F);
            ComposterBlock.COMPOSTABLES.put(ModItems.SHORT_INFECTION_GRASS_ITEM.get().asItem(), 0.3F);

            // Register compatible moon phase check providers
            // SereneSeasons blood_moon
            MoonPhaseHelper.registerCustomPhase("sereneseasons:blood_moon", "sereneseasons",
                    MoonPhaseCompat::sereneSeasonsBloodMoon);
            // MysticalWorld enchant moon
            MoonPhaseHelper.registerCustomPhase("mysticalworld:enchant_moon", "mysticalworld",
                    MoonPhaseCompat::mysticalWorldEnchantMoon);
            // EnhancedCelestials blood_moon
            MoonPhaseHelper.registerCustomPhase("enhancedcelestials:blood_moon", "enhancedcelestials",
                    MoonPhaseCompat::enhancedCelestialsBloodMoon);
            // Same three-argument pattern as the providers above: phase ID, the namespace of the
            // mod it belongs to, and the MoonPhaseCompat check.
            MoonPhaseHelper.registerCustomPhase("bloodmoon:blood_moon", "bloodmoon",
                    MoonPhaseCompat::bloodMoonModNight);
        });
    }

    /**
     * 注册自定义药水配方到原版酿造台系统
     */
    private void onRegisterBrewingRecipes(net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent event) {
            // addMix(input potion, ingredient item, output potion) adds one brewing-stand step.
            // The steps chain: for example, awkward plus wither rose gives the wither potion, then
            // redstone gives the long form and glowstone dust gives the strong form.
            event.getBuilder().addMix(
                    net.minecraft.world.item.alchemy.Potions.POISON,
                    net.minecraft.world.item.Items.GLISTERING_MELON_SLICE,
                    ModPotions.POISON_RESISTANCE_POTION
            );
            event.getBuilder().addMix(net.minecraft.world.item.alchemy.Potions.AWKWARD, net.minecraft.world.item.Items.WITHER_ROSE, ModPotions.WITHER_POTION);
            event.getBuilder().addMix(
                    net.minecraft.world.item.alchemy.Potions.AWKWARD,
                    ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get(),
                    ModPotions.SCENT_OF_ETERNAL_PEACE
            );
            // Redstone on each custom base potion yields its long variant. This step needs the
            // awkward-plus-bramble-flower mix above to produce the input.
            event.getBuilder().addMix(
                    ModPotions.SCENT_OF_ETERNAL_PEACE,
                    net.minecraft.world.item.Items.REDSTONE,
                    ModPotions.SCENT_OF_ETERNAL_PEACE_LONG
            );
            event.getBuilder().addMix(
                    ModPotions.DEAD_MANS_POISON_POTION,
                    net.minecraft.world.item.Items.REDSTONE,
                    ModPotions.LONG_DEAD_MANS_POISON_POTION
            );
            event.getBuilder().addMix(
                    ModPotions.POISON_RESISTANCE_POTION,
                    net.minecraft.world.item.Items.REDSTONE,
                    ModPotions.LONG_POISON_RESISTANCE_POTION
            );
            event.getBuilder().addMix(
                    ModPotions.WITHER_POTION,
                    net.minecraft.world.item.Items.REDSTONE,
                    ModPotions.LONG_WITHER_POTION
            );
            event.getBuilder().addMix(
                    ModPotions.WITHER_POTION,
                    net.minecraft.world.item.Items.GLOWSTONE_DUST,
                    ModPotions.STRONG_WITHER_POTION
            );
            // Base mix for the dead man's poison potion; its redstone extension registered earlier
            // starts from the output of this step.
            event.getBuilder().addMix(
                    net.minecraft.world.item.alchemy.Potions.AWKWARD,
                    ModItems.DEAD_MANS_EYE_ITEM.get(),
                    ModPotions.DEAD_MANS_POISON_POTION
            );
    }
}
