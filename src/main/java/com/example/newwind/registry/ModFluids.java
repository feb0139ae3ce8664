/*
 * Registers brine as a fluid with NeoForge: a fluid type that sets its physical and sound
 * behaviour, a source fluid and a flowing fluid. One shared properties object ties them together
 * and also links the brine block and bucket. The fluids and the properties refer to each other, so
 * every cross-reference goes through a supplier or lambda. Those are run only when the two
 * deferred registers fire, long after this class has finished its static setup. Both fluids call
 * the same config check to decide whether brine can form new sources.
 */
package com.example.newwind.registry;

import com.example.newwind.config.NewWindConfig;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModFluids {
    /**
     * Fluid types live in their own NeoForge registry, separate from the vanilla fluid registry
     * below, so each needs its own deferred register.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "newwind");

    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(BuiltInRegistries.FLUID, "newwind");

    // Brine Fluid Type
    public static final Supplier<FluidType> BRINE_TYPE = FLUID_TYPES.register("brine",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid.newwind.brine")
                    .fallDistanceModifier(0F)
                    .canExtinguish(true)
                    .canSwim(true)
                    .canDrown(true)
                    .supportsBoating(true)
                    .canHydrate(false)
                    .density(1100)
                    .viscosity(1100)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
                    .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH)));

    // Source fluid; forms new sources only when the config allows infinite brine
    public static final Supplier<FlowingFluid> SOURCE_BRINE = FLUIDS.register("brine",
            () -> new BaseFlowingFluid.Source(ModFluids.BRINE_PROPERTIES) {
                @Override
                public boolean canConvertToSource(FluidState state, ServerLevel level, BlockPos pos) {
                    // The config value is read on every call rather than cached, so the current
                    // setting decides each time whether two neighbouring brine sources may create
                    // a new one.
                    return NewWindConfig.INFINITE_BRINE.get();
                }
            });

    /**
     * The flowing variant uses the same check as the source, so source formation follows the
     * single config switch whichever fluid state is asked.
     */
    public static final Supplier<FlowingFluid> FLOWING_BRINE = FLUIDS.register("flowing_brine",
            () -> new BaseFlowingFluid.Flowing(ModFluids.BRINE_PROPERTIES) {
                @Override
                public boolean canConvertToSource(FluidState state, ServerLevel level, BlockPos pos) {
                    // Same config read as the source fluid; the two overrides must stay in step or
                    // the switch would only half apply.
                    return NewWindConfig.INFINITE_BRINE.get();
                }
            });

    /**
     * This field is declared after the fluids that use it, but they only read it inside their
     * factory lambdas, which run at registration time after static setup is done, so they never
     * see it unset. The fluid type and fluids are passed as suppliers, and the block and bucket as
     * lambdas, for the same reason: ModBlocks and ModItems are only touched when the fluid is
     * built.
     */
    public static final BaseFlowingFluid.Properties BRINE_PROPERTIES = new BaseFlowingFluid.Properties(
            BRINE_TYPE, SOURCE_BRINE, FLOWING_BRINE)
            .block(() -> ModBlocks.BRINE_BLOCK.get())
            .bucket(() -> ModItems.BRINE_BUCKET.get());
}
