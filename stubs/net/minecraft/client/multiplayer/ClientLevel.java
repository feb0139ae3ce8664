// Stand-in for the game's ClientLevel: the client's view of a level, read straight from the server level it mirrors.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level mirrored;
    public ClientLevel(Level mirrored) { super(mirrored.dimension(), true); this.mirrored = mirrored; }
    @Override public BlockState getBlockState(BlockPos pos) { return mirrored.getBlockState(pos); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return mirrored.getBlockEntity(pos); }
    @Override public long getGameTime() { return mirrored.getGameTime(); }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return mirrored.getBiome(pos); }
}
