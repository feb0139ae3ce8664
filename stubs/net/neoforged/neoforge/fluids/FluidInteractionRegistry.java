// Stand-in for the loader's FluidInteractionRegistry: what a fluid block becomes when it touches another fluid type.
package net.neoforged.neoforge.fluids;

import java.util.*;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class FluidInteractionRegistry {
    private static final Map<FluidType, List<InteractionInformation>> INTERACTIONS = new HashMap<>();
    public static synchronized void addInteraction(FluidType source, InteractionInformation info) { INTERACTIONS.computeIfAbsent(source, k -> new ArrayList<>()).add(info); }
    // The fluid at pos meets a listed fluid type beside or above it: its block is replaced and true returned.
    public static boolean canInteract(Level level, BlockPos pos) {
        FluidState state = level.getFluidState(pos);
        for (InteractionInformation info : INTERACTIONS.getOrDefault(state.getFluidType(), List.of()))
            for (Direction d : Direction.values())
                if (d != Direction.DOWN && level.getFluidState(pos.relative(d)).getFluidType() == info.type()) { level.setBlockAndUpdate(pos, info.state().apply(state)); return true; }
        return false;
    }
    public record InteractionInformation(FluidType type, Function<FluidState, BlockState> state) {}
}
