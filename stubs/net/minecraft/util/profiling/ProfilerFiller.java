// Stand-in for the game's ProfilerFiller: profiling does nothing here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller STUB = new ProfilerFiller() {};
}
