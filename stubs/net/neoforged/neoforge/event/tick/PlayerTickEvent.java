// Stand-in for the loader's PlayerTickEvent: Post is posted after each player tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerTickEvent extends Event {
    private final Player player;
    protected PlayerTickEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }
    public static class Post extends PlayerTickEvent { public Post(Player p) { super(p); } }
}
