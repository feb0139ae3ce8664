// Stand-in for the game's MinecraftServer: holds the levels and players and ticks them.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Path runDirectory;
    private final net.minecraft.world.level.gamerules.GameRules gameRules = new net.minecraft.world.level.gamerules.GameRules();
    public net.minecraft.world.level.gamerules.GameRules getGameRules() { return gameRules; }
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    public MinecraftServer(Path runDirectory) { this.runDirectory = runDirectory; net.neoforged.neoforge.server.ServerLifecycleHooks.currentServer = this; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public Path getServerDirectory() { return runDirectory; }
    private net.minecraft.world.item.crafting.RecipeManager recipeManager;
    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() {
        if (recipeManager == null) { recipeManager = new net.minecraft.world.item.crafting.RecipeManager(); recipeManager.loadStandIn(); }
        return recipeManager;
    }
    private net.minecraft.world.item.alchemy.PotionBrewing potionBrewing;
    /**
     * This is null until setPotionBrewingStandIn is called. The game's server builds its
     * PotionBrewing when it is constructed.
     */
    public net.minecraft.world.item.alchemy.PotionBrewing potionBrewing() { return potionBrewing; }
    public void setPotionBrewingStandIn(net.minecraft.world.item.alchemy.PotionBrewing b) { potionBrewing = b; }
    public ServerLevel createLevelStandIn(ResourceKey<Level> key) { ServerLevel l = new ServerLevel(this, key); levels.put(key, l); return l; }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public List<ServerPlayer> getPlayerListStandIn() { List<ServerPlayer> l = new ArrayList<>(); levels.values().forEach(lv -> l.addAll(lv.players())); return l; }
    /**
     * The forced flag is ignored and every level is changed. The game skips the change when the
     * difficulty is locked and the call is not forced.
     */
    public void setDifficulty(net.minecraft.world.Difficulty d, boolean forced) { levels.values().forEach(l -> l.setDifficultyStandIn(d)); }
}
