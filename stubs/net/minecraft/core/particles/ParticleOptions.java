// Stand-in for the game's ParticleOptions: what a particle is, with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
