// Stand-in for the game's Entity: position, motion, tags, fire and removal; ticks with its level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity extends net.neoforged.neoforge.attachment.AttachmentHolder {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    protected Level level;
    private int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private final Set<String> tags = new HashSet<>();
    protected final RandomSource random = RandomSource.create();
    private RemovalReason removalReason;
    private int remainingFireTicks;
    /**
     * onGround starts true in this stub, while the game's Entity starts with it false until
     * movement sets it.
     */
    private boolean shiftKeyDown, invisible, onGround = true;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID u) { uuid = u; }
    public RandomSource getRandom() { return random; }
    public void tick() { tickCount++; if (remainingFireTicks > 0) remainingFireTicks--; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double nx, double ny, double nz) { x = nx; y = ny; z = nz; }
    public void setPos(Vec3 v) { setPos(v.x(), v.y(), v.z()); }
    public void snapTo(double nx, double ny, double nz, float yr, float xr) { setPos(nx, ny, nz); yRot = yr; xRot = xr; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public boolean onGround() { return onGround; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x(), v.y(), v.z()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String t) { return tags.add(t); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean b) { invisible = b; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int t) { remainingFireTicks = t; }
    public void clearFire() { remainingFireTicks = 0; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    /**
     * Only records the reason here; the game's version also tells the level's entity manager so
     * the entity is taken out of its level.
     */
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    @Override public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + x + ", " + y + ", " + z + "]"; }

    /**
     * Writes only UUID, Pos, Tags, attachments and subclass data; the game's version also saves
     * motion, rotation, fire, air and other fields, which load here never restores either.
     */
    public void saveWithoutId(net.minecraft.world.level.storage.ValueOutput out) {
        out.store("UUID", net.minecraft.core.UUIDUtil.CODEC, uuid);
        out.store("Pos", com.mojang.serialization.Codec.DOUBLE.listOf(), java.util.List.of(x, y, z));
        out.store("Tags", com.mojang.serialization.Codec.STRING.listOf(), java.util.List.copyOf(tags));
        saveAttachments(out);
        addAdditionalSaveData(out);
    }
    public void load(net.minecraft.world.level.storage.ValueInput in) {
        in.read("UUID", net.minecraft.core.UUIDUtil.CODEC).ifPresent(this::setUUID);
        in.read("Pos", com.mojang.serialization.Codec.DOUBLE.listOf()).ifPresent(l -> setPos(l.get(0), l.get(1), l.get(2)));
        in.read("Tags", com.mojang.serialization.Codec.STRING.listOf()).ifPresent(l -> { tags.clear(); tags.addAll(l); });
        loadAttachments(in);
        readAdditionalSaveData(in);
    }
    protected void addAdditionalSaveData(net.minecraft.world.level.storage.ValueOutput out) {}
    protected void readAdditionalSaveData(net.minecraft.world.level.storage.ValueInput in) {}

    /**
     * Builds a new DamageSources on every call, unlike the game, which returns the level's shared
     * instance.
     */
    public net.minecraft.world.damagesource.DamageSources damageSources() { return new net.minecraft.world.damagesource.DamageSources(); }
    public enum RemovalReason { KILLED, DISCARDED }
}
