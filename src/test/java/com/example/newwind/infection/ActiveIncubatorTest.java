/*
 * Runs an active incubator on a built dirt-and-grass field. It checks how infection spreads from a
 * blob to tentacles, decoration and grass, how light slows or stops the spread, which undead mobs
 * spawn and how many, and that the block entity's data survives a save and load. Each test builds
 * its own level with field or spawnField and then writes NewWindConfigCache's static incubator
 * values directly, after the level start has reloaded the config. The instance fields capture
 * those values, and restoreConfig writes them back after each test so later tests start from the
 * same settings. positionsOf scans the level's filled positions for one block, and spawned finds
 * mobs tagged incubator_spawn near the incubator.
 */
package com.example.newwind.infection;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.config.NewWindConfigCache;
import com.example.newwind.registry.ModBlocks;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ActiveIncubatorTest {
    /**
     * The incubator sits one block above the grass layer at y 63.
     */
    private static final BlockPos INCUBATOR = new BlockPos(0, 64, 0);
    /**
     * Read when the test instance is created; JUnit makes a new instance for each test method, so
     * these hold the values in force before that test.
     */
    private final int spawnInterval = NewWindConfigCache.incubatorSpawnInterval, spreadInterval = NewWindConfigCache.incubatorSpreadInterval, mobCap = NewWindConfigCache.incubatorMobCap, blobRadius = NewWindConfigCache.incubatorMaxBlobRadius;
    private final float spawnChance = NewWindConfigCache.incubatorSpawnChance;
    private final double reach = NewWindConfigCache.incubatorMaxTentacleReach;

    @AfterEach
    void restoreConfig() {
        NewWindConfigCache.incubatorSpawnInterval = spawnInterval;
        NewWindConfigCache.incubatorSpreadInterval = spreadInterval;
        NewWindConfigCache.incubatorMobCap = mobCap;
        NewWindConfigCache.incubatorMaxBlobRadius = blobRadius;
        NewWindConfigCache.incubatorSpawnChance = spawnChance;
        NewWindConfigCache.incubatorMaxTentacleReach = reach;
    }

    // A fresh night-time level (its start reloads the config): dirt under a grass layer at y 63 and an active incubator on top.
    private static ServerLevel field(int half) {
        // randomTickSpeed 0 keeps random ticks from changing blocks, and day time 18000 is
        // midnight, so the sky gives no daylight.
        ServerLevel level = Launcher.start(Dist.DEDICATED_SERVER).level;
        level.randomTickSpeed = 0;
        level.setDayTime(18000);
        // Fills a square of side 2 * half + 1 (half 4 gives 9x9) from y 60 to 63; flag 18 combines
        // sending to clients (2) with skipping neighbour shape updates (16).
        for (int x = -half; x <= half; x++)
            for (int z = -half; z <= half; z++)
                for (int y = 60; y <= 63; y++) level.setBlock(new BlockPos(x, y, z), (y == 63 ? Blocks.GRASS_BLOCK : Blocks.DIRT).defaultBlockState(), 18);
        level.setBlockAndUpdate(INCUBATOR, ModBlocks.ACTIVE_INCUBATOR.get().defaultBlockState());
        return level;
    }

    private static List<BlockPos> positionsOf(ServerLevel level, Block block) {
        // Only positions the level has filled are searched, and the result is a new mutable list.
        return level.filledPositionsStandIn().stream().filter(p -> level.getBlockState(p).is(block)).collect(Collectors.toList());
    }

    private static double horizontal(BlockPos p) {
        // Distance from the incubator's column at x 0, z 0, ignoring height; the products are
        // taken as doubles so they cannot overflow an int.
        return Math.sqrt((double) p.getX() * p.getX() + (double) p.getZ() * p.getZ());
    }

    @Test
    void growsBlobTentaclesThenDecorationAndGrassAndSyncsPulses() {
        // A 49x49 field with spreading every tick, a blob radius of 3 and a tentacle reach of 16.
        ServerLevel level = field(24);
        NewWindConfigCache.incubatorSpreadInterval = 1;
        NewWindConfigCache.incubatorMaxBlobRadius = 3;
        NewWindConfigCache.incubatorMaxTentacleReach = 16;
        // A two-block tall grass is placed on the grass at (1, 63, 1) without neighbour updates,
        // so both halves stay until the infection eats the plant.
        BlockPos tallGrass = new BlockPos(1, 64, 1);
        level.setBlock(tallGrass, Blocks.TALL_GRASS.defaultBlockState(), 18);
        level.setBlock(tallGrass.above(), Blocks.TALL_GRASS.defaultBlockState().setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), 18);

        // Ticks in steps of 50 until the first infection grass appears, which comes after the
        // blob, the tentacles and the decoration, with at most 20000 ticks.
        for (int t = 0; t < 20000 && positionsOf(level, ModBlocks.INFECTION_GRASS.get()).isEmpty(); t += 50) level.tick(50);

        // The blob: the ground under and next to the incubator became infection blocks that remember it.
        for (BlockPos p : List.of(new BlockPos(0, 63, 0), new BlockPos(1, 63, 0), new BlockPos(0, 62, 0))) {
            assertTrue(level.getBlockState(p).is(ModBlocks.INFECTION_BLOCK.get()), "blob at " + p);
        }
        // The infection block entity remembers the grass block it replaced and the tall grass that
        // stood above it.
        InfectionBlockEntity under = (InfectionBlockEntity) level.getBlockEntity(new BlockPos(1, 63, 1));
        assertTrue(under.getOriginalState().is(Blocks.GRASS_BLOCK));
        assertTrue(under.getOriginalAboveState().is(Blocks.TALL_GRASS));
        assertFalse(level.getBlockState(tallGrass.above()).is(Blocks.TALL_GRASS), "the upper half of the eaten plant is gone");
        // Tentacles reach beyond the blob but never past the configured reach.
        List<BlockPos> infected = positionsOf(level, ModBlocks.INFECTION_BLOCK.get());
        // A tentacle must pass blob radius 3 plus 2 of margin, and nothing may pass reach 16 plus
        // 4 of margin.
        assertTrue(infected.stream().anyMatch(p -> horizontal(p) > 3 + 2), "a tentacle left the blob");
        assertTrue(infected.stream().allMatch(p -> horizontal(p) <= 16 + 4), "nothing past the reach");
        // Decoration: sprouts and border vines on infection ground; then a grass column on an infection block.
        assertFalse(positionsOf(level, ModBlocks.INFECTION_BRAMBLE_SPROUT.get()).isEmpty());
        // At least one vine has its down face set, so it lies on the infection ground below it.
        assertTrue(positionsOf(level, ModBlocks.INFECTION_VINE.get()).stream().anyMatch(p -> level.getBlockState(p).getValue(MultifaceBlock.getFaceProperty(Direction.DOWN))));
        BlockPos head = positionsOf(level, ModBlocks.INFECTION_GRASS.get()).get(0);
        // Walks down from the grass head through its plant stem to find the block it grows from.
        BlockPos foot = head.below();
        while (level.getBlockState(foot).is(ModBlocks.INFECTION_GRASS_PLANT.get())) foot = foot.below();
        assertTrue(level.getBlockState(foot).is(ModBlocks.INFECTION_BLOCK.get()));

        // Pulses push the finished trails, with their launch tick, to the client.
        ActiveIncubatorBlockEntity be = (ActiveIncubatorBlockEntity) level.getBlockEntity(INCUBATOR);
        assertFalse(be.getTentacleTrails().isEmpty());
        // Clears the recorded packets so the first one recorded after this is the pulse.
        level.sentPacketsStandIn.clear();
        // Ticks one at a time until a packet is sent, up to 200 ticks.
        for (int t = 0; t < 200 && level.sentPacketsStandIn.isEmpty(); t++) level.tick();
        ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) level.sentPacketsStandIn.get(0);
        assertEquals(INCUBATOR, packet.pos());
        // Loads the packet's tag into a new entity, as a client would, to compare trail counts and
        // step counts with the server's copy.
        ActiveIncubatorBlockEntity client = new ActiveIncubatorBlockEntity(INCUBATOR, level.getBlockState(INCUBATOR));
        client.loadCustomOnly(new TagValueInput(packet.tag()));
        assertEquals(be.getTentacleTrails().size(), client.getTentacleTrails().size());
        long now = level.getGameTime();
        // A trail sent in this pulse carries the current game time as its launch tick.
        assertTrue(client.getTentacleTrails().stream().anyMatch(t -> t.launchTick == now));
        assertEquals(be.getTentacleTrails().get(0).steps.size(), client.getTentacleTrails().get(0).steps.size());
    }

    @Test
    void hangsVineTipsUnderInfectedGround() {
        // A 9x9 field whose dirt ends at y 60, spreading every tick for 20 ticks.
        ServerLevel level = field(4);
        NewWindConfigCache.incubatorSpreadInterval = 1;
        level.tick(20);
        // The field ends at y 60, so infection reaching down there leaves open space below it.
        List<BlockPos> tips = positionsOf(level, ModBlocks.INFECTION_HANGING_VINE.get());
        assertFalse(tips.isEmpty());
        // Each hanging tip hangs directly under an infection block.
        assertTrue(tips.stream().allMatch(p -> level.getBlockState(p.above()).is(ModBlocks.INFECTION_BLOCK.get())));
    }

    @Test
    void brightLightStopsTheSpread() {
        ServerLevel level = field(8);
        NewWindConfigCache.incubatorSpreadInterval = 1;
        BlockPos ground = INCUBATOR.below();
        // At noon under open sky, 20 ticks leave the ground as grass.
        level.setDayTime(6000);
        level.tick(20);
        assertTrue(level.getBlockState(ground).is(Blocks.GRASS_BLOCK), "open sky at noon");
        level.setDayTime(18000);
        // A jack o'lantern right above the incubator stops the spread at night; once it is
        // removed, three ticks are enough for the ground to turn.
        level.setBlockAndUpdate(INCUBATOR.above(), Blocks.JACK_O_LANTERN.defaultBlockState());
        level.tick(20);
        assertTrue(level.getBlockState(ground).is(Blocks.GRASS_BLOCK), "block light 14 at night");
        level.setBlockAndUpdate(INCUBATOR.above(), Blocks.AIR.defaultBlockState());
        level.tick(3);
        assertTrue(level.getBlockState(ground).is(ModBlocks.INFECTION_BLOCK.get()), "dark night");

        // Block light 7 to 13 (a lantern four blocks up gives 11) halves the pace: two blob steps in 8 ticks, not four.
        level = field(8);
        NewWindConfigCache.incubatorSpreadInterval = 2;
        level.setBlockAndUpdate(INCUBATOR.above(4), Blocks.JACK_O_LANTERN.defaultBlockState());
        level.tick(8);
        // Reads CurrentBlobRadius from the saved IncubatorData compound, with 0 if absent, using
        // an empty registry lookup.
        CompoundTag saved = ((ActiveIncubatorBlockEntity) level.getBlockEntity(INCUBATOR)).saveCustomOnly(HolderLookup.Provider.create(java.util.stream.Stream.empty()));
        assertEquals(2, saved.getCompound("IncubatorData").orElseThrow().getIntOr("CurrentBlobRadius", 0));
    }

    // Infection floor all around the incubator, spawning every tick and never spreading.
    private static ServerLevel spawnField() {
        // Spawning every tick with certain success and a cap of 4; the spread interval is long
        // enough that no spreading happens during a test.
        ServerLevel level = field(4);
        NewWindConfigCache.incubatorSpawnInterval = 1;
        NewWindConfigCache.incubatorSpawnChance = 1.0f;
        NewWindConfigCache.incubatorSpreadInterval = 1_000_000;
        NewWindConfigCache.incubatorMobCap = 4;
        // A 5x5 infection floor centred under the incubator gives the mobs ground to stand on.
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(x, 63, z), ModBlocks.INFECTION_BLOCK.get().defaultBlockState(), 18);
        return level;
    }

    private static List<Mob> spawned(ServerLevel level) {
        // Counts only mobs tagged incubator_spawn in a box reaching 8 blocks out from the
        // incubator block.
        return level.getEntitiesOfClass(Mob.class, new AABB(INCUBATOR).inflate(8), m -> m.getTags().contains("incubator_spawn"));
    }

    @Test
    void spawnsZombiesHusksOrDrownedOnInfectionGroundUpToTheCap() {
        ServerLevel level = spawnField();
        level.tick();
        List<Mob> first = spawned(level);
        // One tick spawns one to three mobs, all zombies standing on infection ground.
        assertTrue(first.size() >= 1 && first.size() <= 3);
        for (Mob m : first) {
            assertSame(EntityType.ZOMBIE, m.getType());
            assertTrue(level.getBlockState(m.blockPosition().below()).is(ModBlocks.INFECTION_BLOCK.get()));
        }
        level.tick(40);
        int capped = spawned(level).size();
        // The bounds allow the last batch to go up to 2 over the cap of 4.
        assertTrue(capped >= 4 && capped <= 4 + 2, "stops at the cap: " + capped);

        level = spawnField();
        // With the desert biome set and no position given, every spawn is a husk.
        level.setBiomeStandIn(null, Biomes.DESERT);
        level.tick();
        assertTrue(spawned(level).stream().allMatch(m -> m.getType() == EntityType.HUSK) && !spawned(level).isEmpty());

        level = spawnField();
        // Water two deep over every floor block but the incubator's makes every spawn a drowned.
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++)
                if (x != 0 || z != 0) for (int y = 64; y <= 65; y++) level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 18);
        level.tick();
        assertTrue(spawned(level).stream().allMatch(m -> m.getType() == EntityType.DROWNED) && !spawned(level).isEmpty());
    }

    @Test
    void noSpawnsOnPeacefulOrUnderTheDaySky() {
        ServerLevel level = spawnField();
        // Forcing peaceful difficulty stops all spawning.
        level.getServer().setDifficulty(Difficulty.PEACEFUL, true);
        level.tick(20);
        assertTrue(spawned(level).isEmpty(), "peaceful");

        level = spawnField();
        level.setDayTime(6000);
        level.tick(20);
        assertTrue(spawned(level).isEmpty(), "open sky by day");
        // A stone roof six blocks above the incubator allows spawning by day.
        level.setBlockAndUpdate(INCUBATOR.above(6), Blocks.STONE.defaultBlockState());
        level.tick();
        assertFalse(spawned(level).isEmpty(), "a roof lets it spawn by day");

        level = spawnField();
        // Four zombies summoned by command at x 3, untagged, already fill the cap of 4.
        for (int z = 0; z < 4; z++) EntityType.ZOMBIE.spawn(level, new BlockPos(3, 64, z), net.minecraft.world.entity.EntitySpawnReason.COMMAND);
        level.tick(20);
        assertTrue(spawned(level).isEmpty(), "the cap counts every undead mob nearby");
    }

    @Test
    void dataSurvivesSaveAndLoad() {
        ServerLevel level = field(16);
        // Blob radius 2, reach 12 and 12 ticks at interval 1, so the save happens while tentacles
        // are under way.
        NewWindConfigCache.incubatorSpreadInterval = 1;
        NewWindConfigCache.incubatorMaxBlobRadius = 2;
        NewWindConfigCache.incubatorMaxTentacleReach = 12;
        level.tick(12);
        ActiveIncubatorBlockEntity be = (ActiveIncubatorBlockEntity) level.getBlockEntity(INCUBATOR);
        HolderLookup.Provider registries = HolderLookup.Provider.create(java.util.stream.Stream.empty());
        CompoundTag saved = be.saveCustomOnly(registries);
        Set<String> keys = saved.getCompound("IncubatorData").orElseThrow().keySet();
        // The saved compound must hold the phase, the blob radius, the infected positions, the
        // active tentacles and the trails.
        assertTrue(keys.containsAll(Set.of("InfectionPhase", "CurrentBlobRadius", "InfectedPositionsV2", "ActiveTentacles", "TentacleTrails")));

        ActiveIncubatorBlockEntity loaded = new ActiveIncubatorBlockEntity(INCUBATOR, level.getBlockState(INCUBATOR));
        loaded.loadCustomOnly(new TagValueInput(saved));
        // Saves the loaded copy again; infected positions are compared as sets, ignoring order,
        // and then removed from both so the remaining keys must match exactly.
        CompoundTag before = saved.getCompound("IncubatorData").orElseThrow(), after = loaded.saveCustomOnly(registries).getCompound("IncubatorData").orElseThrow();
        assertEquals(positions(before), positions(after));
        before.remove("InfectedPositionsV2");
        after.remove("InfectedPositionsV2");
        assertEquals(before, after);
        assertEquals(1, before.getIntOr("InfectionPhase", 0), "saved past the blob, with tentacles under way");
    }

    /**
     * Reads the int array as x, y, z triples; for example [1, 63, 0, 0, 62, 0] gives two
     * positions, and values that don't fill a last triple are ignored.
     */
    private static Set<BlockPos> positions(CompoundTag data) {
        int[] a = data.getIntArray("InfectedPositionsV2").orElseThrow();
        Set<BlockPos> out = new java.util.HashSet<>();
        for (int i = 0; i + 2 < a.length; i += 3) out.add(new BlockPos(a[i], a[i + 1], a[i + 2]));
        return out;
    }
}
