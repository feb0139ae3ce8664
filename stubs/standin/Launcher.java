// Stand-in for the loader's launch: builds the mod bus, constructs the @Mod class, posts the loader's events and starts a server.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Launcher {
    private static final Logger LOGGER = LoggerFactory.getLogger("Launcher");
    // Registries filled first, in this order (components before items, fluid types before fluids, entity types before spawn eggs); the rest follow as created.
    private static final List<String> REGISTRY_ORDER = List.of("minecraft:data_component_type", "neoforge:attachment_types", "neoforge:fluid_type", "minecraft:fluid", "minecraft:block", "minecraft:entity_type", "minecraft:item", "minecraft:mob_effect", "minecraft:potion");
    private static Launcher loaded;

    public final Dist dist;
    public final IEventBus modBus;
    public final ModContainer container;
    public final Path runDirectory;
    public MinecraftServer server;
    public ServerLevel level;
    public Minecraft minecraft;
    public final List<String> subscribedClasses = new ArrayList<>();
    public final Map<Identifier, BiomeModifier> biomeModifiers = new LinkedHashMap<>();

    private Launcher(Dist dist, Path runDirectory) throws Exception {
        this.dist = dist;
        this.runDirectory = runDirectory;
        FMLEnvironment.setDistStandIn(dist);
        FMLPaths.setGameDirStandIn(runDirectory);
        bootstrapVanilla();
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        Class<?> modClass = annotated("Lnet/neoforged/fml/common/Mod;").stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class on the classpath"));
        container = new ModContainer(modClass.getAnnotation(Mod.class).value(), modBus);
        ModList.get().addStandIn("minecraft", null);
        ModList.get().addStandIn("neoforge", null);
        for (String id : System.getProperty("standin.mods", "").split(",")) if (!id.isBlank()) ModList.get().addStandIn(id.trim(), null);
        ModList.get().addStandIn(container.getModId(), container);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> c : annotated("Lnet/neoforged/fml/common/EventBusSubscriber;")) subscribe(c);
        postRegistryEvents();
        modBus.start();
        postSetup(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            minecraft = new Minecraft(modBus);
            postSetup(new FMLClientSetupEvent());
        }
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private void postSetup(ParallelDispatchEvent event) { modBus.post(event); event.runEnqueuedWorkStandIn(); }

    // Loads the mod once per JVM as the given side (a client serves later server starts with its integrated server), then starts a fresh stand-in server with its levels.
    public static synchronized Launcher start(Dist dist) {
        try {
            String runDir = System.getProperty("standin.runDir");
            if (loaded == null) loaded = new Launcher(dist, runDir != null ? Files.createDirectories(Path.of(runDir)).toAbsolutePath() : Files.createTempDirectory("newwind-run"));
            else if (loaded.dist != dist && dist.isClient()) throw new IllegalStateException("Loaded as a dedicated server in this JVM; start as CLIENT first (its integrated server serves server starts too)");
            loaded.startServer();
            return loaded;
        } catch (RuntimeException e) { throw e; } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public void startServer() {
        ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
        server = new MinecraftServer(runDirectory);
        level = server.createLevelStandIn(Level.OVERWORLD);
        server.createLevelStandIn(Level.NETHER);
        server.createLevelStandIn(Level.END);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, FMLPaths.CONFIGDIR.get());
        PotionBrewing.Builder brewing = new PotionBrewing.Builder();
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(brewing));
        server.setPotionBrewingStandIn(brewing.build());
        reloadData();
        net.minecraft.world.entity.npc.villager.VillagerTrades.postTradesEventsStandIn();
        applyBiomeModifiers();
        for (ServerLevel l : server.getAllLevels()) NeoForge.EVENT_BUS.post(new LevelEvent.Load(l));
        if (minecraft != null) {
            minecraft.joinWorldStandIn(server, level);
            @SuppressWarnings({"unchecked", "rawtypes"})
            HolderLookup.Provider lookup = HolderLookup.Provider.create((Stream) BuiltInRegistries.REGISTRIES.values().stream());
            for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(new CreativeModeTab.ItemDisplayParameters(lookup));
        }
    }

    public void reloadData() {
        loadTags();
        AddServerReloadListenersEvent listeners = NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent());
        MultiPackResourceManager resources = new MultiPackResourceManager();
        listeners.getListeners().values().forEach(l -> l.reload(resources));
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(null));
    }

    public void reloadConfigs() {
        for (ModConfig c : ConfigTracker.INSTANCE.configs()) if (c.getSpec().isLoaded()) ConfigTracker.INSTANCE.reload(c);
    }

    private void applyBiomeModifiers() {
        biomeModifiers.clear();
        DataFiles.list("neoforge/biome_modifier").forEach((id, json) -> {
            JsonObject o = json.getAsJsonObject();
            MapCodec<? extends BiomeModifier> codec = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(Identifier.parse(o.get("type").getAsString()));
            if (codec == null) { LOGGER.error("Biome modifier {} has unknown type {}", id, o.get("type")); return; }
            codec.codec().parse(JsonOps.INSTANCE, o).resultOrPartial(err -> LOGGER.error("Biome modifier {}: {}", id, err)).ifPresent(m -> biomeModifiers.put(id, m));
        });
        List<BiomeModifier> mods = List.copyOf(biomeModifiers.values());
        for (Holder.Reference<Biome> b : Biomes.REGISTRY_STAND_IN.listElements().toList()) b.value().modifiableBiomeInfo().applyBiomeModifiers(b, mods);
    }

    // The data run: loads the mod as a client, posts GatherDataEvent.Client for a pack output in the folder, then runs the providers in order.
    public static void runData(Path output) {
        Launcher l = start(Dist.CLIENT);
        net.neoforged.neoforge.data.event.GatherDataEvent.Client event = new net.neoforged.neoforge.data.event.GatherDataEvent.Client(
                new net.minecraft.data.PackOutput(output), java.util.concurrent.CompletableFuture.completedFuture(net.minecraft.data.registries.VanillaRegistries.createLookup()));
        l.modBus.post(event);
        event.runProviders();
    }

    public static void main(String[] args) {
        if (args.length > 1 && args[0].equals("data")) { runData(Path.of(args[1])); return; }
        Dist dist = args.length > 0 && args[0].equalsIgnoreCase("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        if (System.getProperty("standin.runDir") == null) System.setProperty("standin.runDir", "run");
        Launcher l = start(dist);
        System.out.println("Started " + l.container.getModId() + " as " + dist + " in " + l.runDirectory);
        BuiltInRegistries.REGISTRIES.forEach((id, reg) -> {
            List<Identifier> mine = reg.keySet().stream().filter(k -> k.getNamespace().equals(l.container.getModId())).toList();
            if (!mine.isEmpty()) System.out.println("  registered " + id + ": " + mine.size() + " " + mine);
        });
        System.out.println("  subscribed: " + l.subscribedClasses);
        for (ModConfig c : ConfigTracker.INSTANCE.configs()) System.out.println("  config " + c.getType() + " " + c.getFullPath());
        System.out.println("  biome modifiers: " + l.biomeModifiers.keySet());
        System.out.println("  mods: " + ModList.get().mods().keySet());
    }

    private static void bootstrapVanilla() throws ClassNotFoundException {
        for (String c : List.of("net.minecraft.core.component.DataComponents", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items", "net.minecraft.world.item.CreativeModeTabs", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.damagesource.DamageTypes", "net.minecraft.world.entity.npc.villager.VillagerProfession",
                "net.neoforged.neoforge.registries.NeoForgeRegistries", "net.minecraft.world.level.biome.Biomes"))
            Class.forName(c, true, Launcher.class.getClassLoader());
    }

    private void postRegistryEvents() {
        List<Registry<?>> regs = new ArrayList<>(BuiltInRegistries.REGISTRIES.values());
        regs.sort(Comparator.comparingInt(r -> { int i = REGISTRY_ORDER.indexOf(r.key().identifier().toString()); return i < 0 ? REGISTRY_ORDER.size() : i; }));
        for (Registry<?> r : regs) modBus.post(new RegisterEvent(r));
    }

    // Static @SubscribeEvent methods go to the mod bus for mod-bus events and to the game bus otherwise.
    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> c) {
        EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
        if (sub == null || !Arrays.asList(sub.value()).contains(dist)) return;
        subscribedClasses.add(c.getSimpleName());
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
            if (se == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            bus.addListener(se.priority(), se.receiveCanceled(), (Class<Event>) type, e -> {
                try { m.invoke(null, e); }
                catch (java.lang.reflect.InvocationTargetException ex) { throw ex.getCause() instanceof RuntimeException re ? re : new IllegalStateException(ex.getCause()); }
                catch (IllegalAccessException ex) { throw new IllegalStateException(ex); }
            });
        }
    }

    // Classes under the classpath folders whose bytes name the given annotation descriptor and carry it at run time.
    private static List<Class<?>> annotated(String descriptor) throws IOException {
        List<Class<?>> out = new ArrayList<>();
        // Only classpath roots named "com" that are plain folders are walked, and a class counts
        // if its bytes contain the descriptor text. So classes inside jars, or outside a com
        // package, are never found, unlike NeoForge, which takes annotated classes from the scan
        // data of each mod file.
        Enumeration<URL> roots = Launcher.class.getClassLoader().getResources("com");
        while (roots.hasMoreElements()) {
            URL u = roots.nextElement();
            if (!"file".equals(u.getProtocol())) continue;
            Path com = Path.of(u.getPath()), base = com.getParent();
            try (Stream<Path> files = Files.walk(com)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    if (!new String(Files.readAllBytes(f), java.nio.charset.StandardCharsets.ISO_8859_1).contains(descriptor)) continue;
                    String name = base.relativize(f).toString().replace('/', '.').replace('\\', '.');
                    try { out.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader())); } catch (ClassNotFoundException ignored) {}
                }
            }
        }
        return out;
    }

    // Binds every registry's tags from data/{ns}/tags/{registry path}/**.json; "#ns:tag" entries include other tags.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadTags() {
        for (Registry<?> reg : BuiltInRegistries.REGISTRIES.values()) {
            Map<Identifier, JsonElement> files = DataFiles.list("tags/" + reg.key().identifier().getPath());
            Map<TagKey, List<Holder>> bound = new LinkedHashMap<>();
            for (Identifier id : files.keySet()) bound.put(TagKey.create((net.minecraft.resources.ResourceKey) reg.key(), id), resolveTag((Registry) reg, id, files, new HashSet<>()));
            ((Registry) reg).bindTags(bound);
        }
    }
    private static <T> List<Holder<T>> resolveTag(Registry<T> reg, Identifier id, Map<Identifier, JsonElement> files, Set<Identifier> seen) {
        List<Holder<T>> out = new ArrayList<>();
        if (!seen.add(id) || !files.containsKey(id)) return out;
        for (JsonElement e : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
            boolean required = !e.isJsonObject() || !e.getAsJsonObject().has("required") || e.getAsJsonObject().get("required").getAsBoolean();
            String s = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            if (s.startsWith("#")) { for (Holder<T> h : resolveTag(reg, Identifier.parse(s.substring(1)), files, seen)) if (!out.contains(h)) out.add(h); }
            else {
                // A required entry that is missing only logs a warning, and the tag keeps its
                // other entries. Vanilla tag loading instead fails the whole tag when a required
                // reference is missing.
                Optional<Holder.Reference<T>> h = reg.get(Identifier.parse(s));
                if (h.isPresent()) { if (!out.contains(h.get())) out.add(h.get()); }
                else if (required) LOGGER.warn("Tag {} in {} names missing entry {}", id, reg.key().identifier(), s);
            }
        }
        return out;
    }
}
