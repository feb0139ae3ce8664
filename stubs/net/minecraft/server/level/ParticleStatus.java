// Stand-in for the game's ParticleStatus: the particle detail setting.
package net.minecraft.server.level;

public enum ParticleStatus { ALL, MINIMAL }
