// Stand-in for the game's ServerLevel: a level run by the stand-in server.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }
    public MinecraftServer getServer() { return server; }
    public final List<net.minecraft.network.protocol.Packet<?>> sentPacketsStandIn = new java.util.ArrayList<>();
    @Override public void sendBlockUpdated(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState old, net.minecraft.world.level.block.state.BlockState now, int flags) {
        net.minecraft.world.level.block.entity.BlockEntity be = (flags & 2) != 0 ? getBlockEntity(pos) : null;
        net.minecraft.network.protocol.Packet<?> p = be != null ? be.getUpdatePacket() : null;
        if (p != null) sentPacketsStandIn.add(p);
    }
    private net.minecraft.world.level.storage.DimensionDataStorage dataStorage;
    public net.minecraft.world.level.storage.DimensionDataStorage getDataStorage() {
        if (dataStorage == null) dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage(server.getServerDirectory().resolve("world").resolve(dimension().identifier().getNamespace()).resolve(dimension().identifier().getPath()).resolve("data"));
        return dataStorage;
    }
    /**
     * Only the given entity is added here, while the game also adds its passengers.
     */
    public void addFreshEntityWithPassengers(net.minecraft.world.entity.Entity entity) { addFreshEntity(entity); }
    public net.minecraft.world.level.gamerules.GameRules getGameRules() { return server.getGameRules(); }
    /**
     * This stub only records the call and returns count, while the game sends packets and returns
     * how many players received them.
     */
    public int sendParticles(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particlesStandIn.add(new ParticleStandIn(options, x, y, z, count)); return count; }
    @SuppressWarnings("unchecked") @Override public List<ServerPlayer> players() { return (List<ServerPlayer>) super.players(); }
}
