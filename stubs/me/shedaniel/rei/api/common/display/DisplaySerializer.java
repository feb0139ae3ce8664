// Stand-in for REI's display serializer (used to sync displays); the mod gives none.
package me.shedaniel.rei.api.common.display;

public interface DisplaySerializer<D extends Display> {}
