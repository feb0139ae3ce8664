// Stand-in for the loader's RegisterClientExtensionsEvent: client extensions registered per fluid type.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPES = new HashMap<>();
    /**
     * A second registration for the same fluid type silently replaces the first in this stub,
     * whereas the loader throws on a duplicate registration.
     */
    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) { for (FluidType t : types) FLUID_TYPES.put(t, extensions); }
}
