// Stand-in for the loader's RegisterDebugEntriesEvent: adds entries to the client's debug screen.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDebugEntriesEvent extends Event implements IModBusEvent {
    private final Map<Identifier, DebugScreenEntry> entries;
    public RegisterDebugEntriesEvent(Map<Identifier, DebugScreenEntry> entries) { this.entries = entries; }
    public void register(Identifier id, DebugScreenEntry entry) { entries.put(id, entry); }
}
