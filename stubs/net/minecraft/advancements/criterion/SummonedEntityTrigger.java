// Stand-in for the game's SummonedEntityTrigger: fired when a player summons an entity; the stand-in keeps the firings, as no loaded advancement listens for it.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SummonedEntityTrigger {
    public record Fired(ServerPlayer player, Entity entity) {}
    public final List<Fired> firedStandIn = new ArrayList<>();
    public void trigger(ServerPlayer player, Entity entity) { firedStandIn.add(new Fired(player, entity)); }
}
