// Stand-in for the game's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BOOK_PAGE_TURN = of("item.book.page_turn");
    public static final SoundEvent BOTTLE_EMPTY = of("item.bottle.empty");
    public static final SoundEvent BOTTLE_FILL = of("item.bottle.fill");
    public static final SoundEvent BREWING_STAND_BREW = of("block.brewing_stand.brew");
    public static final SoundEvent BRUSH_SAND = of("item.brush.brushing.sand");
    public static final SoundEvent BUCKET_EMPTY = of("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = of("item.bucket.fill");
    public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");
    public static final SoundEvent FROGSPAWN_HATCH = of("block.frogspawn.hatch");
    public static final SoundEvent GENERIC_EXTINGUISH_FIRE = of("entity.generic.extinguish_fire");
    public static final SoundEvent LAVA_EXTINGUISH = of("block.lava.extinguish");
    public static final SoundEvent MUD_PLACE = of("block.mud.place");
    public static final SoundEvent SAND_PLACE = of("block.sand.place");
    public static final SoundEvent SLIME_BLOCK_HIT = of("block.slime_block.hit");
    public static final SoundEvent SLIME_BLOCK_PLACE = of("block.slime_block.place");
    public static final SoundEvent SLIME_BLOCK_STEP = of("block.slime_block.step");
    /**
     * This stub only builds the record, while the game also adds each sound to its registry.
     */
    private static SoundEvent of(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
    private SoundEvents() {}
}
