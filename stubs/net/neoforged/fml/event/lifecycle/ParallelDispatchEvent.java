// Stand-in for the loader's ParallelDispatchEvent: a setup event whose enqueued work runs on the main thread after it is posted.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    public void enqueueWork(Runnable r) { work.add(r); }
    public void runEnqueuedWorkStandIn() { work.forEach(Runnable::run); work.clear(); }
}
