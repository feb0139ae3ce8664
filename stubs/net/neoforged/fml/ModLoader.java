// Stand-in for the loader's ModLoader: posts a mod-bus event to every loaded mod's bus.
package net.neoforged.fml;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class ModLoader {
    public static <T extends Event & IModBusEvent> T postEvent(T event) {
        for (ModContainer c : ModList.get().mods().values()) if (c != null) c.getEventBus().post(event);
        return event;
    }
}
