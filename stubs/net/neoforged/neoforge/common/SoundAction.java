// Stand-in for the loader's SoundAction: a named moment at which a fluid plays a sound.
package net.neoforged.neoforge.common;

public record SoundAction(String name) {}
