/*
 * Tests the mod's potions and effects, above all Scent of Eternal Peace. Each test gets a fresh
 * level. player() adds one at the origin, spawn places a mob with the NATURAL reason at y 64, and
 * drink runs the potion item's finishUsingItem, so effects arrive as they would from drinking. The
 * tests cover effect durations and amplifiers, mobs dropping and refusing hostility, calming after
 * a save and load, and the poison effects.
 */
package com.example.newwind.mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModPotions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 9: the mod's potions and effects, and Scent of Eternal Peace against mobs. */
class PeaceEffectTest {
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }

    private ServerPlayer player() { ServerPlayer p = new ServerPlayer(level.getServer(), level); p.setPos(0, 64, 0); level.addFreshEntity(p); return p; }
    private <T extends Mob> T spawn(EntityType<T> type, int x, int z) { return type.spawn(level, new BlockPos(x, 64, z), EntitySpawnReason.NATURAL); }
    private static void drink(ServerPlayer p, Holder<Potion> potion) { Items.POTION.finishUsingItem(PotionContents.createItemStack(Items.POTION, potion), p.level(), p); }

    @Test void eachModPotionGivesItsEffectForItsDuration() {
        // Each row gives the potion, the effect it must give, the duration in ticks and the
        // amplifier (0 is level I).
        Object[][] all = {{ModPotions.DEAD_MANS_POISON_POTION, ModEffects.DEAD_MANS_POISON, 600, 0}, {ModPotions.LONG_DEAD_MANS_POISON_POTION, ModEffects.DEAD_MANS_POISON, 1200, 0},
                {ModPotions.POISON_RESISTANCE_POTION, ModEffects.POISON_RESISTANCE, 3600, 0}, {ModPotions.LONG_POISON_RESISTANCE_POTION, ModEffects.POISON_RESISTANCE, 9600, 0},
                {ModPotions.WITHER_POTION, MobEffects.WITHER, 400, 0}, {ModPotions.LONG_WITHER_POTION, MobEffects.WITHER, 800, 0}, {ModPotions.STRONG_WITHER_POTION, MobEffects.WITHER, 200, 1},
                {ModPotions.SCENT_OF_ETERNAL_PEACE, ModEffects.SCENT_OF_ETERNAL_PEACE, 300, 0}, {ModPotions.SCENT_OF_ETERNAL_PEACE_LONG, ModEffects.SCENT_OF_ETERNAL_PEACE, 900, 0}};
        for (Object[] e : all) {
            @SuppressWarnings("unchecked") Holder<MobEffect> effect = (Holder<MobEffect>) e[1];
            ServerPlayer p = player();
            drink(p, (Holder<Potion>) e[0]);
            assertEquals(e[2], p.getEffect(effect).getDuration());
            assertEquals(e[3], p.getEffect(effect).getAmplifier());
            // With 600 ticks, for example, the effect is still on after 599 and gone after 600, so
            // the duration is exact.
            level.tick((Integer) e[2] - 1);
            assertTrue(p.hasEffect(effect));
            level.tick();
            assertFalse(p.hasEffect(effect));
            // Each row's player is removed before the next row's player is added.
            level.removeEntityStandIn(p);
        }
    }

    @Test void scentKeepsMobsOffUntilHitButNotBosses() {
        ServerPlayer p = player();
        // Each mob is spawned two to about four blocks from the player.
        Zombie zombie = spawn(EntityType.ZOMBIE, 4, 0);
        Creeper creeper = spawn(EntityType.CREEPER, 0, 2);
        EnderMan enderman = spawn(EntityType.ENDERMAN, -4, 0);
        Piglin piglin = spawn(EntityType.PIGLIN, 0, -4);
        Mob brute = spawn(EntityType.PIGLIN_BRUTE, -3, -3);
        // Three ticks let each mob take the player as its foe: a target, creeper swelling
        // (direction 1), enderman anger by UUID, and piglin and brute brain memories.
        level.tick(3);
        assertTrue(brute.getBrain().hasMemoryValue(MemoryModuleType.ANGRY_AT));
        assertSame(p, zombie.getTarget());
        assertEquals(1, creeper.getSwellDir());
        assertEquals(p.getUUID(), enderman.getPersistentAngerTarget());
        assertSame(p, piglin.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null));

        drink(p, ModPotions.SCENT_OF_ETERNAL_PEACE);
        // Within three ticks of drinking, all five must let go.
        level.tick(3);
        assertNull(zombie.getTarget());
        // A swell direction of -1 means the creeper is shrinking back from its explosion.
        assertEquals(-1, creeper.getSwellDir(), "the creeper shrinks back");
        assertNull(enderman.getPersistentAngerTarget());
        assertFalse(piglin.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
        assertFalse(piglin.getBrain().hasMemoryValue(MemoryModuleType.ANGRY_AT));
        assertFalse(brute.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) || brute.getBrain().hasMemoryValue(MemoryModuleType.ANGRY_AT), "the brute's anger too");
        // Sets a brain target directly to check that brain targets are cleared on mobs beyond the
        // five checked above.
        zombie.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, p);
        level.tick();
        assertFalse(zombie.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET), "any other mob's brain target too");
        // A target set after calming must still be dropped within 30 ticks.
        zombie.setTarget(p);
        level.tick(30);
        assertNull(zombie.getTarget(), "a new target is refused");
        assertFalse(piglin.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
        // The wither is spawned after drinking and must still target the player.
        Mob wither = spawn(EntityType.WITHER, 0, 6);
        level.tick();
        assertSame(p, wither.getTarget(), "a boss ignores the scent");

        // A player attack on the zombie lets it target that player again.
        zombie.hurtServer(level, p.damageSources().playerAttack(p), 1.0F);
        level.tick();
        assertSame(p, zombie.getTarget(), "a mob the player hit may target them");
    }

    @Test void mobLoadedAgainIsStillCalmed() {
        ServerPlayer p = player();
        Zombie zombie = spawn(EntityType.ZOMBIE, 4, 0);
        // Saving and loading into a fresh entity created with the LOAD reason rebuilds the mob, so
        // calming must work on an entity that did not exist when the effect code first saw the
        // zombie.
        TagValueOutput out = new TagValueOutput(new CompoundTag());
        zombie.saveWithoutId(out);
        zombie.discard();
        Zombie loaded = EntityType.ZOMBIE.create(level, EntitySpawnReason.LOAD);
        loaded.load(new TagValueInput(out.buildResult()));
        level.addFreshEntity(loaded);
        level.tick(2);
        // Before the effect, the loaded zombie takes the player as its target within two ticks.
        assertSame(p, loaded.getTarget());
        // The effect is added directly with a 100-tick duration rather than by drinking.
        p.addEffect(new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 100));
        level.tick(2);
        assertNull(loaded.getTarget(), "the calming goal is back and drops the target");
    }

    @Test void deadMansPoisonHurtsAndPoisonResistanceKeepsPoisonOff() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 0, 0);
        zombie.addEffect(new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 100));
        level.tick(100);
        // 100 ticks at 1 damage per 25 ticks is 4 damage, so 20 health drops to 16.
        assertEquals(16.0F, zombie.getHealth(), 1.0E-4, "1 damage every 25 ticks");
        ServerPlayer guarded = player();
        drink(guarded, ModPotions.POISON_RESISTANCE_POTION);
        // addEffect returning false means poison was refused.
        assertFalse(guarded.addEffect(new MobEffectInstance(MobEffects.POISON, 200)));
        // A fresh player with no resistance must accept the same poison.
        assertTrue(player().addEffect(new MobEffectInstance(MobEffects.POISON, 200)));
    }
}
