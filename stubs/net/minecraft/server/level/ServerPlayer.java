// Stand-in for the game's ServerPlayer: a player on the stand-in server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public static final EntityType<ServerPlayer> TYPE = EntityType.register("player", EntityType.Builder.<ServerPlayer>of((t, l) -> new ServerPlayer(((ServerLevel) l).getServer(), (ServerLevel) l), MobCategory.MISC));
    /**
     * The server argument is ignored, so the player reaches its server only through the level.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(TYPE, level); }
    public ServerLevel level() { return (ServerLevel) level; }
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();
    public net.minecraft.server.PlayerAdvancements getAdvancements() { return advancements; }
}
