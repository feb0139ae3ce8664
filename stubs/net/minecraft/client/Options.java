// Stand-in for the game's Options: the client options the mod reads.
package net.minecraft.client;

import net.minecraft.server.level.ParticleStatus;

public class Options {
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
    public OptionInstance<ParticleStatus> particles() { return particles; }
}
