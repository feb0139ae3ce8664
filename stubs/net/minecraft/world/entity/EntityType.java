// Stand-in for the game's EntityType: a factory, a category and a size; vanilla types registered at class load.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final String descriptionId;

    public static final EntityType<net.minecraft.world.entity.monster.zombie.Zombie> ZOMBIE = register("zombie", Builder.of(net.minecraft.world.entity.monster.zombie.Zombie::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.zombie.Husk> HUSK = register("husk", Builder.of(net.minecraft.world.entity.monster.zombie.Husk::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.zombie.Drowned> DROWNED = register("drowned", Builder.of(net.minecraft.world.entity.monster.zombie.Drowned::new, MobCategory.MONSTER));

    public static final EntityType<net.minecraft.world.entity.monster.Creeper> CREEPER = register("creeper", Builder.of(net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.EnderMan> ENDERMAN = register("enderman", Builder.of(net.minecraft.world.entity.monster.EnderMan::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.Phantom> PHANTOM = register("phantom", Builder.of(net.minecraft.world.entity.monster.Phantom::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> PIGLIN = register("piglin", Builder.of(net.minecraft.world.entity.monster.piglin.Piglin::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> PIGLIN_BRUTE = register("piglin_brute", Builder.of(net.minecraft.world.entity.monster.piglin.PiglinBrute::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> WITHER = register("wither", Builder.of(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.projectile.arrow.Arrow> ARROW = register("arrow", Builder.<net.minecraft.world.entity.projectile.arrow.Arrow>of(net.minecraft.world.entity.projectile.arrow.Arrow::new, MobCategory.MISC));
    public static final EntityType<net.minecraft.world.entity.npc.villager.Villager> VILLAGER = register("villager", Builder.of(net.minecraft.world.entity.npc.villager.Villager::new, MobCategory.MISC));
    public static final EntityType<net.minecraft.world.entity.monster.illager.Pillager> PILLAGER = register("pillager", Builder.of(net.minecraft.world.entity.monster.illager.Pillager::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.illager.Vindicator> VINDICATOR = register("vindicator", Builder.of(net.minecraft.world.entity.monster.illager.Vindicator::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.illager.Evoker> EVOKER = register("evoker", Builder.of(net.minecraft.world.entity.monster.illager.Evoker::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.illager.Illusioner> ILLUSIONER = register("illusioner", Builder.of(net.minecraft.world.entity.monster.illager.Illusioner::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.Slime> SLIME = register("slime", Builder.of(net.minecraft.world.entity.monster.Slime::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Skeleton> SKELETON = register("skeleton", Builder.of(net.minecraft.world.entity.monster.skeleton.Skeleton::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.Stray> STRAY = register("stray", Builder.of(net.minecraft.world.entity.monster.skeleton.Stray::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.skeleton.WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.of(net.minecraft.world.entity.monster.skeleton.WitherSkeleton::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.monster.zombie.ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", Builder.of(net.minecraft.world.entity.monster.zombie.ZombifiedPiglin::new, MobCategory.MONSTER));
    public static final EntityType<net.minecraft.world.entity.animal.golem.IronGolem> IRON_GOLEM = register("iron_golem", Builder.of(net.minecraft.world.entity.animal.golem.IronGolem::new, MobCategory.MISC));

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String descriptionId) { this.factory = factory; this.category = category; this.width = width; this.height = height; this.descriptionId = descriptionId; }
    /**
     * The reason is ignored and no feature-flag check is made, whereas the game returns null for a
     * type not enabled in the level.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public T spawn(net.minecraft.server.level.ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T e = create(level, reason);
        if (e == null) return null;
        // Places the entity at the block's centre with yaw and pitch both 0; the game's spawn
        // picks a random yaw instead.
        e.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        if (e instanceof Mob mob) {
            net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent ev = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent(mob, level, mob.getX(), mob.getY(), mob.getZ(), reason));
            if (ev.isSpawnCancelled()) return null;
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        }
        return level.addFreshEntity(e) ? e : null;
    }
    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public net.minecraft.network.chat.Component getDescription() { return net.minecraft.network.chat.Component.translatable(descriptionId); }
    /**
     * Looks the holder up in the registry on every call, so it throws for a type not yet
     * registered, while the game's type carries its own holder from construction.
     */
    public Holder.Reference<EntityType<?>> builtInRegistryHolder() { return BuiltInRegistries.ENTITY_TYPE.get(BuiltInRegistries.ENTITY_TYPE.getKey(this)).orElseThrow(); }
    public boolean is(net.minecraft.tags.TagKey<EntityType<?>> tag) { return builtInRegistryHolder().is(tag); }
    public static net.minecraft.resources.Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    @FunctionalInterface public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key.identifier(), builder.build(key));
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        /**
         * Defaults to 1 by 2, where the game's builder defaults to 0.6 by 1.8; none of the types
         * registered above call sized, so each one gets this size rather than its real one.
         */
        private float width = 1.0F, height = 2.0F;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, category, width, height, key.identifier().toLanguageKey("entity")); }
    }
}
