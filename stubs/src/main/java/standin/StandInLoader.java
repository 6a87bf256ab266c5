// Stand-in for the NeoForge loader: builds the game, constructs the mod named in its mods.toml and posts the host's setup events.
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLoader {
    public static final List<String> OPTIONAL_MODS =
            List.of("create", "sophisticatedbackpacks", "irons_spellbooks", "curios", "accessories", "mekanismsun");
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern ENCHANTMENT_FILE = Pattern.compile("data/([^/]+)/enchantment/(.+)\\.json");
    private static final Pattern ITEM_TAG_FILE = Pattern.compile("data/([^/]+)/tags/item/(.+)\\.json");
    private static final String GLOBAL_LOOT_MODIFIERS = "data/neoforge/loot_modifiers/global_loot_modifiers.json";
    private static Game current;

    static {
        // The event bus logs through log4j-api, which has no backend here: use its simple console logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private StandInLoader() {}

    // The game of the last load (the packet distributor sends to its player).
    public static Game current() {
        if (current == null) {
            throw new IllegalStateException("No game has been loaded");
        }
        return current;
    }

    public static Game load(Dist dist, String... optionalMods) {
        for (String id : optionalMods) {
            if (!OPTIONAL_MODS.contains(id)) {
                throw new IllegalArgumentException("Unknown optional mod " + id + "; known: " + OPTIONAL_MODS);
            }
        }
        reset();

        // 1. The game, as in single player.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.overworld().addFreshEntity(player);
        if (dist == Dist.CLIENT) {
            ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD, server.registryAccess());
            LocalPlayer localPlayer = new LocalPlayer(clientLevel,
                    new ClientPacketListener(Set.of(Level.OVERWORLD, Level.NETHER, Level.END)), player.getInventory());
            clientLevel.addFreshEntity(localPlayer);
            new Minecraft(clientLevel, localPlayer);
        }

        // 2. The mod file, the loaded mods and the dist.
        URL toml = modsToml();
        Map<String, byte[]> files = readModFile(toml);
        String modId = modId(files.get(MODS_TOML));
        List<String> loaded = new ArrayList<>(List.of("minecraft", "neoforge", "mekanism", modId));
        loaded.addAll(Arrays.asList(optionalMods));
        ModList.setLoaded(loaded);
        FMLEnvironment.dist = dist;

        // 3. The mod's entry class, constructed with its mod bus and container.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        // The host Mekanism's own registers (its chemicals and fluids) go on the bus first.
        construct(mekanism.common.Mekanism.class, modBus, container, dist);
        Object mod = construct(modClass(files, modId), modBus, container, dist);

        // 4. The mod's @EventBusSubscriber classes.
        for (Class<?> type : annotated(files, "Lnet/neoforged/fml/common/EventBusSubscriber;")) {
            EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))
                    && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }

        // 5. The host's setup events, in its order.
        List<Event> events = new ArrayList<>();
        for (Registry<?> registry : registryOrder()) {
            events.add(modBus.post(new RegisterEvent(registry.key(), registry)));
        }
        events.add(modBus.post(new RegisterCapabilitiesEvent()));
        events.add(modBus.post(new RegisterPayloadHandlersEvent()));
        events.add(modBus.post(new BlockEntityTypeAddBlocksEvent()));
        events.add(setup(modBus, new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            events.add(modBus.post(new EntityRenderersEvent.RegisterRenderers()));
            events.add(modBus.post(new RegisterMenuScreensEvent()));
            events.add(modBus.post(new RegisterColorHandlersEvent.Block()));
            events.add(modBus.post(new RegisterColorHandlersEvent.Item()));
            RegisterClientExtensionsEvent extensions = new RegisterClientExtensionsEvent();
            for (FluidType type : NeoForgeRegistries.FLUID_TYPES) {
                type.initializeClient(ext -> extensions.registerFluidType(ext, type));
            }
            events.add(modBus.post(extensions));
            events.add(setup(modBus, new FMLClientSetupEvent()));
        }

        // 6. The data-driven entries that the mod ships: enchantments, item tags and global loot modifiers.
        Registry<Enchantment> enchantments = server.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        for (String name : files.keySet()) {
            Matcher e = ENCHANTMENT_FILE.matcher(name);
            Matcher m = ITEM_TAG_FILE.matcher(name);
            if (e.matches()) {
                enchantments.register(ResourceLocation.fromNamespaceAndPath(e.group(1), e.group(2)),
                        enchantment(json(files, name)));
            } else if (m.matches()) {
                TagKey<Item> tag = ItemTags.create(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)));
                // Each value must be a plain item id here; vanilla tag files also allow #tag
                // references, entries with an optional required flag, and a replace field, none of
                // which this loop handles.
                for (Object id : (List<?>) json(files, name).get("values")) {
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse((String) id));
                    if (item == null) {
                        throw new IllegalStateException("Unknown item " + id + " in " + name);
                    }
                    BuiltInRegistries.ITEM.addToTag(tag, item);
                }
            }
        }
        List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
        if (files.containsKey(GLOBAL_LOOT_MODIFIERS)) {
            // Only the mod's own file is read and its replace field is ignored; NeoForge merges
            // this list across every loaded data pack.
            for (Object entry : (List<?>) json(files, GLOBAL_LOOT_MODIFIERS).get("entries")) {
                ResourceLocation id = ResourceLocation.tryParse((String) entry);
                Map<String, Object> data = json(files, "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                        .get(ResourceLocation.tryParse((String) data.get("type")));
                if (codec == null) {
                    throw new IllegalStateException("Unknown loot modifier type " + data.get("type") + " of " + id);
                }
                lootModifiers.add(codec.decode(data));
            }
        }

        current = new Game(dist, server, player, modBus, container, mod, List.copyOf(events), List.copyOf(lootModifiers));
        return current;
    }

    // Undoes the previous load: registry entries and holders, providers, payloads, game listeners, configs.
    private static void reset() {
        DeferredRegister.unregisterAll();
        ItemCapability.clearAllProviders();
        BlockCapability.clearAllProviders();
        PayloadRegistrar.clear();
        // NeoForge's EVENT_BUS is a final field made once; here each load replaces it, dropping
        // the listeners of the previous load.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        if (current != null) {
            current.container().getConfigs().forEach(c -> c.getSpec().acceptConfig(null));
            current = null;
        }
    }

    private static URL modsToml() {
        URL url = StandInLoader.class.getClassLoader().getResource(MODS_TOML);
        if (url == null) {
            throw new IllegalStateException(MODS_TOML + " is not on the classpath");
        }
        return url;
    }

    // Every file of the directory or jar that holds the mods.toml, by its path in there.
    private static Map<String, byte[]> readModFile(URL toml) {
        Map<String, byte[]> files = new TreeMap<>();
        try {
            if (toml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) toml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (!entry.isDirectory()) {
                            files.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
                        }
                    }
                }
            } else {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> walk = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                        files.put(root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the mod file of " + toml, e);
        }
        return files;
    }

    // The modId lines of the [[mods]] tables (dependency tables name other mods).
    private static String modId(byte[] toml) {
        List<String> ids = new ArrayList<>();
        String table = "";
        for (String line : new String(toml, StandardCharsets.UTF_8).lines().toList()) {
            if (line.trim().startsWith("[")) {
                table = line.trim();
            }
            Matcher m = MOD_ID.matcher(line);
            // Lines are matched by a regular expression, not a TOML parser, so only a modId
            // written on one line inside a [[mods]] table counts.
            if (table.equals("[[mods]]") && m.find()) {
                ids.add(m.group(1));
            }
        }
        // FML allows several [[mods]] tables in one file; this loader requires exactly one.
        if (ids.size() != 1) {
            throw new IllegalStateException("Expected one modId in " + MODS_TOML + ", found " + ids);
        }
        return ids.get(0);
    }

    // Classes whose bytes name the annotation, loaded without initialising them (as FML reads its scan data).
    private static List<Class<?>> annotated(Map<String, byte[]> files, String descriptor) {
        List<Class<?>> classes = new ArrayList<>();
        files.forEach((name, bytes) -> {
            if (name.endsWith(".class") && new String(bytes, StandardCharsets.ISO_8859_1).contains(descriptor)) {
                String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                try {
                    classes.add(Class.forName(className, false, StandInLoader.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot load " + className, e);
                }
            }
        });
        return classes;
    }

    private static Class<?> modClass(Map<String, byte[]> files, String modId) {
        for (Class<?> type : annotated(files, "Lnet/neoforged/fml/common/Mod;")) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                return type;
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + MODS_TOML);
    }

    private static Object construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) {
        // Takes the first declared constructor of any visibility; FML requires the mod class to
        // have exactly one public constructor.
        Constructor<?> constructor = modClass.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(t -> {
            if (t == IEventBus.class) {
                return modBus;
            } else if (t == ModContainer.class) {
                return container;
            } else if (t == Dist.class) {
                return dist;
            }
            throw new IllegalStateException("Unsupported @Mod constructor parameter " + t.getName());
        }).toArray();
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    // Data components and armour materials, then blocks, fluid types and fluids, then items, then the rest.
    private static List<Registry<?>> registryOrder() {
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.DATA_COMPONENT_TYPE,
                BuiltInRegistries.ARMOR_MATERIAL, BuiltInRegistries.BLOCK, NeoForgeRegistries.FLUID_TYPES,
                BuiltInRegistries.FLUID, BuiltInRegistries.ITEM));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (!order.contains(registry)) {
                order.add(registry);
            }
        }
        return order;
    }

    private static <E extends ParallelDispatchEvent> E setup(IEventBus modBus, E event) {
        // Posts on the calling thread and runs the enqueued work straight after; NeoForge
        // dispatches these setup events to mods in parallel and runs enqueued work on the main
        // thread afterwards.
        modBus.post(event);
        event.runEnqueuedWork();
        return event;
    }

    // A JSON file of the mod as plain Java data (maps, lists, strings, numbers), as the codecs read it.
    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(Map<String, byte[]> files, String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            throw new IllegalStateException("Missing " + name);
        }
        return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Map.class);
    }

    private static Enchantment enchantment(Map<String, Object> json) {
        // Reads only the description's translate key and max_level, with defaults when absent;
        // Minecraft's enchantment codec requires further fields such as supported_items, weight,
        // costs and slots.
        return new Enchantment(json.get("description") instanceof Map<?, ?> d && d.get("translate") instanceof String key
                ? Component.translatable(key) : Component.literal(""),
                json.get("max_level") instanceof Number maxLevel ? maxLevel.intValue() : 1);
    }

    // Start command: [--all | --mods a,b,c] [--server]; loads and prints what the mod registered.
    public static void main(String[] args) {
        List<String> mods = new ArrayList<>();
        Dist dist = Dist.CLIENT;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--all" -> mods.addAll(OPTIONAL_MODS);
                case "--server" -> dist = Dist.DEDICATED_SERVER;
                case "--mods" -> {
                    if (++i == args.length) {
                        throw usage("No list after --mods");
                    }
                    mods.addAll(Arrays.asList(args[i].split(",")));
                }
                default -> throw usage("Unknown argument " + args[i]);
            }
        }
        Game game = load(dist, mods.toArray(String[]::new));
        String modId = game.container().getModId();
        System.out.println("dist " + dist + ", mods " + String.join(", ", ModList.get().getModIds()));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            printIds(registry, modId);
        }
        printIds(game.server().registryAccess().registryOrThrow(Registries.ENCHANTMENT), modId);
        for (ModConfig config : game.container().getConfigs()) {
            System.out.println("config " + config.getType() + " " + config.getFileName());
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues().values()) {
                ModConfigSpec.Range<?> range = value.getSpec().getRange();
                System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get()
                        + (range == null ? "" : " [" + range + "]"));
            }
        }
        PayloadRegistrar.toServerVersions().forEach((id, version) ->
                System.out.println("payload to server " + id + " (version " + version + ")"));
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (id.getNamespace().equals(modId)) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
                List<String> items = tab.getDisplayItems().stream().map(Object::toString).toList();
                System.out.println("tab " + id + " (" + items.size() + "): " + String.join(", ", items));
            }
        }
    }

    private static IllegalArgumentException usage(String problem) {
        return new IllegalArgumentException(problem + "; use [--all | --mods a,b,c] [--server]");
    }

    private static void printIds(Registry<?> registry, String namespace) {
        List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(namespace))
                .map(ResourceLocation::toString).toList();
        if (!ids.isEmpty()) {
            System.out.println(registry.key().location() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
    }
}
