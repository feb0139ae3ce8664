/*
 * Keeps single items in insertion order for an alchemy cauldron, along with a cached per-axis
 * total derived from them and an optional activation timer with the UUID of whoever started it.
 * Every mutator (addIngredient, popIngredient, drainAll, startActivation, cancelActivation) ends
 * in sync(), which marks the entity dirty and, on the server, sends a block update so clients
 * receive the state through getUpdateTag and getUpdatePacket. The ingredient mutators call
 * recomputeSums first; it runs only on the server and reads AlchemyRecipeManager, while clients
 * keep the sums they were sent. When the entity loads, onLoad turns a stored activation back into
 * a scheduled block tick.
 */
package com.example.newwind.blockentity;

import com.example.newwind.alchemy.AlchemyAxis;
import com.example.newwind.alchemy.AlchemyIngredient;
import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.registry.ModBlockEntities;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * 炼药锅方块实体：保存塞入的物品、缓存轴总和、记录激活计时，并负责持久化。
 *
 * <p>持久化的数据：
 * <ul>
 *   <li>{@code Ingredients} —— 物品列表。</li>
 *   <li>{@code ActivationStart} + {@code ActivationDuration} —— 激活计时，重启后保留。</li>
 *   <li>{@code ActivatorUuid} —— 激活发起者。</li>
 *   <li>{@code AxisSums} —— 按锅内物品计算出的轴总和快照（{@code Map<轴 ID, Integer>}）。</li>
 * </ul>
 */
public class AlchemyCauldronBlockEntity extends BlockEntity {

    /** 一锅最多塞入的物品数。 */
    public static final int MAX_INGREDIENTS = 5;

    /** "未激活" 状态的哨兵值。 */
    private static final long NOT_ACTIVATING = -1L;

    /**
     * Save keys; if one is changed, data stored under the old key is no longer read and loads as
     * empty or idle.
     */
    private static final String TAG_INGREDIENTS = "Ingredients";
    private static final String TAG_ACTIVATION_START = "ActivationStart";
    private static final String TAG_ACTIVATION_DURATION = "ActivationDuration";
    private static final String TAG_AXIS_SUMS = "AxisSums";
    private static final String TAG_ACTIVATOR = "ActivatorUuid";

    /** axisId → 总和 的 Codec。 */
    private static final Codec<Map<String, Integer>> AXIS_SUMS_CODEC =
            Codec.unboundedMap(Codec.STRING, Codec.INT);

    /**
     * Each element has count 1, and the order matters because popIngredient removes the last
     * element.
     */
    private final NonNullList<ItemStack> ingredients = NonNullList.create();

    /** 激活开始的游戏刻。{@value #NOT_ACTIVATING} = 空闲。 */
    private long activationStartGameTime = NOT_ACTIVATING;

    /** 仪式持续刻；重启后由存档恢复。 */
    private int activationDuration = 0;

    /** 仪式发起者 UUID（激活时记录）。 */
    private UUID activatorUuid = null;

    /** 当前缓存，key 是轴 ID（{@code toString()}），value 是总和。 */
    private Map<String, Integer> cachedAxisSums = Map.of();

