// Stand-in for the loader's FMLCommonSetupEvent: posted once on the mod bus after registration.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
