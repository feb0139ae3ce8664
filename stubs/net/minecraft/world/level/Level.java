// Stand-in for the game's Level: blocks, block entities, entities, scheduled and random ticks held in maps.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public static final int RANDOM_TICK_CHANCE_DENOMINATOR = 4096;

    /**
     * Seeded with a constant, so every run draws the same numbers; the game's level random is not
     * fixed this way.
     */
    public final RandomSource random = RandomSource.create(1234L);
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime, dayTime;
    public int randomTickSpeed = 3;

    public record ScheduledTick(BlockPos pos, Block block, long triggerTick) {}
    public record ScheduledFluidTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, long triggerTick) {}
    public record SoundStandIn(BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {}
    public record ParticleStandIn(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z, int count) {}
    protected final List<ScheduledFluidTick> fluidTicks = new ArrayList<>();
    public final List<SoundStandIn> soundsStandIn = new ArrayList<>();
    public final List<ParticleStandIn> particlesStandIn = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.clientSide = clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long t) { dayTime = t; }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { BlockEntity be = blockEntities.get(pos); return be == null || be.isRemoved() ? null : be; }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.getLightEmission() > 0) lightSources.add(pos); else lightSources.remove(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (old.getBlock() != state.getBlock() || !(state.getBlock() instanceof EntityBlock))) { be.setRemoved(); blockEntities.remove(pos); be = null; }
        if (be != null) be.setBlockState(state);
        if (old.getBlock() != state.getBlock() && this instanceof ServerLevel sl) old.affectNeighborsAfterRemoval(sl, pos, false);
        if (be == null && state.getBlock() instanceof EntityBlock eb) {
            BlockEntity created = eb.newBlockEntity(pos, state);
            if (created != null) setBlockEntity(created);
        }
        if (!clientSide) state.onPlace(this, pos, old, false);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState ns = getBlockState(n);
            if (!ns.isAir()) ns.handleNeighborChanged(this, n, state.getBlock(), null, false);
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState ns = getBlockState(n);
            if (ns.isAir()) continue;
            BlockState upd = ns.updateShape(this, this, n, d.getOpposite(), pos, state, random);
            if (upd != ns) setBlock(n, upd, flags & ~Block.UPDATE_NEIGHBORS);
        }
        return true;
    }
    /**
     * Only drops items and replaces the block here; the game also shows break particles and plays
     * the break sound.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && this instanceof ServerLevel sl) Block.dropResources(state, sl, pos, getBlockEntity(pos));
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        blockEntities.put(be.getBlockPos(), be);
        be.onLoad();
    }
    public Collection<BlockEntity> blockEntitiesStandIn() { return blockEntities.values(); }
    public Set<BlockPos> filledPositionsStandIn() { return blocks.keySet(); }

    /**
     * Each call adds an entry even when the same position and block are already waiting; the game,
     * and the fluid overload below, keep only one pending tick per position and block.
     */
    @Override public void scheduleTick(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay)); }
    public boolean hasScheduledTick(BlockPos pos, Block block) { return scheduledTicks.stream().anyMatch(t -> t.pos.equals(pos) && t.block == block); }
    public net.minecraft.world.ticks.LevelTickAccess<Block> getBlockTicks() { return this::hasScheduledTick; }
    @Override public void scheduleTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) { if (fluidTicks.stream().noneMatch(t -> t.pos.equals(pos) && t.fluid == fluid)) fluidTicks.add(new ScheduledFluidTick(pos.immutable(), fluid, gameTime + delay)); }
    /**
     * Sounds and particles are only recorded in these lists and never reach players; particle
     * velocities are dropped.
     */
    public void playSound(Player except, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { soundsStandIn.add(new SoundStandIn(pos.immutable(), sound, source, volume, pitch)); }
    public void addParticle(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { particlesStandIn.add(new ParticleStandIn(options, x, y, z, 1)); }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (entities.contains(entity)) return true;
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }
    public void removeEntityStandIn(Entity entity) { entities.remove(entity); }
    public List<Entity> getAllEntitiesStandIn() { return Collections.unmodifiableList(entities); }
    public List<? extends Player> players() { return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }
    public Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> pred) { return entities.stream().filter(e -> e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && pred.test(e)).toList(); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> pred) { return entities.stream().filter(cls::isInstance).map(cls::cast).filter(e -> !e.isRemoved() && e.getBoundingBox().intersects(box) && pred.test(e)).toList(); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> true); }
    public Player getNearestPlayer(double x, double y, double z, double dist, Predicate<Entity> pred) {
        Player best = null; double bd = -1;
        for (Player p : players()) { if (pred != null && !pred.test(p)) continue; double d = p.distanceToSqr(x, y, z); if ((dist < 0 || d < dist * dist) && (bd < 0 || d < bd)) { best = p; bd = d; } }
        return best;
    }
    public Player getNearestPlayer(double x, double y, double z, double dist, boolean creativeToo) { return getNearestPlayer(x, y, z, dist, p -> creativeToo || !((Player) p).isCreative()); }

    // One game tick: times, due block ticks, block entity tickers, entities, random ticks.
    public void tick() {
        gameTime++; dayTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.triggerTick <= gameTime).toList();
        scheduledTicks.removeAll(due);
        if (this instanceof ServerLevel sl) for (ScheduledTick t : due) { BlockState s = getBlockState(t.pos); if (s.is(t.block)) s.tick(sl, t.pos, random); }
        List<ScheduledFluidTick> dueFluids = fluidTicks.stream().filter(t -> t.triggerTick <= gameTime).toList();
        fluidTicks.removeAll(dueFluids);
        if (this instanceof ServerLevel sl) for (ScheduledFluidTick t : dueFluids) { var f = getFluidState(t.pos); if (f.getType().isSame(t.fluid)) f.tick(sl, t.pos, getBlockState(t.pos)); }
        tickBlockEntities();
        for (Entity e : new ArrayList<>(entities)) { if (e.isRemoved()) entities.remove(e); else { tickEntityStandIn(e); applyInsideBlocksStandIn(e); } }
        entities.removeIf(Entity::isRemoved);
        // Each stored non-air position rolls on its own with chance randomTickSpeed in 4096 (3 in
        // 4096 by default). The game instead picks randomTickSpeed random positions per 16×16×16
        // section, so the average rate matches.
        if (this instanceof ServerLevel sl && randomTickSpeed > 0) for (BlockPos p : new ArrayList<>(blocks.keySet())) {
            BlockState s = getBlockState(p);
            if (s.isRandomlyTicking() && random.nextInt(RANDOM_TICK_CHANCE_DENOMINATOR) < randomTickSpeed) s.randomTick(sl, p, random);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock eb)) continue;
            BlockEntityTicker t = eb.getTicker(this, be.getBlockState(), be.getType());
            if (t != null) t.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
    }
    protected void tickEntityStandIn(Entity e) {
        e.tick();
        if (!e.isRemoved()) net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Post(e));
    }
    // Every block the entity's box overlaps acts on it, as the game does after an entity moves.
    protected void applyInsideBlocksStandIn(Entity e) {
        AABB b = e.getBoundingBox();
        net.minecraft.world.entity.InsideBlockEffectApplier none = new net.minecraft.world.entity.InsideBlockEffectApplier() {};
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(b.minX(), b.minY(), b.minZ()), BlockPos.containing(b.maxX() - 1.0E-7, b.maxY() - 1.0E-7, b.maxZ() - 1.0E-7))) {
            if (e.isRemoved()) return;
            BlockState s = getBlockState(p);
            if (!s.isAir()) s.entityInside(this, p.immutable(), e, none, true);
        }
    }
    public void updateNeighborsAt(BlockPos pos, Block from) { for (Direction d : Direction.values()) { BlockState ns = getBlockState(pos.relative(d)); if (!ns.isAir()) ns.handleNeighborChanged(this, pos.relative(d), from, null, false); } }
    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    protected net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;
    private final Set<BlockPos> lightSources = new HashSet<>();
    private final Map<BlockPos, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> biomes = new HashMap<>();
    private net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> defaultBiome;
    public net.minecraft.world.Difficulty getDifficulty() { return difficulty; }
    public void setDifficultyStandIn(net.minecraft.world.Difficulty d) { difficulty = d; }
    public net.minecraft.world.DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new net.minecraft.world.DifficultyInstance(difficulty); }
    public net.minecraft.world.level.chunk.LevelChunk getChunk(int x, int z) { return new net.minecraft.world.level.chunk.LevelChunk(this, x, z); }
    /**
     * Biomes are stored per exact block position, whereas the game keeps one per 4×4×4 cell.
     */
    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos) {
        net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> b = biomes.get(pos);
        if (b != null) return b;
        if (defaultBiome == null) defaultBiome = dimension == NETHER ? net.minecraft.world.level.biome.Biomes.NETHER_WASTES : dimension == END ? net.minecraft.world.level.biome.Biomes.THE_END : net.minecraft.world.level.biome.Biomes.PLAINS;
        return net.minecraft.world.level.biome.Biomes.REGISTRY_STAND_IN.getOrThrow(defaultBiome);
    }
    public void setBiomeStandIn(BlockPos pos, net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> key) { if (pos == null) defaultBiome = key; else biomes.put(pos.immutable(), net.minecraft.world.level.biome.Biomes.REGISTRY_STAND_IN.getOrThrow(key)); }
    /**
     * Bright for the first 12000 ticks of each 24000-tick day, and only in the overworld. The game
     * darkens the sky gradually with the sun's angle and the weather, not in one step to 11.
     */
    public boolean isBrightOutside() { return dimension == OVERWORLD && Math.floorMod(dayTime, 24000L) < 12000L; }
    public int getSkyDarken() { return isBrightOutside() ? 0 : 11; }
    public boolean canSeeSky(BlockPos pos) { for (int y = pos.getY() + 1; y < 320; y++) if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isSolidRender()) return false; return true; }
    /**
     * Block light is the brightest source's emission minus its Manhattan distance, passing
     * straight through walls: a level-15 source three blocks away gives 12. The game's light
     * spreads around opaque blocks.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return dimension == OVERWORLD && canSeeSky(pos) ? 15 : 0;
        int light = 0;
        for (BlockPos p : lightSources) light = Math.max(light, getBlockState(p).getLightEmission() - p.distManhattan(pos));
        return light;
    }
    /**
     * Empty here; in the game this notifies clients and renderers of the change.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public int getMaxLocalRawBrightness(BlockPos pos) { return Math.max(getBrightness(LightLayer.BLOCK, pos), getBrightness(LightLayer.SKY, pos) - getSkyDarken()); }
}
