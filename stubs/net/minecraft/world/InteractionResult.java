// Stand-in for the game's InteractionResult: success (optionally swapping the held item), consume, fail, pass.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface InteractionResult {
    /**
     * SUCCESS and SUCCESS_SERVER are equal records here, while the game gives them different swing
     * sources.
     */
    Success SUCCESS = new Success(true, null), SUCCESS_SERVER = new Success(true, null), CONSUME = new Success(false, null);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();
    TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();
    default boolean consumesAction() { return false; }
    record Success(boolean swing, ItemStack heldItemTransformedTo) implements InteractionResult {
        @Override public boolean consumesAction() { return true; }
    }
    record Fail() implements InteractionResult { @Override public boolean consumesAction() { return true; } }
    record Pass() implements InteractionResult {}
    record TryEmptyHandInteraction() implements InteractionResult {}
}
