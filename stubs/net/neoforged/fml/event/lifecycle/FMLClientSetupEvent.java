// Stand-in for the loader's FMLClientSetupEvent: posted once on the mod bus after common setup, on a client only.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
