// Stand-in for the game's ParticleTypes: the vanilla particle kinds the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType ASH = new SimpleParticleType("ash");
    public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType("bubble_pop");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>("entity_effect");
    public static final SimpleParticleType WARPED_SPORE = new SimpleParticleType("warped_spore");
    private ParticleTypes() {}
}
