/*
 * Runs an incubator block on the server that spreads infection blocks outward in stages and spawns
 * undead mobs on nearby infection blocks. serverTick is the single driver: it bumps a tick
 * counter, launches pulses along finished tentacle trails, and plays an ambient sound, then
 * advances infection when the light is low enough and tries mob spawns on their own interval.
 * Infection moves through phases 0 to 3: a growing sphere, tentacles walked step by step by
 * cursors that record trails, a one-time pass of border vines and sprouts, and then occasional
 * grass columns. Every block conversion goes through tryInfectBlock, which fills the
 * infected-position set that the border pass later reads. Progress is written to one NBT compound
 * that is saved, reloaded and also sent to clients as the update tag.
 */
package com.example.newwind.blockentity;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.block.InfectionGrassBlock;
import com.example.newwind.block.InfectionGrassPlantBlock;
import com.example.newwind.block.InfectionVineBlock;
import com.example.newwind.block.ShortInfectionGrassBlock;
import com.example.newwind.config.NewWindConfigCache;
import com.example.newwind.registry.ModBlockEntities;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModTags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds the per-block progress of one incubator: the phase counters, the tentacle cursors still
 * walking, the finished trails, and the positions infected so far.
 */
public class ActiveIncubatorBlockEntity
extends BlockEntity {
    /**
     * Each of these accessors reads the config cache on every call rather than keeping a static
     * copy, so every interval, chance and radius check uses the current cached value.
     */
    private static int spawnInterval() { return NewWindConfigCache.incubatorSpawnInterval; }
    private static int spreadInterval() { return NewWindConfigCache.incubatorSpreadInterval; }
    private static float spawnChance() { return NewWindConfigCache.incubatorSpawnChance; }
    private static int mobCap() { return NewWindConfigCache.incubatorMobCap; }
    private static int maxBlobRadius() { return NewWindConfigCache.incubatorMaxBlobRadius; }
    private static double maxTentacleReach() { return NewWindConfigCache.incubatorMaxTentacleReach; }
    /**
     * Matches any mob whose type is in the undead tag, so the mob cap counts every nearby undead,
     * not only the ones this block spawned.
     */
    private static final Predicate<Mob> IS_UNDEAD = e -> e.getType().is(EntityTypeTags.UNDEAD);
    /**
     * Incremented once per server tick, and every interval check takes it modulo that interval. It
     * is persisted so the intervals carry on from the same point after a reload.
     */
    private int tickCounter = 0;
    /**
     * Incremented once for each mob handed to the level, and saved and loaded with the rest of the
     * state.
     */
    private int successfulSpawnTotal = 0;
    /**
     * State machine value from 0 to 3. Each phase is handled by one branch of
     * tickInfectionProgression, and the ambient sound only plays below 3.
     */
    private int infectionPhase = 0;
    /**
     * Radius to infect on the next phase 0 step. It runs from 0 up to maxBlobRadius inclusive, and
     * the step after that switches to phase 1.
     */
    private int currentBlobRadius = 0;
    /**
     * Tentacles still to be launched in phase 1. It is rolled as 4 to 11 when phase 1 begins and
     * goes down by one per launch.
     */
    private int tentaclesToSpawn = 0;
    /**
     * Countdown in ticks until the next tentacle launch. It is reduced by the spread interval that
     * was used on each phase 1 call, not by 1 per tick.
     */
    private int ticksUntilNextTentacle = 0;
    /**
     * A value of -1 means the phase 3 grass budget has not been rolled yet. It becomes 6 to 12 on
     * the first phase 3 call and only goes down when a grass column is actually placed.
     */
    private int grassSpawnBudget = -1;
    /**
     * Cursors still walking. A cursor stays in this list for one more progression call after it
     * finishes, and is then turned into a trail.
     */
    private final List<TentacleCursor> activeTentacles = new ArrayList<>();
    /**
     * Horizontal unit vectors, one for each pending tentacle, taken from the front of the list as
     * each tentacle launches.
     */
    private final List<Vec3> allocatedDirections = new ArrayList<>();
    /**
     * Every position converted to an infection block during phases 0 and 1. Phase 2 reads the set
     * to decorate the border and then clears it, which is why it is saved.
     */
    private final Set<BlockPos> infectedPositions = new HashSet<>();
    /**
     * Completed tentacle paths. Pulses only choose from these, and the list is exposed to other
     * code through getTentacleTrails.
     */
    private final List<TentacleTrail> tentacleTrails = new ArrayList<>();
    /**
     * Ticks until the next pulse may launch. It is not saved, so after a reload it starts at zero.
     */
    private int pulseCooldown = 0;
    /**
     * Built on first use as the block's unit box grown by 8 on every side, which gives a 17-block
     * cube centred on the incubator. It is not saved.
     */
    private AABB cachedSearchBox;
    /**
     * Maps a packed x/z column to the last walkable Y found there, so repeated terrain snaps
     * search a narrower window. It is cleared when phase 1 ends and is not saved.
     */
    private final HashMap<Long, Integer> terrainYCache = new HashMap<>();
    /**
     * Stays at 0 except during a tentacle step that bridges over a gap, when it is set to 1.
     * tryInfectBlock only places infection into open air while it is above 0.
     */
    private transient float bridgeAerialChance = 0.0f;
    /**
     * Ticks between ambient hatch sounds, which is 10 seconds at 20 ticks per second.
     */
    private static final int AMBIENT_INTERVAL = 200;
    public static final int PULSE_TICKS_PER_BLOCK = 3;

    public ActiveIncubatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ACTIVE_INCUBATOR.get(), pos, state);
    }

    /**
     * Steps run in a fixed order: pulses first and independent of light, then the ambient sound,
     * then infection progression gated by light, then the spawn attempt. The spawn attempt returns
     * at the first gate that fails.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ActiveIncubatorBlockEntity entity) {
        // Only the server mutates the world or this state, so client calls return at once.
        if (!(level instanceof ServerLevel)) {
            return;
        }
        ServerLevel serverLevel = (ServerLevel)level;
        ++entity.tickCounter;
        // Pulses are tried on every tick rather than on an interval, because tickPulseLaunch
        // counts its own cooldown down one tick at a time.
        entity.tickPulseLaunch(serverLevel);
        float pitch;
        // The pitch rises with the phase: 0.4 in phase 0, 0.5 in phase 1, and 0.6 in phase 2,
        // which takes the default branch. From phase 3 on, the sound stops.
        if (entity.tickCounter % AMBIENT_INTERVAL == 0 && entity.infectionPhase < 3) {
            switch (entity.infectionPhase) {
                case 0: {
                    pitch = 0.4f;
                    break;
                }
                case 1: {
                    pitch = 0.5f;
                    break;
                }
                default: {
                    pitch = 0.6f;
                }
            }
            serverLevel.playSound(null, pos, SoundEvents.FROGSPAWN_HATCH, SoundSource.BLOCKS, 0.2f, pitch);
        }
        // Infection only spreads at a raw brightness of 13 or less, and light from 7 to 13 doubles
        // the interval. For example, with a base interval of 20 and a light level of 10,
        // progression runs on every 40th tick.
        int light = serverLevel.getMaxLocalRawBrightness(pos);
        if (light <= 13) {
            int baseSpread = ActiveIncubatorBlockEntity.spreadInterval();
            int currentSpreadInterval = light > 6 ? baseSpread * 2 : baseSpread;
            if (entity.tickCounter % currentSpreadInterval == 0) {
                // The interval actually used is passed along so the tentacle countdown drops by
                // the real number of ticks that have elapsed.
                entity.tickInfectionProgression(serverLevel, pos, currentSpreadInterval);
            }
        }
        if (entity.tickCounter % ActiveIncubatorBlockEntity.spawnInterval() != 0) {
            return;
        }
        if (serverLevel.getDifficulty() == Difficulty.PEACEFUL) {
            return;
        }
        // Spawning is blocked only when it is daytime and the block also sees sky light above 10.
        // A covered block can still spawn mobs during the day.
        if (serverLevel.isBrightOutside() && serverLevel.getBrightness(LightLayer.SKY, pos) > 10) {
            return;
        }
        // The attempt goes ahead when the roll is below the configured chance. For example, a
        // chance of 0.25 lets about a quarter of the interval ticks through.
        if (serverLevel.getRandom().nextFloat() >= ActiveIncubatorBlockEntity.spawnChance()) {
            return;
        }
        // The incubator never moves, so the box is built once and reused for the mob count.
        if (entity.cachedSearchBox == null) {
            entity.cachedSearchBox = new AABB(pos).inflate(8.0);
        }
        if (serverLevel.getEntitiesOfClass(Mob.class, entity.cachedSearchBox, IS_UNDEAD).size() >= ActiveIncubatorBlockEntity.mobCap()) {
            return;
        }
        RandomSource rand = serverLevel.getRandom();
        List<SpawnCandidate> candidates = ActiveIncubatorBlockEntity.collectSpawnCandidates(serverLevel, pos);
        if (candidates.isEmpty()) {
            return;
        }
        // Chooses 1 to 3 mobs, capped by the number of candidates. A partial Fisher-Yates shuffle
        // then moves that many distinct random candidates to the front. For example, with 5
        // candidates and 2 spawns, slot 0 swaps with a random index from 0 to 4, and slot 1 swaps
        // with a random index from 1 to 4.
        int spawnCount = Math.min(rand.nextInt(3) + 1, candidates.size());
        for (int i = 0; i < spawnCount; ++i) {
            int j = i + rand.nextInt(candidates.size() - i);
            Collections.swap(candidates, i, j);
        }
        for (int i = 0; i < spawnCount; ++i) {
            SpawnCandidate c = candidates.get(i);
            // A candidate that is water in both blocks gets a drowned. Otherwise a biome at or
            // above the desert temperature threshold gets a husk, and any other biome gets a
            // zombie.
            EntityType<? extends Mob> type = c.inWater ? EntityType.DROWNED : (ActiveIncubatorBlockEntity.isHuskBiome(serverLevel, c.spawnPos) ? EntityType.HUSK : EntityType.ZOMBIE);
            Mob mob = type.create(serverLevel, EntitySpawnReason.SPAWNER);
            // If creation returns null, that candidate is skipped and nothing is counted for it.
            if (mob == null) continue;
            // About 1.5% of spawned mobs get the infected attachment set to true.
            if (rand.nextFloat() < 0.015f) {
                mob.setData(ModAttachments.IS_INFECTED.get(), true);
            }
            // The tag marks mobs as coming from an incubator. A drop chance of zero in every slot
            // means none of their equipment is dropped.
            mob.addTag("incubator_spawn");
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                mob.setDropChance(slot, 0.0f);
            }
            // The mob is centred on the spawn block with a random yaw and level pitch. Its spawn
            // initialisation then runs with the local difficulty before it is added to the level
            // together with any passengers.
            mob.snapTo(c.spawnPos.getX() + 0.5, c.spawnPos.getY(), c.spawnPos.getZ() + 0.5, rand.nextFloat() * 360.0f, 0.0f);
            mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(c.spawnPos), EntitySpawnReason.SPAWNER, null);
            serverLevel.addFreshEntityWithPassengers(mob);
            ++entity.successfulSpawnTotal;
        }
    }

    /**
     * Scans a 5 by 3 by 5 area of floor blocks around the incubator, which is 75 positions. A
     * floor block counts when it is in the infection-blocks tag and the two blocks above it are
     * spawnable. One column can yield several candidates at different heights.
     */
    private static List<SpawnCandidate> collectSpawnCandidates(ServerLevel level, BlockPos center) {
        ArrayList<SpawnCandidate> out = new ArrayList<SpawnCandidate>();
        BlockPos.MutableBlockPos floor = new BlockPos.MutableBlockPos();
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                for (int dy = -1; dy <= 1; ++dy) {
                    floor.set(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
                    if (!level.getBlockState(floor).is(ModTags.Blocks.INFECTION_BLOCKS)) continue;
                    // The mutable cursor is reused on every loop, so the spawn position must be
                    // copied into an immutable one before it is stored.
                    BlockPos lower = floor.above().immutable();
                    BlockPos upper = lower.above();
                    BlockState lowerState = level.getBlockState(lower);
                    BlockState upperState = level.getBlockState(upper);
                    if (!ActiveIncubatorBlockEntity.isSpawnSpace(lowerState) || !ActiveIncubatorBlockEntity.isSpawnSpace(upperState)) continue;
                    // Both blocks must hold water for a drowned. A half-submerged spot, with water
                    // below and air above, is treated as land.
                    boolean inWater = lowerState.getFluidState().is(FluidTags.WATER) && upperState.getFluidState().is(FluidTags.WATER);
                    out.add(new SpawnCandidate(lower, inWater));
                }
            }
        }
        return out;
    }

    /**
     * Lava is rejected first because fluid blocks also report themselves as replaceable. After
     * that, air, water, or any replaceable state such as grass is accepted.
     */
    private static boolean isSpawnSpace(BlockState state) {
        if (state.getFluidState().is(FluidTags.LAVA)) {
            return false;
        }
        if (state.isAir()) {
            return true;
        }
        if (state.getFluidState().is(FluidTags.WATER)) {
            return true;
        }
        return state.canBeReplaced();
    }

    /**
     * Compares the biome's base temperature with the configured desert threshold. Values at or
     * above the threshold count as husk territory.
     */
    private static boolean isHuskBiome(ServerLevel level, BlockPos pos) {
        return level.getBiome(pos).value().getBaseTemperature() >= NewWindConfigCache.biomeDesertThreshold;
    }

    /**
     * @param spawnPos The lower of the two open blocks to spawn into.
     * @param inWater  true if the spawn position is inside a water body (use Drowned).
     */
    private record SpawnCandidate(BlockPos spawnPos, boolean inWater) {
    }

    /**
     * Only runs from phase 1 on, once at least one trail exists. After each launch it waits 60 to
     * 100 ticks, then stamps the current game time on a random subset of trails as their launch
     * tick.
     */
    private void tickPulseLaunch(ServerLevel level) {
        if (this.infectionPhase < 1) {
            return;
        }
        if (this.tentacleTrails.isEmpty()) {
            return;
        }
        if (this.pulseCooldown > 0) {
            --this.pulseCooldown;
            return;
        }
        this.pulseCooldown = 60 + level.random.nextInt(41);
        int n = this.tentacleTrails.size();
        float roll = level.random.nextFloat();
        // How many trails fire depends on the roll. Below 0.3, one trail fires. Below 0.6, two or
        // three fire, capped at n. Below 0.9, between 50% and 80% of n fire, rounded down with at
        // least one. Otherwise all of them fire. For example, with n=10, a roll of 0.7 and a
        // fraction of 0.62, six trails fire.
        int count = roll < 0.3f ? 1 : (roll < 0.6f ? Math.min(n, 2 + level.random.nextInt(2)) : (roll < 0.9f ? Math.max(1, (int)(n * (0.5f + level.random.nextFloat() * 0.3f))) : n));
        ArrayList<Integer> indices = new ArrayList<Integer>(n);
        for (int i = 0; i < n; ++i) {
            indices.add(i);
        }
        // Shuffling a full index list and taking the first count entries picks distinct trails.
        // The java.util.Random is seeded from the level random so the result still follows the
        // level's random stream.
        Collections.shuffle(indices, new Random(level.random.nextLong()));
        long now = level.getGameTime();
        for (int i = 0; i < count; ++i) {
            int idx = indices.get(i);
            this.tentacleTrails.get(idx).launchTick = now;
        }
        // The block is marked dirty so the new launch ticks are saved, and a block update is sent
        // so clients receive the refreshed update tag with the new launch times.
        this.setChanged();
        BlockState s = this.getBlockState();
        level.sendBlockUpdated(this.getBlockPos(), s, s, 18);
    }

    /**
     * Advances the current phase by at most one stage per call. intervalPassed is the number of
     * ticks since the previous call and only affects the tentacle countdown.
     */
    private void tickInfectionProgression(ServerLevel level, BlockPos center, int intervalPassed) {
        RandomSource rand = level.getRandom();
        if (this.infectionPhase == 0) {
            // The slime sound only marks the very first growth step, at radius 0.
            if (this.currentBlobRadius == 0) {
                level.playSound(null, center, SoundEvents.SLIME_BLOCK_PLACE, SoundSource.BLOCKS, 1.0f, 0.6f);
            }
            // Radii 0 through maxBlobRadius are each infected on their own call, so phase 0 takes
            // maxBlobRadius plus 2 calls in total. For example, a maximum of 5 grows radii 0 to 5
            // over six calls, and the seventh call switches to phase 1.
            if (this.currentBlobRadius <= ActiveIncubatorBlockEntity.maxBlobRadius()) {
                this.infectOrganicSphere(level, center, this.currentBlobRadius, rand);
                ++this.currentBlobRadius;
                this.setChanged();
            } else {
                level.playSound(null, center, SoundEvents.MUD_PLACE, SoundSource.BLOCKS, 1.2f, 0.7f);
                this.infectionPhase = 1;
                // Rolls 4 to 11 tentacles and generates exactly one direction for each of them, so
                // launches and directions run out together.
                this.tentaclesToSpawn = 4 + rand.nextInt(8);
                this.generateRadialDirections(this.tentaclesToSpawn, rand);
                // Starting the countdown at zero makes the first tentacle launch on the first
                // phase 1 call.
                this.ticksUntilNextTentacle = 0;
                this.setChanged();
            }
        } else if (this.infectionPhase == 1) {
            boolean activeWork = false;
            if (this.tentaclesToSpawn > 0) {
                // The countdown drops by the elapsed interval. For example, with an interval of 20
                // and a countdown of 45, the values go 25, then 5, then -15, so the launch happens
                // on the third call.
                this.ticksUntilNextTentacle -= intervalPassed;
                if (this.ticksUntilNextTentacle <= 0) {
                    this.spawnSegmentedTentacle(level, rand, center);
                    --this.tentaclesToSpawn;
                    if (this.tentaclesToSpawn > 0) {
                        // Each later tentacle waits 20 to 59 ticks. Launches happen on spread
                        // calls, so the real gap is rounded up to a whole number of intervals.
                        this.ticksUntilNextTentacle = 20 + rand.nextInt(40);
                    }
                    activeWork = true;
                }
            }
            // Each live cursor advances up to its speed in steps per call. A cursor that finishes
            // mid-call is only collected on the next call, when it is found finished at the top of
            // the loop.
            if (!this.activeTentacles.isEmpty()) {
                ArrayList<TentacleCursor> toRemove = new ArrayList<TentacleCursor>();
                for (TentacleCursor cursor : this.activeTentacles) {
                    if (cursor.isFinished()) {
                        toRemove.add(cursor);
                        continue;
                    }
                    for (int i = 0; i < cursor.speed && !cursor.isFinished(); ++i) {
                        this.processSegmentedStep(level, rand, cursor, center);
                    }
                }
                for (TentacleCursor finished : toRemove) {
                    // A finished cursor that never recorded a step produces no trail. Others are
                    // copied into a new list so the trail does not share the cursor's builder.
                    if (finished.trailBuilder.isEmpty()) continue;
                    this.tentacleTrails.add(new TentacleTrail(new ArrayList<>(finished.trailBuilder)));
                }
                this.activeTentacles.removeAll(toRemove);
                activeWork = true;
            }
            // A non-empty cursor list always counts as active work, so phase 2 begins on the call
            // after the last cursor is removed, once no launches remain.
            if (!activeWork && this.tentaclesToSpawn <= 0) {
                this.allocatedDirections.clear();
                this.terrainYCache.clear();
                this.infectionPhase = 2;
                this.setChanged();
            }
        } else if (this.infectionPhase == 2) {
            // Border and sprouts both read infectedPositions, so the set may only be cleared after
            // both have run. Phase 2 lasts for exactly one call.
            this.generateInfectionBorder(level, center, rand);
            this.generateBrambleSprouts(level, center, rand);
            this.infectedPositions.clear();
            this.infectionPhase = 3;
            this.setChanged();
        } else if (this.infectionPhase == 3) {
            // The budget is rolled once, on the first phase 3 call, and saved so a reload does not
            // roll it again.
            if (this.grassSpawnBudget < 0) {
                this.grassSpawnBudget = 6 + rand.nextInt(7);
                this.setChanged();
            }
            // The budget is checked first, so the chance roll stops consuming randomness once it
            // reaches zero. Each call has a 5% chance to try, and the budget only drops when a
            // column is actually placed.
            if (this.grassSpawnBudget > 0 && rand.nextFloat() < 0.05f && this.spawnPhase3Grass(level, center, rand)) {
                --this.grassSpawnBudget;
                this.setChanged();
            }
        }
    }

    /**
     * Makes up to 12 random tries in a 33 by 11 by 33 box around the centre to find an infection
     * block with an open, non-lava block above it. On the first success it grows a column of plant
     * body blocks capped by a grass head and returns true.
     */
    private boolean spawnPhase3Grass(ServerLevel level, BlockPos center, RandomSource rand) {
        for (int attempt = 0; attempt < 12; ++attempt) {
            int actualHeight;
            int h;
            int dx = rand.nextInt(33) - 16;
            int dz = rand.nextInt(33) - 16;
            int dy = rand.nextInt(11) - 5;
            BlockPos infBlock = center.offset(dx, dy, dz);
            if (!level.getBlockState(infBlock).is(ModBlocks.INFECTION_BLOCK.get())) continue;
            BlockPos base = infBlock.above();
            BlockState baseState = level.getBlockState(base);
            if (!baseState.canBeReplaced() || baseState.getFluidState().is(FluidTags.LAVA)) continue;
            // The target height is 1 to 5, and the column stops early at the first block that is
            // not replaceable or is lava. For example, with a target of 4 and stone two blocks
            // above the base, the height is 2: a plant at the base and the head just above it.
            int targetHeight = 1 + rand.nextInt(5);
            h = 0;
            while (h < targetHeight) {
                BlockPos column = base.above(h);
                BlockState columnState = level.getBlockState(column);
                if (!columnState.canBeReplaced() || columnState.getFluidState().is(FluidTags.LAVA)) break;
                ++h;
            }
            actualHeight = h;
            if (actualHeight < 1) continue;
            for (h = 0; h < actualHeight - 1; ++h) {
                BlockPos bodyPos = base.above(h);
                // Waterlogging follows each block's own fluid, so a column that sticks out of the
                // water surface has waterlogged lower blocks and a dry top.
                boolean bodyWater = level.getFluidState(bodyPos).getType() == Fluids.WATER;
                BlockState bodyState = ModBlocks.INFECTION_GRASS_PLANT.get().defaultBlockState().setValue(InfectionGrassPlantBlock.WATERLOGGED, bodyWater);
                level.setBlock(bodyPos, bodyState, 18);
            }
            BlockPos headPos = base.above(actualHeight - 1);
            boolean headWater = level.getFluidState(headPos).getType() == Fluids.WATER;
            BlockState headState = ModBlocks.INFECTION_GRASS.get().defaultBlockState().setValue(InfectionGrassBlock.WATERLOGGED, headWater);
            level.setBlock(headPos, headState, 18);
            return true;
        }
        return false;
    }

    /**
     * Collects the open, non-lava blocks above every recorded position that is still an infection
     * block. It then places 1 to 3 bramble sprouts on distinct spots drawn at random and removed
     * from the pool, so the set's iteration order does not matter.
     */
    private void generateBrambleSprouts(ServerLevel level, BlockPos center, RandomSource rand) {
        ArrayList<BlockPos> validSpots = new ArrayList<BlockPos>();
        for (BlockPos pos : this.infectedPositions) {
            BlockPos above;
            BlockState aboveState;
            if (!level.getBlockState(pos).is(ModBlocks.INFECTION_BLOCK.get()) || !(aboveState = level.getBlockState(above = pos.above())).canBeReplaced() || aboveState.getFluidState().is(FluidTags.LAVA)) continue;
            validSpots.add(above);
        }
        int spawnCount = 1 + rand.nextInt(3);
        for (int i = 0; i < spawnCount && !validSpots.isEmpty(); ++i) {
            BlockPos spot = validSpots.remove(rand.nextInt(validSpots.size()));
            BlockState sproutState = this.applyWaterlogging(level, spot, ModBlocks.INFECTION_BRAMBLE_SPROUT.get().defaultBlockState());
            level.setBlock(spot, sproutState, 18);
        }
    }

    /**
     * Decorates around each recorded infection block that still exists. There is a 30% chance of a
     * ceiling vine, then for each horizontal side a floor vine, a vine on top of a wall, or vines
     * and spores climbing the wall.
     */
    private void generateInfectionBorder(ServerLevel level, BlockPos center, RandomSource rand) {
        for (BlockPos pos : this.infectedPositions) {
            if (!level.getBlockState(pos).is(ModBlocks.INFECTION_BLOCK.get())) continue;
            if (rand.nextFloat() < 0.3f) {
                // Looks 2 to 6 blocks up, skipping open blocks. The first non-open block ends the
                // search, and only a solid one gets a vine hung just beneath it. For example, a
                // ceiling 4 blocks up gets a vine 3 blocks up, facing upward.
                for (int dy = 2; dy <= 6; ++dy) {
                    BlockPos ceilingCheck = pos.above(dy);
                    BlockState ceilingState = level.getBlockState(ceilingCheck);
                    if (ceilingState.isAir() || ceilingState.canBeReplaced()) continue;
                    if (!ceilingState.isSolidRender()) break;
                    BlockPos hangPos = pos.above(dy - 1);
                    BlockState hangState = level.getBlockState(hangPos);
                    if (hangState.canBeReplaced() && !hangState.getFluidState().is(FluidTags.LAVA)) {
                        BlockState ceilingVineState = this.applyWaterlogging(level, hangPos, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.UP), true));
                        level.setBlock(hangPos, ceilingVineState, 18);
                    }
                    break;
                }
            }
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos adj = pos.relative(dir);
                BlockState adjState = level.getBlockState(adj);
                if (adjState.getFluidState().is(FluidTags.LAVA)) continue;
                // An open neighbour gets a floor-facing vine only when the block beneath it is
                // solid and not infection, so vines are not laid along the blob's own surface.
                if (adjState.canBeReplaced()) {
                    BlockState floor = level.getBlockState(adj.below());
                    if (!floor.isSolidRender() || floor.is(ModBlocks.INFECTION_BLOCK.get())) continue;
                    BlockState floorVineState = this.applyWaterlogging(level, adj, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true));
                    level.setBlock(adj, floorVineState, 18);
                    continue;
                }
                // From here the neighbour is a solid, non-infection wall. Its top gets a
                // downward-facing vine if that block is open.
                if (!adjState.isSolidRender() || adjState.is(ModBlocks.INFECTION_BLOCK.get())) continue;
                BlockPos topOfWall = adj.above();
                BlockState topState = level.getBlockState(topOfWall);
                if (!topState.getFluidState().is(FluidTags.LAVA) && topState.canBeReplaced()) {
                    BlockState wallTopVineState = this.applyWaterlogging(level, topOfWall, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true));
                    level.setBlock(topOfWall, wallTopVineState, 18);
                }
                // There is a 40% chance of climbing 1 or 2 blocks. At each height where the wall
                // is still solid, the open block above the infection block gets spores on a roll
                // below 0.2, a vine on a roll from 0.2 to 0.5, and nothing otherwise. Both attach
                // on the face toward the wall.
                if (rand.nextFloat() >= 0.4f) continue;
                int climbHeight = 1 + rand.nextInt(2);
                for (int dy = 1; dy <= climbHeight; ++dy) {
                    BlockPos wallCheck = adj.above(dy);
                    BlockState wallState = level.getBlockState(wallCheck);
                    if (!wallState.isSolidRender() || wallState.is(ModBlocks.INFECTION_BLOCK.get())) break;
                    BlockPos airPos = pos.above(dy);
                    BlockState airState = level.getBlockState(airPos);
                    if (!airState.canBeReplaced() || airState.getFluidState().is(FluidTags.LAVA)) continue;
                    float roll = rand.nextFloat();
                    if (roll < 0.2f) {
                        BlockState sporeState = this.applyWaterlogging(level, airPos, ModBlocks.INFECTION_SPORES.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(dir), true));
                        level.setBlock(airPos, sporeState, 18);
                        continue;
                    }
                    if (!(roll < 0.5f)) continue;
                    BlockState climbingVineState = this.applyWaterlogging(level, airPos, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(dir), true));
                    level.setBlock(airPos, climbingVineState, 18);
                }
            }
        }
    }

    /**
     * Splits the circle into n equal slices and places each direction at a random point within the
     * first 80% of its slice. Neighbouring tentacles therefore differ by more than 20% of a slice.
     * For example, with n=4 the slices are 90° wide and any two adjacent angles are at least 18°
     * apart.
     */
    private void generateRadialDirections(int n, RandomSource rand) {
        this.allocatedDirections.clear();
        if (n <= 0) {
            return;
        }
        float angleSlice = 360.0f / n;
        for (int i = 0; i < n; ++i) {
            float angle = angleSlice * i + rand.nextFloat() * angleSlice * 0.8f;
            double rad = Math.toRadians(angle);
            double x = Math.cos(rad);
            double z = Math.sin(rad);
            this.allocatedDirections.add(new Vec3(x, 0.0, z).normalize());
        }
    }

    /**
     * Launches the next queued direction as a cursor starting just inside the blob's rim and
     * snapped to terrain. The length is 25 to 50 steps, capped at the larger of 8 and reach minus
     * blob radius minus 3. For example, a reach of 32 and a radius of 5 cap the length at 24.
     */
    private void spawnSegmentedTentacle(ServerLevel level, RandomSource rand, BlockPos center) {
        if (this.allocatedDirections.isEmpty()) {
            return;
        }
        Vec3 dir = this.allocatedDirections.remove(0);
        int totalLength = 25 + rand.nextInt(26);
        int reachCap = Math.max(8, (int)(ActiveIncubatorBlockEntity.maxTentacleReach() - ActiveIncubatorBlockEntity.maxBlobRadius() - 3.0));
        totalLength = Math.min(totalLength, reachCap);
        Vec3 startPos = Vec3.atCenterOf(center).add(dir.scale(ActiveIncubatorBlockEntity.maxBlobRadius() - 1));
        startPos = this.adjustYToTerrain(level, startPos);
        // The path type decides the steering: 1 is a sine wave, 2 is a steady curl, and anything
        // else is small random noise. Half of the tentacles move 4 to 6 steps per call, and the
        // rest move 1.
        int pathType = rand.nextInt(3);
        int speed = rand.nextBoolean() ? 4 + rand.nextInt(3) : 1;
        float curlDir = rand.nextBoolean() ? 1.0f : -1.0f;
        TentacleCursor cursor = new TentacleCursor(startPos, dir, totalLength, pathType, speed, curlDir);
        level.playSound(null, BlockPos.containing(startPos), SoundEvents.SLIME_BLOCK_STEP, SoundSource.BLOCKS, 0.8f, 0.8f);
        this.activeTentacles.add(cursor);
    }

    /**
     * Performs one step of a cursor. It ends the cursor beyond the configured reach, switches to
     * curl mode past 80% of the reach, climbs out of solid blocks, steers, then moves one unit and
     * infects along the way while recording a trail step.
     */
    private void processSegmentedStep(ServerLevel level, RandomSource rand, TentacleCursor cursor, BlockPos center) {
        float radius;
        Vec3 nextPos;
        double reach = ActiveIncubatorBlockEntity.maxTentacleReach();
        double distSqFromCenter = cursor.pos.distanceToSqr(Vec3.atCenterOf(center));
        if (distSqFromCenter > reach * reach) {
            cursor.currentStep = cursor.totalLength;
            return;
        }
        // 0.64 is 0.8 squared, so curl mode starts past 80% of the reach, for example beyond 24
        // blocks when the reach is 30. The length is then trimmed so at most 6 more steps remain.
        if (!cursor.curlMode && distSqFromCenter > reach * reach * 0.64) {
            cursor.curlMode = true;
            cursor.totalLength = Math.min(cursor.totalLength, cursor.currentStep + 6);
        }
        BlockPos posBlock = BlockPos.containing(cursor.pos);
        BlockState posState = level.getBlockState(posBlock);
        // When the cursor sits inside a solid block that is neither infection nor in the
        // replaceable tag, it rises to the first non-solid, non-lava block within 3 above. Failing
        // that, the tentacle ends.
        if (posState.isSolidRender() && !posState.is(ModBlocks.INFECTION_BLOCK.get()) && !posState.is(ModTags.Blocks.INFECTION_REPLACEABLE)) {
            boolean climbed = false;
            for (int dy = 1; dy <= 3; ++dy) {
                BlockPos test = posBlock.above(dy);
                BlockState testState = level.getBlockState(test);
                if (testState.isSolidRender() || testState.getFluidState().is(FluidTags.LAVA)) continue;
                cursor.pos = new Vec3(cursor.pos.x, test.getY() + 0.1, cursor.pos.z);
                climbed = true;
                break;
            }
            if (!climbed) {
                cursor.currentStep = cursor.totalLength;
                return;
            }
        }
        // The step count is raised before any move, so progress is between 1/totalLength and 1 for
        // the step being drawn.
        ++cursor.currentStep;
        double progress = (double)cursor.currentStep / (double)cursor.totalLength;
        if (cursor.pathType == 1) {
            // Type 1 bends by up to ±0.3 sideways along a sine of the step. Type 2 turns by a
            // constant 0.15 toward curlDir. The noise branch also drops any vertical part of the
            // direction.
            double wave = Math.sin(cursor.currentStep * 0.4) * 0.3;
            Vec3 perp = new Vec3(-cursor.direction.z, 0.0, cursor.direction.x).normalize();
            cursor.direction = cursor.direction.add(perp.scale(wave)).normalize();
        } else if (cursor.pathType == 2) {
            Vec3 perp = new Vec3(-cursor.direction.z, 0.0, cursor.direction.x).normalize();
            cursor.direction = cursor.direction.add(perp.scale(0.15 * cursor.curlDir)).normalize();
        } else {
            cursor.direction = this.applyNoise2D(cursor.direction, rand, 0.08f);
        }
        if (cursor.curlMode) {
            Vec3 perp = new Vec3(-cursor.direction.z, 0.0, cursor.direction.x).normalize();
            Vec3 toCenter = Vec3.atCenterOf(center).subtract(cursor.pos);
            double toCenterLenSq = toCenter.lengthSqr();
            if (toCenterLenSq > 1.0E-6) {
                toCenter = toCenter.scale(1.0 / Math.sqrt(toCenterLenSq));
            }
            // A curl blends the heading with a strong sideways turn and a pull toward the centre,
            // then damps vertical motion to 40%. The tentacle's tip therefore hooks back toward
            // the incubator with a thin radius of 0.7.
            Vec3 curled = cursor.direction.add(perp.scale(0.55 * cursor.curlDir)).add(toCenter.scale(0.35));
            curled = new Vec3(curled.x, curled.y * 0.4, curled.z);
            if (curled.lengthSqr() < 1.0E-6) {
                curled = cursor.direction;
            }
            cursor.direction = curled.normalize();
            radius = 0.7f;
            nextPos = cursor.pos.add(cursor.direction);
            // Without ground within 3 below, the curl flattens out and bridges across the gap.
            // Otherwise it snaps to the terrain height.
            boolean curlOverGap = !ActiveIncubatorBlockEntity.hasGroundBelow(level, nextPos, 3);
            if (curlOverGap) {
                cursor.direction = new Vec3(cursor.direction.x, 0.0, cursor.direction.z);
                double len = cursor.direction.length();
                if (len > 1.0E-6) {
                    cursor.direction = cursor.direction.scale(1.0 / len);
                }
                nextPos = cursor.pos.add(cursor.direction);
            } else {
                nextPos = this.adjustYToTerrain(level, nextPos);
            }
            // The finally block resets the bridging chance even if placement throws, so aerial
            // placement can never leak into later infection calls.
            try {
                if (curlOverGap) {
                    this.bridgeAerialChance = 1.0f;
                }
                this.infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            }
            finally {
                this.bridgeAerialChance = 0.0f;
            }
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
            cursor.trailBuilder.add(new TrailStep(BlockPos.containing(nextPos), radius));
            return;
        }
        Vec3 desiredNext = cursor.pos.add(cursor.direction);
        // Without ground within 3 blocks, the step bridges horizontally with radius 0.9 and aerial
        // placement enabled. Without ground within 30 blocks, the tentacle ends instead of
        // spanning a deep drop.
        boolean overGap = !ActiveIncubatorBlockEntity.hasGroundBelow(level, desiredNext, 3);
        if (overGap) {
            if (!ActiveIncubatorBlockEntity.hasGroundBelow(level, desiredNext, 30)) {
                cursor.currentStep = cursor.totalLength;
                return;
            }
            double flatLenSq = cursor.direction.x * cursor.direction.x + cursor.direction.z * cursor.direction.z;
            if (flatLenSq > 1.0E-6) {
                double invLen = 1.0 / Math.sqrt(flatLenSq);
                cursor.direction = new Vec3(cursor.direction.x * invLen, 0.0, cursor.direction.z * invLen);
            }
            radius = 0.9f;
            nextPos = cursor.pos.add(cursor.direction);
            try {
                this.bridgeAerialChance = 1.0f;
                this.infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            }
            finally {
                this.bridgeAerialChance = 0.0f;
            }
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
            cursor.trailBuilder.add(new TrailStep(BlockPos.containing(nextPos), radius));
            return;
        }
        // The radius tapers across the length. Over the first 15% it goes from 2.5 to 1.5, then
        // from 1.5 to 0.6 until 75%, and after that the step draws a single-block line. For
        // example, with a total of 30, step 3 gives progress 0.1 and radius about 1.83, while step
        // 12 gives progress 0.4 and radius 1.125.
        if (progress <= 0.15) {
            float localProgress = (float)(progress / 0.15);
            radius = 2.5f - localProgress * 1.0f;
            nextPos = cursor.pos.add(cursor.direction);
            nextPos = this.adjustYToTerrain(level, nextPos);
            // If the terrain-snapped target is still inside a solid obstacle, the tentacle ends
            // without infecting that step.
            if (ActiveIncubatorBlockEntity.isSolidObstacle(level, nextPos)) {
                cursor.currentStep = cursor.totalLength;
                return;
            }
            this.infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
            cursor.trailBuilder.add(new TrailStep(BlockPos.containing(nextPos), radius));
        } else if (progress <= 0.75) {
            float localProgress = (float)((progress - 0.15) / 0.6);
            radius = 1.5f - localProgress * 0.9f;
            nextPos = cursor.pos.add(cursor.direction);
            nextPos = this.adjustYToTerrain(level, nextPos);
            if (ActiveIncubatorBlockEntity.isSolidObstacle(level, nextPos)) {
                cursor.currentStep = cursor.totalLength;
                return;
            }
            this.infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
            cursor.trailBuilder.add(new TrailStep(BlockPos.containing(nextPos), radius));
        } else {
            nextPos = cursor.pos.add(cursor.direction);
            nextPos = this.adjustYToTerrain(level, nextPos);
            if (ActiveIncubatorBlockEntity.isSolidObstacle(level, nextPos)) {
                cursor.currentStep = cursor.totalLength;
                return;
            }
            // The thin tail draws only a block line and records a nominal radius of 0.5 for the
            // trail.
            this.drawBresenhamLine(level, BlockPos.containing(cursor.previousPos), BlockPos.containing(nextPos), rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
            cursor.trailBuilder.add(new TrailStep(BlockPos.containing(nextPos), 0.5f));
        }
    }

    /**
     * Uses the same blocking test as the climb check: a solid block that is not infection and not
     * in the replaceable tag.
     */
    private static boolean isSolidObstacle(ServerLevel level, Vec3 pos) {
        BlockPos pb = BlockPos.containing(pos);
        BlockState ps = level.getBlockState(pb);
        return ps.isSolidRender() && !ps.is(ModBlocks.INFECTION_BLOCK.get()) && !ps.is(ModTags.Blocks.INFECTION_REPLACEABLE);
    }

    /**
     * Checks depth plus 1 blocks, starting with the block containing pos and going down. For
     * example, a depth of 3 tests four blocks.
     */
    private static boolean hasGroundBelow(ServerLevel level, Vec3 pos, int depth) {
        int x = (int)Math.floor(pos.x);
        int z = (int)Math.floor(pos.z);
        int yTop = (int)Math.floor(pos.y);
        BlockPos.MutableBlockPos check = new BlockPos.MutableBlockPos();
        for (int dy = 0; dy <= depth; ++dy) {
            check.set(x, yTop - dy, z);
            BlockState s = level.getBlockState(check);
            if (!s.isSolidRender()) continue;
            return true;
        }
        return false;
    }

    /**
     * Shifts x and z each by up to half the intensity in either direction, drops y, and
     * renormalises. The result is always horizontal.
     */
    private Vec3 applyNoise2D(Vec3 dir, RandomSource rand, float intensity) {
        double nx = dir.x + (rand.nextFloat() - 0.5) * intensity;
        double nz = dir.z + (rand.nextFloat() - 0.5) * intensity;
        return new Vec3(nx, 0.0, nz).normalize();
    }

    /**
     * Searches from 2 blocks above to 2 below for the topmost spot that is open and not lava, with
     * solid ground or a replaceable-tagged block beneath it. It returns that block's Y plus 0.1 so
     * the position falls inside it, or the original position if nothing fits.
     */
    private Vec3 adjustYToTerrain(ServerLevel level, Vec3 currentPos) {
        BlockPos pos = BlockPos.containing(currentPos);
        long xzKey = ActiveIncubatorBlockEntity.packXZ(pos.getX(), pos.getZ());
        Integer cachedY = this.terrainYCache.get(xzKey);
        int startOffset = 2;
        int endOffset = -2;
        if (cachedY != null) {
            // With a cached Y, the window is clipped to within 2 of the cached height. For
            // example, a cached height 2 above gives offsets 2 down to 0. A cached height 5 above
            // gives a start of 2 and an end of 3, so the loop does not run and the position is
            // returned unchanged.
            int delta = cachedY - pos.getY();
            startOffset = Math.min(2, delta + 2);
            endOffset = Math.max(-2, delta - 2);
        }
        for (int y = startOffset; y >= endOffset; --y) {
            BlockPos check = pos.above(y);
            BlockState state = level.getBlockState(check);
            if (state.getFluidState().is(FluidTags.LAVA)) continue;
            BlockState below = level.getBlockState(check.below());
            boolean isReplaceableOrAir = state.isAir() || state.canBeReplaced() || state.is(ModTags.Blocks.INFECTION_REPLACEABLE) || state.getFluidState().isSourceOfType(Fluids.WATER);
            boolean isSolidBelow = below.isSolidRender() || below.is(ModTags.Blocks.INFECTION_REPLACEABLE);
            if (!isReplaceableOrAir || !isSolidBelow) continue;
            this.terrainYCache.put(xzKey, check.getY());
            return new Vec3(currentPos.x, check.getY() + 0.1, currentPos.z);
        }
        return currentPos;
    }

    /**
     * Puts x in the low 32 bits, masked so a negative x does not fill the high half, and z in the
     * high 32 bits. For example, x=-1 and z=2 give 0x00000002FFFFFFFF.
     */
    private static long packXZ(int x, int z) {
        return (long)x & 0xFFFFFFFFL | (long)z << 32;
    }

    /**
     * Infects every block whose centre lies within radius of the segment from start to end, giving
     * a capsule shape. The search box is the two endpoint blocks expanded by ceil(radius), for
     * example by 2 blocks when the radius is 1.5. Radii of 0.6 or less fall back to a block line.
     */
    private void infectSweptSphere(ServerLevel level, Vec3 start, Vec3 end, float radius, RandomSource rand) {
        if (radius <= 0.6f) {
            this.drawBresenhamLine(level, BlockPos.containing(start), BlockPos.containing(end), rand);
            return;
        }
        int r = (int)Math.ceil(radius);
        BlockPos startPos = BlockPos.containing(start);
        BlockPos endPos = BlockPos.containing(end);
        BlockPos min = new BlockPos(Math.min(startPos.getX(), endPos.getX()) - r, Math.min(startPos.getY(), endPos.getY()) - r, Math.min(startPos.getZ(), endPos.getZ()) - r);
        BlockPos max = new BlockPos(Math.max(startPos.getX(), endPos.getX()) + r, Math.max(startPos.getY(), endPos.getY()) + r, Math.max(startPos.getZ(), endPos.getZ()) + r);
        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            if (!(this.distToSegment(new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5), start, end) <= radius)) continue;
            this.tryInfectBlock(level, p.immutable(), rand);
        }
    }

    /**
     * Projects p onto the segment, clamps the parameter to the segment's ends, and measures to
     * that point. When the two ends coincide, it measures to a.
     */
    private double distToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.subtract(a);
        double abLenSq = ab.dot(ab);
        if (abLenSq < 1.0E-9) {
            return p.distanceTo(a);
        }
        Vec3 ap = p.subtract(a);
        double t = ap.dot(ab) / abLenSq;
        t = Math.max(0.0, Math.min(1.0, t));
        Vec3 c = a.add(ab.scale(t));
        return p.distanceTo(c);
    }

    /**
     * Runs a 3D Bresenham walk along whichever axis changes most. It infects the current cell
     * before each step and the end cell after the loop, so when start equals end only the end cell
     * is touched.
     */
    private void drawBresenhamLine(ServerLevel level, BlockPos start, BlockPos end, RandomSource rand) {
        int x1 = start.getX();
        int y1 = start.getY();
        int z1 = start.getZ();
        int x2 = end.getX();
        int y2 = end.getY();
        int z2 = end.getZ();
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int dz = Math.abs(z2 - z1);
        int xs = x1 < x2 ? 1 : -1;
        int ys = y1 < y2 ? 1 : -1;
        int zs = z1 < z2 ? 1 : -1;
        if (dx >= dy && dx >= dz) {
            int p1 = 2 * dy - dx;
            int p2 = 2 * dz - dx;
            while (x1 != x2) {
                this.tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                x1 += xs;
                if (p1 >= 0) {
                    y1 += ys;
                    p1 -= 2 * dx;
                }
                if (p2 >= 0) {
                    z1 += zs;
                    p2 -= 2 * dx;
                }
                p1 += 2 * dy;
                p2 += 2 * dz;
            }
        } else if (dy >= dx && dy >= dz) {
            int p1 = 2 * dx - dy;
            int p2 = 2 * dz - dy;
            while (y1 != y2) {
                this.tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                y1 += ys;
                if (p1 >= 0) {
                    x1 += xs;
                    p1 -= 2 * dy;
                }
                if (p2 >= 0) {
                    z1 += zs;
                    p2 -= 2 * dy;
                }
                p1 += 2 * dx;
                p2 += 2 * dz;
            }
        } else {
            int p1 = 2 * dy - dz;
            int p2 = 2 * dx - dz;
            while (z1 != z2) {
                this.tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                z1 += zs;
                if (p1 >= 0) {
                    y1 += ys;
                    p1 -= 2 * dz;
                }
                if (p2 >= 0) {
                    x1 += xs;
                    p2 -= 2 * dz;
                }
                p1 += 2 * dy;
                p2 += 2 * dx;
            }
        }
        this.tryInfectBlock(level, end, rand);
    }

    /**
     * Radii of 0.5 or less infect only the centre, which covers the radius-0 first step. For
     * larger radii, every cell in the ball is infected, except that cells in the outer 0.8 shell
     * are kept with only 60% chance to roughen the edge. For example, with radius 3, a cell at
     * distance 2.5 is past 2.2 and is kept 60% of the time.
     */
    private void infectOrganicSphere(ServerLevel level, BlockPos center, float radius, RandomSource rand) {
        if (radius <= 0.5f) {
            this.tryInfectBlock(level, center, rand);
            return;
        }
        int r = (int)Math.ceil(radius);
        for (int x = -r; x <= r; ++x) {
            for (int y = -r; y <= r; ++y) {
                for (int z = -r; z <= r; ++z) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    if (!(dist <= radius) || dist > radius - 0.8f && rand.nextFloat() > 0.6f) continue;
                    this.tryInfectBlock(level, center.offset(x, y, z), rand);
                }
            }
        }
    }

    /**
     * Lava and existing infection or incubator blocks are left alone. Blocks in the replaceable
     * tag become infection blocks with decorations, other solid blocks get vines on their open
     * faces, and open space is filled only while bridging.
     */
    private void tryInfectBlock(ServerLevel level, BlockPos target, RandomSource rand) {
        BlockState state = level.getBlockState(target);
        if (state.getFluidState().is(FluidTags.LAVA)) {
            return;
        }
        if (state.is(ModBlocks.INFECTION_BLOCK.get()) || state.is(ModBlocks.ACTIVE_INCUBATOR.get())) {
            return;
        }
        if (state.is(ModTags.Blocks.INFECTION_REPLACEABLE)) {
            // The block is recorded before the vegetation above it is broken. Both the original
            // state and any captured plant are then handed to the new InfectionBlockEntity.
            level.setBlock(target, ModBlocks.INFECTION_BLOCK.get().defaultBlockState(), 18);
            this.infectedPositions.add(target.immutable());
            BlockState capturedAbove = this.breakVegetation(level, target.above(), rand);
            if (level.getBlockEntity(target) instanceof InfectionBlockEntity ibe) {
                ibe.setOriginalState(state);
                if (capturedAbove != null) {
                    ibe.setOriginalAboveState(capturedAbove);
                }
            }
            this.spawnInfectionParticles(level, target);
            BlockPos abovePos = target.above();
            BlockState aboveState = level.getBlockState(abovePos);
            // There is a 25% chance of downward spores above unless one of our vines is already
            // there. The block is then re-read so the 8% grass roll sees whether the spores took
            // the spot.
            boolean aboveIsOurVine = aboveState.is(ModBlocks.INFECTION_VINE.get());
            if (!aboveIsOurVine && !aboveState.getFluidState().is(FluidTags.LAVA) && aboveState.canBeReplaced() && rand.nextFloat() < 0.25f) {
                BlockState sporeState = this.applyWaterlogging(level, abovePos, ModBlocks.INFECTION_SPORES.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true));
                level.setBlock(abovePos, sporeState, 18);
            }
            BlockState aboveAfter = level.getBlockState(abovePos);
            if (!aboveAfter.getFluidState().is(FluidTags.LAVA) && aboveAfter.canBeReplaced() && rand.nextFloat() < 0.08f) {
                BlockState grassState = this.applyWaterlogging(level, abovePos, ModBlocks.SHORT_INFECTION_GRASS.get().defaultBlockState().setValue(ShortInfectionGrassBlock.HANGING, false));
                level.setBlock(abovePos, grassState, 18);
            }
            BlockPos below = target.below();
            BlockState belowState = level.getBlockState(below);
            // There is a 35% chance of a hanging vine below. The block is re-read before the 5%
            // roll for hanging short grass, in the same way as above.
            if (!belowState.getFluidState().is(FluidTags.LAVA) && belowState.canBeReplaced() && rand.nextFloat() < 0.35f) {
                BlockState hangingVineState = this.applyWaterlogging(level, below, ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState());
                level.setBlock(below, hangingVineState, 18);
            }
            BlockState belowAfter = level.getBlockState(below);
            if (!belowAfter.getFluidState().is(FluidTags.LAVA) && belowAfter.canBeReplaced() && rand.nextFloat() < 0.05f) {
                BlockState hangingGrassState = this.applyWaterlogging(level, below, ModBlocks.SHORT_INFECTION_GRASS.get().defaultBlockState().setValue(ShortInfectionGrassBlock.HANGING, true));
                level.setBlock(below, hangingGrassState, 18);
                return;
            }
            return;
        }
        // Each open, non-lava neighbour of a solid block gets a vine attached to that block's
        // face. The one below has a 20% chance of a hanging vine instead. Particles appear only if
        // something was placed.
        if (state.isSolidRender()) {
            boolean placedVine = false;
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = target.relative(dir);
                BlockState airState = level.getBlockState(neighborPos);
                if (airState.getFluidState().is(FluidTags.LAVA) || !airState.canBeReplaced()) continue;
                if (dir == Direction.DOWN && rand.nextFloat() < 0.2f) {
                    BlockState hangingVine = this.applyWaterlogging(level, neighborPos, ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState());
                    level.setBlock(neighborPos, hangingVine, 18);
                } else {
                    BlockState vineState = this.applyWaterlogging(level, neighborPos, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(dir.getOpposite()), true));
                    level.setBlock(neighborPos, vineState, 18);
                }
                placedVine = true;
            }
            if (placedVine) {
                this.spawnInfectionParticles(level, target);
            }
        } else {
            // Aerial placement needs bridging to be active, a block that is open and not water,
            // and a block that does not already hold our vines or spores.
            if (!(this.bridgeAerialChance > 0.0f && (state.isAir() || state.canBeReplaced()) && !state.getFluidState().is(FluidTags.WATER) && !state.is(ModBlocks.INFECTION_VINE.get()) && !state.is(ModBlocks.INFECTION_SPORES.get()) && !state.is(ModBlocks.INFECTION_HANGING_VINE.get()))) {
                return;
            }
            if (!(rand.nextFloat() < this.bridgeAerialChance)) {
                return;
            }
            // An aerial bridge block needs a face or horizontal-diagonal neighbour to hold on to
            boolean hasAnchor = false;
            for (Direction dir : Direction.values()) {
                BlockPos n = target.relative(dir);
                BlockState ns = level.getBlockState(n);
                if (!ns.is(ModBlocks.INFECTION_BLOCK.get()) && !ns.isSolidRender()) continue;
                hasAnchor = true;
                break;
            }
            if (!hasAnchor) {
                int[][] xzDiag = new int[][]{{-1, -1}, {-1, 1}, {1, -1}, {1, 1}};
                for (int[] d : xzDiag) {
                    BlockPos n = target.offset(d[0], 0, d[1]);
                    BlockState ns = level.getBlockState(n);
                    if (!ns.is(ModBlocks.INFECTION_BLOCK.get()) && !ns.isSolidRender()) continue;
                    hasAnchor = true;
                    break;
                }
            }
            if (!hasAnchor) {
                return;
            }
            // The original state is recorded as air for aerial infection blocks.
            level.setBlock(target, ModBlocks.INFECTION_BLOCK.get().defaultBlockState(), 18);
            this.infectedPositions.add(target.immutable());
            if (level.getBlockEntity(target) instanceof InfectionBlockEntity ibe) {
                ibe.setOriginalState(Blocks.AIR.defaultBlockState());
            }
            this.spawnInfectionParticles(level, target);
            BlockPos vAbove = target.above();
            BlockState vAboveState = level.getBlockState(vAbove);
            // The spores above and the vine below are only placed into plain air, at 30% and 40%,
            // so no waterlogging is needed there.
            if (vAboveState.isAir() && rand.nextFloat() < 0.3f) {
                BlockState sporeState = this.applyWaterlogging(level, vAbove, ModBlocks.INFECTION_SPORES.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true));
                level.setBlock(vAbove, sporeState, 18);
            }
            BlockPos vBelow = target.below();
            BlockState vBelowState = level.getBlockState(vBelow);
            if (vBelowState.isAir() && rand.nextFloat() < 0.4f) {
                level.setBlock(vBelow, ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState(), 18);
            }
            // There is a 15% chance of a vine on one random horizontal side, if that side is air,
            // attached back toward this block.
            if (rand.nextFloat() < 0.15f) {
                Direction[] horiz = Direction.Plane.HORIZONTAL.stream().toArray(Direction[]::new);
                Direction sideDir = horiz[rand.nextInt(horiz.length)];
                BlockPos sidePos = target.relative(sideDir);
                BlockState sideState = level.getBlockState(sidePos);
                if (sideState.isAir()) {
                    BlockState lateralVine = ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(sideDir.getOpposite()), true);
                    level.setBlock(sidePos, lateralVine, 18);
                }
            }
        }
    }

    /**
     * Sets the waterlogged property, when the state has one, only if the position holds a water
     * source. Flowing water has a different fluid type and leaves it false.
     */
    private BlockState applyWaterlogging(LevelAccessor level, BlockPos pos, BlockState state) {
        if (state.hasProperty(BlockStateProperties.WATERLOGGED)) {
            return state.setValue(BlockStateProperties.WATERLOGGED, level.getFluidState(pos).getType() == Fluids.WATER);
        }
        return state;
    }

    /**
     * Sends 3 ash and 2 warped spore particles at the block centre to nearby clients.
     */
    private void spawnInfectionParticles(ServerLevel level, BlockPos pos) {
        level.sendParticles(ParticleTypes.ASH, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3, 0.3, 0.3, 0.3, 0.02);
        level.sendParticles(ParticleTypes.WARPED_SPORE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 2, 0.3, 0.3, 0.3, 0.01);
    }

    /**
     * Acts only on short or tall grass, ferns, and flower-tagged blocks, and returns null for
     * anything else. It clears the upper half of a two-block plant, replaces the plant with
     * persistent short grass (30%) or a persistent floor vine, and returns the state it replaced.
     */
    private BlockState breakVegetation(ServerLevel level, BlockPos pos, RandomSource rand) {
        BlockPos upperPos;
        BlockState replacement;
        BlockState state = level.getBlockState(pos);
        boolean isGrassLike = state.is(Blocks.SHORT_GRASS) || state.is(Blocks.TALL_GRASS) || state.is(Blocks.FERN) || state.is(Blocks.LARGE_FERN);
        boolean isFlower = state.is(BlockTags.FLOWERS);
        if (!isGrassLike && !isFlower) {
            return null;
        }
        if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF) && level.getBlockState(upperPos = pos.above()).is(state.getBlock())) {
            level.setBlock(upperPos, Blocks.AIR.defaultBlockState(), 18);
        }
        if (rand.nextFloat() < 0.3f) {
            replacement = this.applyWaterlogging(level, pos, ModBlocks.SHORT_INFECTION_GRASS.get().defaultBlockState().setValue(ShortInfectionGrassBlock.PERSISTENT, true).setValue(ShortInfectionGrassBlock.HANGING, false));
        } else {
            replacement = this.applyWaterlogging(level, pos, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(InfectionVineBlock.PERSISTENT, true).setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true));
        }
        level.setBlock(pos, replacement, 18);
        return state;
    }

    /**
     * Writes every persistent field into one IncubatorData compound. The pulse cooldown, search
     * box, terrain cache and each cursor's curl mode are not saved. Curl mode is recomputed on the
     * next step from the distance check.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        CompoundTag tag = new CompoundTag();
        tag.putInt("TickCounter", this.tickCounter);
        tag.putInt("SuccessfulSpawnTotal", this.successfulSpawnTotal);
        tag.putInt("InfectionPhase", this.infectionPhase);
        tag.putInt("CurrentBlobRadius", this.currentBlobRadius);
        tag.putInt("TentaclesToSpawn", this.tentaclesToSpawn);
        tag.putInt("TicksUntilNextTentacle", this.ticksUntilNextTentacle);
        tag.putInt("GrassSpawnBudget", this.grassSpawnBudget);
        // Infected positions are flattened into x, y, z triples, so the array length is three
        // times the set size.
        int[] infectedFlat = new int[this.infectedPositions.size() * 3];
        int idx = 0;
        for (BlockPos p : this.infectedPositions) {
            infectedFlat[idx++] = p.getX();
            infectedFlat[idx++] = p.getY();
            infectedFlat[idx++] = p.getZ();
        }
        tag.putIntArray("InfectedPositionsV2", infectedFlat);
        ListTag allocatedDirsTag = new ListTag();
        for (Vec3 vec : this.allocatedDirections) {
            CompoundTag vTag = new CompoundTag();
            vTag.putDouble("X", vec.x);
            vTag.putDouble("Y", vec.y);
            vTag.putDouble("Z", vec.z);
            allocatedDirsTag.add(vTag);
        }
        tag.put("AllocatedDirections", allocatedDirsTag);
        ListTag tentaclesTag = new ListTag();
        for (TentacleCursor cursor : this.activeTentacles) {
            CompoundTag cTag = new CompoundTag();
            cTag.putDouble("PosX", cursor.pos.x);
            cTag.putDouble("PosY", cursor.pos.y);
            cTag.putDouble("PosZ", cursor.pos.z);
            cTag.putDouble("PrevX", cursor.previousPos.x);
            cTag.putDouble("PrevY", cursor.previousPos.y);
            cTag.putDouble("PrevZ", cursor.previousPos.z);
            cTag.putDouble("DirX", cursor.direction.x);
            cTag.putDouble("DirY", cursor.direction.y);
            cTag.putDouble("DirZ", cursor.direction.z);
            cTag.putInt("TotalLength", cursor.totalLength);
            cTag.putInt("CurrentStep", cursor.currentStep);
            cTag.putInt("PathType", cursor.pathType);
            cTag.putInt("Speed", cursor.speed);
            cTag.putFloat("CurlDir", cursor.curlDir);
            cTag.putIntArray("TrailBuilderV2", ActiveIncubatorBlockEntity.trailStepsToIntArray(cursor.trailBuilder));
            tentaclesTag.add(cTag);
        }
        tag.put("ActiveTentacles", tentaclesTag);
        ListTag trailsTag = new ListTag();
        for (TentacleTrail trail : this.tentacleTrails) {
            CompoundTag tTag = new CompoundTag();
            // The launch tick is saved with each trail so pulse timing survives a reload and
            // reaches clients in the update tag.
            tTag.putLong("LaunchTick", trail.launchTick);
            tTag.putIntArray("StepsV2", ActiveIncubatorBlockEntity.trailStepsToIntArray(trail.steps));
            trailsTag.add(tTag);
        }
        tag.put("TentacleTrails", trailsTag);
        output.store("IncubatorData", CompoundTag.CODEC, tag);
    }

    /**
     * Packs each step into four ints: x, y, z, and the radius as raw float bits, so the radius
     * round-trips exactly.
     */
    private static int[] trailStepsToIntArray(List<TrailStep> steps) {
        int[] out = new int[steps.size() * 4];
        int i = 0;
        for (TrailStep step : steps) {
            out[i++] = step.pos.getX();
            out[i++] = step.pos.getY();
            out[i++] = step.pos.getZ();
            out[i++] = Float.floatToRawIntBits(step.radius);
        }
        return out;
    }

    /**
     * Reads whole groups of four and ignores any trailing partial group.
     */
    private static void readTrailStepsFromIntArray(int[] arr, List<TrailStep> out) {
        for (int i = 0; i + 3 < arr.length; i += 4) {
            out.add(new TrailStep(new BlockPos(arr[i], arr[i + 1], arr[i + 2]), Float.intBitsToFloat(arr[i + 3])));
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing compound becomes an empty tag, so every field falls back to its default.
        CompoundTag tag = input.read("IncubatorData", CompoundTag.CODEC).orElseGet(CompoundTag::new);
        this.tickCounter = tag.getIntOr("TickCounter", 0);
        this.successfulSpawnTotal = tag.getIntOr("SuccessfulSpawnTotal", 0);
        this.infectionPhase = tag.getIntOr("InfectionPhase", 0);
        this.currentBlobRadius = tag.getIntOr("CurrentBlobRadius", 0);
        this.tentaclesToSpawn = tag.getIntOr("TentaclesToSpawn", 0);
        this.ticksUntilNextTentacle = tag.getIntOr("TicksUntilNextTentacle", 0);
        // The grass budget is only overwritten when the key is present. Otherwise it keeps its
        // current value, which is -1 on a fresh entity.
        if (tag.contains("GrassSpawnBudget")) {
            this.grassSpawnBudget = tag.getIntOr("GrassSpawnBudget", this.grassSpawnBudget);
        }
        this.infectedPositions.clear();
        tag.getIntArray("InfectedPositionsV2").ifPresent(arr -> {
            for (int i = 0; i + 2 < arr.length; i += 3) {
                this.infectedPositions.add(new BlockPos(arr[i], arr[i + 1], arr[i + 2]));
            }
        });
        this.allocatedDirections.clear();
        for (Tag t : tag.getListOrEmpty("AllocatedDirections")) {
            if (!(t instanceof CompoundTag)) continue;
            CompoundTag vTag = (CompoundTag)t;
            this.allocatedDirections.add(new Vec3(vTag.getDoubleOr("X", 0.0), vTag.getDoubleOr("Y", 0.0), vTag.getDoubleOr("Z", 0.0)));
        }
        this.activeTentacles.clear();
        for (Tag t : tag.getListOrEmpty("ActiveTentacles")) {
            if (!(t instanceof CompoundTag)) continue;
            CompoundTag cTag = (CompoundTag)t;
            Vec3 pos = new Vec3(cTag.getDoubleOr("PosX", 0.0), cTag.getDoubleOr("PosY", 0.0), cTag.getDoubleOr("PosZ", 0.0));
            Vec3 prev = new Vec3(cTag.getDoubleOr("PrevX", 0.0), cTag.getDoubleOr("PrevY", 0.0), cTag.getDoubleOr("PrevZ", 0.0));
            Vec3 dir = new Vec3(cTag.getDoubleOr("DirX", 0.0), cTag.getDoubleOr("DirY", 0.0), cTag.getDoubleOr("DirZ", 0.0));
            TentacleCursor cursor = new TentacleCursor(pos, dir, cTag.getIntOr("TotalLength", 0), cTag.getIntOr("PathType", 0), cTag.getIntOr("Speed", 0), cTag.getFloatOr("CurlDir", 0.0f));
            // The constructor sets the previous position to the current one and the step to 0, so
            // both are restored from the tag afterwards.
            cursor.previousPos = prev;
            cursor.currentStep = cTag.getIntOr("CurrentStep", 0);
            cTag.getIntArray("TrailBuilderV2").ifPresent(arr -> ActiveIncubatorBlockEntity.readTrailStepsFromIntArray(arr, cursor.trailBuilder));
            this.activeTentacles.add(cursor);
        }
        this.tentacleTrails.clear();
        for (Tag t : tag.getListOrEmpty("TentacleTrails")) {
            if (!(t instanceof CompoundTag)) continue;
            CompoundTag tTag = (CompoundTag)t;
            ArrayList<TrailStep> steps = new ArrayList<TrailStep>();
            tTag.getIntArray("StepsV2").ifPresent(arr -> ActiveIncubatorBlockEntity.readTrailStepsFromIntArray(arr, steps));
            TentacleTrail trail = new TentacleTrail(steps);
            trail.launchTick = tTag.getLongOr("LaunchTick", 0L);
            this.tentacleTrails.add(trail);
        }
    }

    /**
     * Sends a block entity data packet built from getUpdateTag.
     */
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Clients receive the full custom data, including every trail and its launch tick.
     */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveCustomOnly(registries);
    }

    /**
     * Mutable walk state of one tentacle. previousPos is where the current swept segment starts,
     * and trailBuilder collects one step for each completed move.
     */
    private static class TentacleCursor {
        Vec3 pos;
        Vec3 previousPos;
        Vec3 direction;
        int totalLength;
        int currentStep;
        int pathType;
        int speed;
        float curlDir;
        boolean curlMode = false;
        final List<TrailStep> trailBuilder = new ArrayList<>();

        TentacleCursor(Vec3 pos, Vec3 direction, int totalLength, int pathType, int speed, float curlDir) {
            this.pos = pos;
            this.previousPos = pos;
            this.direction = direction;
            this.totalLength = totalLength;
            this.currentStep = 0;
            this.pathType = pathType;
            this.speed = speed;
            this.curlDir = curlDir;
        }

        /**
         * Other code ends a cursor early by setting currentStep to totalLength, so this check also
         * covers those forced stops.
         */
        boolean isFinished() {
            return this.currentStep >= this.totalLength;
        }
    }

    /**
     * One recorded trail point: the block reached and the radius drawn there.
     */
    public static class TrailStep {
        public final BlockPos pos;
        public final float radius;

        public TrailStep(BlockPos pos, float radius) {
            this.pos = pos;
            this.radius = radius;
        }
    }

    /**
     * A launch tick of -1 means the trail has never been pulsed. The steps list is stored as
     * passed in.
     */
    public static class TentacleTrail {
        public final List<TrailStep> steps;
        public long launchTick = -1L;

        public TentacleTrail(List<TrailStep> steps) {
            this.steps = steps;
        }
    }

    /**
     * Returns the live list, not a copy, so any change made through it alters the state that is
     * saved and sent to clients.
     */
    public List<TentacleTrail> getTentacleTrails() {
        return this.tentacleTrails;
    }
}