    public AlchemyCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALCHEMY_CAULDRON.get(), pos, state);
    }

    /**
     * 计划 tick 不随方块实体持久化：加载时若仍在激活，按剩余时长重新排定方块 tick，
     * 已超时则下一刻立即触发。
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (level instanceof ServerLevel serverLevel && isActivating()) {
            // Worked example: started at tick 1000 with duration 200 and loaded at tick 1150,
            // remaining is 50, so the block ticks in 50 ticks; loaded at 1300, remaining is -100,
            // so the delay is 1.
            long elapsed = serverLevel.getGameTime() - activationStartGameTime;
            long remaining = (long) activationDuration - elapsed;
            // The clamp keeps the cast to int in range when remaining exceeds Integer.MAX_VALUE.
            int delay = remaining > 0L
                    ? (int) Math.min(remaining, (long) Integer.MAX_VALUE)
                    : 1;
            // The tick is scheduled for the block at this position, not for the entity.
            serverLevel.scheduleTick(getBlockPos(), getBlockState().getBlock(), delay);
        }
    }

    // ============ Ingredients 维护 ============

    public List<ItemStack> getIngredients() {
        // 返回只读视图，防止外部绕过 recomputeSums 直接修改列表。
        return Collections.unmodifiableList(ingredients);
    }

    public int ingredientCount() { return ingredients.size(); }

    /**
     * Uses >= so the entity counts as full at exactly MAX_INGREDIENTS; addIngredient does not
     * itself check this.
     */
    public boolean isFull() { return ingredients.size() >= MAX_INGREDIENTS; }

    public boolean isActivating() { return activationStartGameTime != NOT_ACTIVATING; }

    public long activationStartGameTime() { return activationStartGameTime; }

    public int activationDuration() { return activationDuration; }

    /**
     * 返回 [0, 1] 间的激活进度。
     */
    public float activationProgress(long currentGameTime, float partialTick) {
        // Returns 0 when idle or when duration is not positive, which also avoids dividing by
        // zero.
        if (!isActivating() || activationDuration <= 0) return 0.0f;
        // partialTick adds the fraction of the current tick for interpolation; for example, start
        // 100, duration 40, current 120 and partial 0.5 give 20.5 / 40, about 0.51.
        float elapsed = (float) (currentGameTime - activationStartGameTime) + partialTick;
        // Negative when the current time is earlier than the stored start.
        if (elapsed < 0f) return 0f;
        if (elapsed >= activationDuration) return 1f;
        return elapsed / activationDuration;
    }

    /** 投入一份物品（count=1）并立即重算缓存。 */
    public void addIngredient(ItemStack stack) {
        // Stores a one-item copy; the caller's stack is not shrunk here.
        ingredients.add(stack.copyWithCount(1));
        recomputeSums();
        sync();
    }

    /** 排出最后一份物品（LIFO）。返回空 stack 表示锅内本来就空。 */
    public ItemStack popIngredient() {
        if (ingredients.isEmpty()) return ItemStack.EMPTY;
        // Removing the last index makes the list last-in, first-out.
        ItemStack last = ingredients.remove(ingredients.size() - 1);
        recomputeSums();
        sync();
        return last;
    }

    /** 取出全部物品。 */
    public List<ItemStack> drainAll() {
        // Copied before clearing so the returned list keeps the items.
        List<ItemStack> drained = new ArrayList<>(ingredients);
        ingredients.clear();
        recomputeSums();
        sync();
        return drained;
    }

    /**
     * 缓存的轴总和快照，{@code Map<轴 ID, Integer 总和>}。
     * 每次 {@link #recomputeSums()} 都会生成新的 Map 实例。
     */
    public Map<String, Integer> getCachedAxisSums() {
        return cachedAxisSums;
    }

    // ============ Activation ============

    /**
     * 按当前 {@link #ingredients} 和配方表重算 {@link #cachedAxisSums}。
     *
     * <p>未识别的物品会被静默忽略。
     */
    private void recomputeSums() {
        if (level == null || level.isClientSide()) {
            // 客户端只镜像服务端数据，自己不重算。
            return;
        }
        // Items are matched by Item alone, so two stacks of one item contribute twice.
        Map<Item, AlchemyIngredient> lookup = AlchemyRecipeManager.INSTANCE.ingredients();
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (ItemStack stack : ingredients) {
            if (stack.isEmpty()) continue;
            AlchemyIngredient def = lookup.get(stack.getItem());
            if (def == null) continue; // 未识别 → 跳过
            for (Map.Entry<AlchemyAxis, Integer> e : def.axes().entrySet()) {
                // Keys are axis id strings to match AXIS_SUMS_CODEC, and merge adds contributions;
                // for example, two items giving one axis 2 and 3 yield 5.
                sums.merge(e.getKey().id().toString(), e.getValue(), Integer::sum);
            }
        }
        // A new map replaces the old one; with no recognised items it is empty, and saveAdditional
        // then omits it.
        this.cachedAxisSums = sums;
    }

    /**
     * 开启仪式：写入激活开始时间、持续刻与发起者 UUID，并同步。
     */
    public void startActivation(long currentGameTime, int duration, UUID activator) {
        // Nothing checks for a running activation, so a second call overwrites the start, duration
        // and activator.
        this.activationStartGameTime = currentGameTime;
        this.activationDuration = duration;
        this.activatorUuid = activator;
        sync();
    }

    /**
     * 清空激活标记与发起者，并同步。
     */
    public void cancelActivation() {
        // The sentinel makes isActivating false and makes saveAdditional skip both timer keys.
        this.activationStartGameTime = NOT_ACTIVATING;
        this.activationDuration = 0;
        this.activatorUuid = null;
        sync();
    }

    public UUID activatorUuid() { return activatorUuid; }

    /** 标记脏并触发客户端同步。 */
    private void sync() {
        setChanged();
        if (level != null && !level.isClientSide()) {
            // Old and new state are the same; the call sends this entity's update packet to
            // clients watching the position.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // ============ NBT 持久化 ============

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);

        // Ingredients —— 包成 NonNullList 以供 vanilla ContainerHelper.saveAllItems 写入。
        NonNullList<ItemStack> snapshot = NonNullList.withSize(ingredients.size(), ItemStack.EMPTY);
        for (int i = 0; i < ingredients.size(); i++) {
            snapshot.set(i, ingredients.get(i));
        }
        // The false argument skips writing the list when it is empty; each non-empty stack is
        // stored with its slot index.
        ContainerHelper.saveAllItems(output.child(TAG_INGREDIENTS), snapshot, false);

        // Activation
        if (activationStartGameTime != NOT_ACTIVATING) {
            output.putLong(TAG_ACTIVATION_START, activationStartGameTime);
            output.putInt(TAG_ACTIVATION_DURATION, activationDuration);
        }
        if (activatorUuid != null) {
            output.store(TAG_ACTIVATOR, UUIDUtil.CODEC, activatorUuid);
        }
        // AxisSums
        if (!cachedAxisSums.isEmpty()) {
            output.store(TAG_AXIS_SUMS, AXIS_SUMS_CODEC, cachedAxisSums);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        ingredients.clear();
        input.child(TAG_INGREDIENTS).ifPresent(itemsInput -> {
            // Only slots below MAX_INGREDIENTS are read back, and empty slots are dropped so the
            // list stays compact and LIFO order holds.
            NonNullList<ItemStack> loaded = NonNullList.withSize(MAX_INGREDIENTS, ItemStack.EMPTY);
            ContainerHelper.loadAllItems(itemsInput, loaded);
            for (ItemStack s : loaded) if (!s.isEmpty()) ingredients.add(s);
        });

        // 激活计时在 onLoad 中被用来重新排定方块 tick，这里只恢复字段。
        activationStartGameTime = input.getLongOr(TAG_ACTIVATION_START, NOT_ACTIVATING);
        activationDuration = input.getIntOr(TAG_ACTIVATION_DURATION, 0);

        // A missing or unreadable UUID becomes null.
        activatorUuid = input.read(TAG_ACTIVATOR, UUIDUtil.CODEC).orElse(null);

        // Sums are taken from the saved data instead of being recomputed, which is also how
        // clients obtain them from the update tag.
        cachedAxisSums = new LinkedHashMap<>(input.read(TAG_AXIS_SUMS, AXIS_SUMS_CODEC).orElse(Map.of()));
    }

    // ============ 客户端同步 ============

    @Override
    public net.minecraft.nbt.CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveCustomOnly goes through saveAdditional, so clients receive the ingredients, timer,
        // activator and sums.
        return saveCustomOnly(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
