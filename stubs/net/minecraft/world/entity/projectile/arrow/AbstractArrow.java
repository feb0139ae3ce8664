// Stand-in for the game's AbstractArrow: flies along its motion with gravity, hurts the first living entity on its path (speed x base damage, rounded up), sticks in blocks and can then be picked up by players.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The game's default base damage is 2.0; this stub starts at 1.0.
 */
public abstract class AbstractArrow extends Entity {
    public Pickup pickup = Pickup.DISALLOWED;
    private ItemStack pickupItemStack;
    private double baseDamage = 1.0;
    private Entity owner;
    private boolean inGround;
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); pickupItemStack = getDefaultPickupItem(); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        this.owner = owner;
        this.pickupItemStack = pickupItemStack.copyWithCount(1);
        setPos(owner.getX(), owner.getY() + owner.getBbHeight() / 2, owner.getZ());
        if (owner instanceof Player) pickup = Pickup.ALLOWED;
    }
    protected abstract ItemStack getDefaultPickupItem();
    public ItemStack getPickupItem() { return pickupItemStack.copy(); }
    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double d) { baseDamage = d; }
    public boolean isInGround() { return inGround; }
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.01 * inaccuracy, random.nextGaussian() * 0.01 * inaccuracy, random.nextGaussian() * 0.01 * inaccuracy).scale(velocity)); }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180F;
        shoot(-Mth.sin(yRot * r) * Mth.cos(xRot * r), -Mth.sin((xRot + roll) * r), Mth.cos(yRot * r) * Mth.cos(xRot * r), velocity, inaccuracy);
    }
    @Override public void tick() {
        super.tick();
        if (inGround) { if (!level().isClientSide()) level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1, 0.5, 1)).forEach(this::playerTouch); return; }
        Vec3 from = position(), motion = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.25));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(motion.scale((double) i / steps));
            Entity hit = level().getEntities(this, getBoundingBox().move(p.x() - getX(), p.y() - getY(), p.z() - getZ()).inflate(0.3), e -> e instanceof LivingEntity && e != owner && e.isAlive()).stream().findFirst().orElse(null);
            BlockState block = level().getBlockState(BlockPos.containing(p));
            if (hit != null || !block.isAir() && block.getFluidState().isEmpty()) setPos(p);
            if (hit != null) { onHitEntity(new EntityHitResult(hit)); return; }
            if (!block.isAir() && block.getFluidState().isEmpty()) { setDeltaMovement(Vec3.ZERO); inGround = true; return; }
        }
        setPos(from.add(motion));
        // The game pulls arrows down by 0.05 per tick and slows them by drag each tick; this stub
        // adds 0.1 of gravity and no drag.
        setDeltaMovement(motion.add(0, -0.1, 0));
    }
    protected void onHitEntity(EntityHitResult result) {
        // The game also adds a random bonus for critical arrows.
        int damage = (int) Math.ceil(Math.max(0, getDeltaMovement().length() * baseDamage));
        if (level() instanceof ServerLevel sl && result.getEntity() instanceof LivingEntity target && target.hurtServer(sl, damageSources().arrow(this, owner), damage)) discard();
        else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }
    public void playerTouch(Player player) { if (pickup == Pickup.ALLOWED && player.getInventory().add(getPickupItem())) discard(); }
    /**
     * The game's enum also has CREATIVE_ONLY, for arrows only creative players may pick up.
     */
    public enum Pickup { DISALLOWED, ALLOWED }
}
