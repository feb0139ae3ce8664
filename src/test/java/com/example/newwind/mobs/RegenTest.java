/*
 * Tests the regeneration rework controlled by NewWindConfigCache.regenEnabled. It covers the
 * natural regeneration game rule set on level load by difficulty, damage to players scaled by
 * food, and a delayed heal whose delay depends on health, food and saturation and whose exhaustion
 * cost rises after a recent fight. It also checks that knockback follows only damage with a
 * hitting source. The flag is static and shared, so restore sets it back to true after every test,
 * including those that turn it off.
 */
package com.example.newwind.mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.config.NewWindConfigCache;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 10: the regeneration rework, food-scaled damage and the knockback rule. */
class RegenTest {
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }
    @AfterEach void restore() { NewWindConfigCache.regenEnabled = true; }

    /**
     * Saturation is zeroed so only the food level counts, except where a test sets saturation
     * itself.
     */
    private ServerPlayer player(int food) {
        ServerPlayer p = new ServerPlayer(level.getServer(), level);
        p.getFoodData().setFoodLevel(food);
        p.getFoodData().setSaturation(0);
        level.addFreshEntity(p);
        return p;
    }
    private boolean naturalRegen() { return level.getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION); }

    @Test void levelLoadSetsNaturalRegenerationByDifficulty() {
        // On normal difficulty at start the rule is already off.
        assertFalse(naturalRegen(), "the server starts on normal");
        for (Difficulty d : Difficulty.values()) {
            level.setDifficultyStandIn(d);
            // Posting the load event directly makes the handler apply the new difficulty to the
            // rule.
            NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
            assertEquals(d == Difficulty.PEACEFUL || d == Difficulty.EASY, naturalRegen(), d.toString());
        }
        NewWindConfigCache.regenEnabled = false;
        level.setDifficultyStandIn(Difficulty.EASY);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        assertFalse(naturalRegen(), "with the rework off the rule is left alone");
    }

    @Test void damageToPlayersScalesWithFood() {
        float[] health = new float[3];
        int[] food = {0, 10, 20};
        for (int i = 0; i < 3; i++) { ServerPlayer p = player(food[i]); p.hurtServer(level, p.damageSources().magic(), 10.0F); health[i] = p.getHealth(); }
        // Expected damage from 10: ×1.12 at food 0 (11.2), ×1.0 at food 10 and ×0.88 at food 20
        // (8.8).
        assertArrayEquals(new float[]{20 - 11.2F, 10.0F, 20 - 8.8F}, health, 1.0E-4F);
        NewWindConfigCache.regenEnabled = false;
        ServerPlayer off = player(0);
        off.hurtServer(level, off.damageSources().magic(), 10.0F);
        assertEquals(10.0F, off.getHealth(), "unscaled with the rework off");
    }

    @Test void hurtPlayerHealsAfterTheComputedDelayUnlessHitOrHungry() {
        // The hungry player's food of 5 is under the threshold of 6, so it never heals.
        ServerPlayer p = player(10), hungry = player(5);
        // A large tick count puts the player past any fight window counted from earlier ticks.
        p.tickCount = 1000; // long after any fight
        p.setHealth(10.0F);
        hungry.setHealth(10.0F);
        // Health 10/20 and food 10/20, weights 0.5, delays 20..100: 20 + 80 * 0.5^2 = 40 ticks.
        level.tick(39);
        assertEquals(10.0F, p.getHealth());
        level.tick();
        assertEquals(11.0F, p.getHealth());
        // A heal with no recent fight adds 4.5 exhaustion; after a fight it adds 6.0, as the next
        // test shows.
        assertEquals(4.5F, p.getFoodData().getExhaustionLevel(), 1.0E-4);
        p.hurtServer(level, p.damageSources().magic(), 1.0F);
        p.setHealth(10.0F);
        // After the hit, the 80-tick lockout plus the 40-tick delay means health is still 10 at
        // tick 119 and 11 at tick 120.
        level.tick(80 + 39);
        assertEquals(10.0F, p.getHealth(), "a hit locks regen out for 80 ticks");
        level.tick();
        assertEquals(11.0F, p.getHealth());
        assertEquals(10.0F, hungry.getHealth(), "no regen under 6 food");
    }

    @Test void fullSaturationShortensTheDelayAndARecentFightCostsMoreFood() {
        ServerPlayer p = player(20);
        p.getFoodData().setSaturation(20.0F);
        p.tickCount = 1000;
        p.setHealth(10.0F);
        Zombie struck = zombie(30);
        // The player's attack marks a recent fight; the zombie is spawned 30 blocks off and
        // discarded so it plays no other part.
        struck.hurtServer(level, p.damageSources().playerAttack(p), 1.0F);
        struck.discard();
        // Health 10/20, food 20: 20 + 80 * 0.25^2 = 25 ticks, less 15 % at saturation 20 is 21, reached at the sixth 4-tick check.
        level.tick(23);
        assertEquals(10.0F, p.getHealth());
        level.tick();
        assertEquals(11.0F, p.getHealth());
        assertEquals(6.0F, p.getFoodData().getExhaustionLevel(), 1.0E-4, "the player hit a mob within 200 ticks");
    }

    @Test void knockbackOnlyFromSomethingThatHits() {
        Zombie magic = zombie(0), melee = zombie(10), blast = zombie(20);
        magic.hurtServer(level, magic.damageSources().magic(), 1.0F);
        // The attacker at x 12 stands on the +x side of the zombie at x 10, so the push must go
        // toward -x.
        melee.hurtServer(level, melee.damageSources().mobAttack(zombie(12)), 1.0F);
        // An explosion with neither direct source nor attacker must still push the zombie.
        blast.hurtServer(level, blast.damageSources().explosion(null, null), 1.0F);
        assertEquals(Vec3.ZERO, magic.getDeltaMovement());
        assertTrue(melee.getDeltaMovement().x() < 0, "pushed away from the attacker");
        assertNotEquals(Vec3.ZERO, blast.getDeltaMovement());
    }
    private Zombie zombie(int x) { return EntityType.ZOMBIE.spawn(level, new BlockPos(x, 64, 0), EntitySpawnReason.NATURAL); }
}
