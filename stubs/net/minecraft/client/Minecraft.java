// Stand-in for the game's Minecraft client: player, level, options, font, window, screen, and the client tables the mod's registration events fill.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterDebugEntriesEvent;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public final Options options = new Options();
    public final Font font = new Font();
    private final Window window = new Window();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final BlockColors blockColors = new BlockColors();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemModelResolver);
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(itemModelResolver);
    public final Map<Item, List<IItemDecorator>> itemDecorators = new HashMap<>();
    private final Map<Identifier, DebugScreenEntry> debugEntries = new LinkedHashMap<>();
    private ClientPacketListener connection;

    // Starting the client posts the client registration events on the mod bus, in this order.
    public Minecraft(IEventBus modBus) {
        instance = this;
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
        modBus.post(new RegisterItemDecorationsEvent(itemDecorators));
        modBus.post(new RegisterDebugEntriesEvent(debugEntries));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRenderDispatcher, blockEntityRenderDispatcher));
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher));
        modBus.post(new RegisterRenderStateModifiersEvent(entityRenderDispatcher.renderers.values()));
    }

    public static Minecraft getInstance() { return instance; }

    // Joins the stand-in server's level: a client view of that level, a local player in it and the connection.
    public void joinWorldStandIn(MinecraftServer server, ServerLevel serverLevel) {
        connection = new ClientPacketListener(server);
        level = new ClientLevel(serverLevel);
        player = new LocalPlayer(level);
        screen = null;
        hitResult = null;
    }

    public Window getWindow() { return window; }
    public ClientPacketListener getConnection() { return connection; }
    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    public BlockColors getBlockColors() { return blockColors; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // A null screen just clears it here, whereas the game's setScreen calls removed on the old
        // screen first and swaps in the title screen when no level is loaded or the death screen
        // when the player is dying.
        if (screen != null) screen.init(this, window.guiScaledWidth, window.guiScaledHeight);
    }

    // The lines the debug (F3) screen shows from its entries.
    public List<String> debugScreenLinesStandIn() {
        List<String> lines = new ArrayList<>();
        for (DebugScreenEntry e : debugEntries.values()) e.display(lines::add, level, null, null);
        return lines;
    }
}
