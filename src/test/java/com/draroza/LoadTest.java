/*
 * Checks what loading the mod registers: config specs, deferred registry entries, network
 * payloads, item and block capabilities, creative tab contents and config files. It does this with
 * all optional mods, with each one alone, and with none. Most tests call StandInLoader.load with a
 * side and a list of optional mod ids, then inspect the returned game. noCompatClasses instead
 * loads the whole mod again in a separate class loader, Fresh, to show which classes were touched.
 * tab and words turn a creative tab and a compact expected listing into comparable lists of item
 * paths, and listing renders a config spec as one line per section. configs then changes two
 * values at runtime and checks that the blocks and items reading them report the new capacities.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.item.*;
import com.draroza.arsenal.registry.*;
import com.draroza.backpack.BackpackCompat;
import com.draroza.create.CreateCompat;
import com.draroza.magic.*;
import com.draroza.nebula.*;
import com.draroza.registry.*;
import java.io.File;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.*;
import standin.*;

class LoadTest {
    /**
     * Every optional mod id, used to load with all compat content present.
     */
    static final String[] ALL = StandInLoader.OPTIONAL_MODS.toArray(String[]::new);

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("draroza", path);
    }

    @Test
    @DisplayName("J1 Load")
    void load() throws Exception {
        Game g = StandInLoader.load(Dist.CLIENT, ALL);
        // The three specs must be registered in this order. configs later reads index 0 as the
        // common file and index 1 as the arsenal file.
        assertEquals(List.of(NebulaConfig.SPEC, Config.SPEC, MagicConfig.SPEC),
                g.container().getConfigs().stream().map(ModConfig::getSpec).toList());
        for (Class<?> c : List.of(NebulaBlocks.class, NebulaItems.class, NebulaTileEntityTypes.class, NebulaFeatures.class,
                NebulaCreativeTabs.class, NebulaLootModifiers.class, ModComponents.class, ModArmorMaterials.class,
                ModBlocks.class, ModItems.class, ModEntities.class, ModFluids.class, NebulaChemicals.class,
                NebulaContainerTypes.class, CreateCompat.class, BackpackCompat.class, MagicCompat.class)) {
            int n = 0;
            // Scans every static field by reflection, counting only DeferredHolder values.
            // trySetAccessible lets private holders be read.
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.trySetAccessible() && f.get(null) instanceof DeferredHolder<?, ?> h) {
                    ResourceKey<?> k = h.unwrapKey().orElseThrow();
                    // The holder must resolve to the very object the registry holds under its key,
                    // found through the registry of registries.
                    assertSame(BuiltInRegistries.REGISTRY.get(k.registry()).get(k.location()), h.get(), k.toString());
                    // Mekanism block holders also register an item, and that item's id must equal
                    // the block's.
                    if (h instanceof BlockRegistryObject<?, ?> b) {
                        assertEquals(b.getId(), BuiltInRegistries.ITEM.getKey(b.asItem()));
                    }
                    n++;
                }
            }
            // Each listed class must declare at least one holder, so a class that registers
            // nothing fails.
            assertTrue(n > 0, c.getName());
        }
        // PayloadRegistrar.toServerVersions() must hold exactly these three ids, so an extra or a
        // missing one fails.
        assertEquals(Set.of(id("rate"), id("gateway_destination"), id("gateway_save")),
                PayloadRegistrar.toServerVersions().keySet());

        var fe = Capabilities.EnergyStorage.ITEM;
        for (var item : List.of(ModItems.OBLIVION_LAUNCHER, ModItems.CRAFTABLE_OBLIVION_LAUNCHER)) {
            // Both launcher variants expose the same FE capacity as
            // OblivionLauncherItem.capacity().
            assertEquals(OblivionLauncherItem.capacity(), new ItemStack(item.get()).getCapability(fe).getMaxEnergyStored());
        }
        ItemStack gun = new ItemStack(ModItems.OBLIVION_GATEWAY_GUN.get());
        assertEquals(OblivionGatewayGunItem.energyCapacity(), gun.getCapability(fe).getMaxEnergyStored());
        // The gateway gun also carries a Mekanism chemical tank, and tank 0 holds gasCapacity.
        assertEquals(OblivionGatewayGunItem.gasCapacity(),
                gun.getCapability(mekanism.common.capabilities.Capabilities.CHEMICAL.item()).getChemicalTankCapacity(0));
        ItemStack sword = new ItemStack(ModItems.NEBULA_SWORD.get());
        // A plain sword has no energy capability. Enchanting it with the Flux Core at level 1 adds
        // one.
        assertNull(sword.getCapability(fe));
        sword.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(g.server().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(FluxCore.KEY), 1)));
        assertNotNull(sword.getCapability(fe));
        assertNotNull(new ItemStack(BackpackCompat.OBLIVION_BACKPACK.get()).getCapability(Capabilities.ItemHandler.ITEM));

        Map<Block, BlockCapability<?, Direction>> caps = Map.of(
                NebulaBlocks.CREATIVE_TUBE.get(), mekanism.common.capabilities.Capabilities.CHEMICAL.block(),
                NebulaBlocks.NEBULA_PIPE.get(), Capabilities.FluidHandler.BLOCK,
                NebulaBlocks.NEBULA_CABLE.get(), Capabilities.EnergyStorage.BLOCK,
                NebulaBlocks.CREATIVE_CONDUCTOR.get(), mekanism.common.capabilities.Capabilities.HEAT,
                NebulaBlocks.NEBULA_CASING.get(), mekanism.common.capabilities.Capabilities.CONFIGURABLE,
                CreateCompat.NEBULAR_CONVERTER_BLOCK.get(), Capabilities.EnergyStorage.BLOCK);
        ServerLevel level = g.overworld();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Each block is placed three blocks further along x, so none touch, and each is queried
        // with a null side.
        for (var e : caps.entrySet()) {
            pos = pos.offset(3, 0, 0);
            level.setBlockAndUpdate(pos, e.getKey().defaultBlockState());
            assertNotNull(level.getCapability(e.getValue(), pos, null), BuiltInRegistries.BLOCK.getKey(e.getKey()).toString());
        }
    }

    @Test
    @DisplayName("J1 each optional mod brings only its own content and config")
    void optionalContent() {
        // Pairs each optional mod id with the item path only it adds. "-" marks a mod that adds no
        // item.
        String[][] content = {{"create", "nebular_converter"}, {"sophisticatedbackpacks", "nebular_backpack"},
                {"irons_spellbooks", "infused_oblivion_spellblade"}, {"curios", "-"}};
        for (String[] only : content) {
            Game g = StandInLoader.load(Dist.CLIENT, only[0]);
            for (String[] c : content) {
                // The reference comparison c == only picks the row of the mod being loaded. An
                // item must exist only for that row, and only when the row names an item; e.g.
                // loading "curios" leaves all three items absent.
                assertEquals(c == only && !c[1].equals("-"), BuiltInRegistries.ITEM.get(id(c[1])) != null, only[0] + " " + c[1]);
            }
            // Iron's Spellbooks alone adds the third, magic config. The other mods leave only the
            // two base configs.
            assertEquals(only[0].equals("irons_spellbooks") ? 3 : 2, g.container().getConfigs().size());
        }
        // Checked after the last load, which had only curios, so the infused armour material is
        // absent without Iron's Spellbooks.
        assertNull(BuiltInRegistries.ARMOR_MATERIAL.get(id("infused_oblivion")));
    }

    @Test
    @DisplayName("J1 without the optional mods none of their classes are loaded")
    void noCompatClasses() throws Exception {
        // Loads with no packages hidden and no optional mods, so a compat class shows up as loaded
        // only if the mod's own code reached for it.
        Fresh fresh = loadFresh(List.of());
        // Shows that the fresh loader did load the mod itself, which is what makes the false
        // results below meaningful.
        assertTrue(fresh.loaded("com.draroza.NebulaMod"));
        for (String c : List.of("com.draroza.create.CreateCompat", "com.draroza.backpack.BackpackCompat",
                "com.draroza.magic.MagicCompat", "com.draroza.magic.MagicConfig", "com.simibubi.create.api.stress.BlockStressValues",
                "net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks", "io.redspace.ironsspellbooks.api.registry.SpellRegistry")) {
            assertFalse(fresh.loaded(c), c);
        }
    }

    // A class loader of the mod's own, which tells which classes it has loaded and finds none under the hidden packages.
    static class Fresh extends URLClassLoader {
        /**
         * Package or class name prefixes that this loader refuses to define.
         */
        final List<String> hidden;

        Fresh(URL[] urls, List<String> hidden) {
            // The parent is the platform loader, not the application loader, so the mod's classes
            // and libraries are defined here and findLoadedClass can see them.
            super(urls, ClassLoader.getPlatformClassLoader());
            this.hidden = hidden;
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            // Any name starting with a hidden prefix fails as not found, as if that library were
            // absent from the class path.
            if (hidden.stream().anyMatch(name::startsWith)) {
                throw new ClassNotFoundException(name);
            }
            return super.findClass(name);
        }

        /**
         * Reports only classes this loader has already loaded, not ones it could load.
         */
        boolean loaded(String name) {
            return findLoadedClass(name) != null;
        }
    }

    /**
     * Loads the mod again in a new Fresh loader with the given hidden prefixes and optional mods,
     * and returns that loader for inspection.
     */
    static Fresh loadFresh(List<String> hidden, String... mods) throws Exception {
        List<URL> urls = new ArrayList<>();
        // The test loader's own URLs are added when it is a URLClassLoader, followed by every
        // class path entry.
        if (LoadTest.class.getClassLoader() instanceof URLClassLoader u) {
            urls.addAll(List.of(u.getURLs()));
        }
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(p).toURI().toURL());
        }
        Fresh fresh = new Fresh(urls.toArray(URL[]::new), hidden);
        Thread t = Thread.currentThread();
        ClassLoader context = t.getContextClassLoader();
        // Code that resolves classes through the thread's context loader must see Fresh. The
        // previous loader is restored in finally, even if loading throws.
        t.setContextClassLoader(fresh);
        try {
            // Dist and StandInLoader are looked up through Fresh because its copies are distinct
            // classes from the test's. The call must pass Fresh's own Dist.CLIENT.
            Class<?> d = fresh.loadClass(Dist.class.getName());
            fresh.loadClass(StandInLoader.class.getName()).getMethod("load", d, String[].class)
                    .invoke(null, d.getField("CLIENT").get(null), mods);
        } finally {
            t.setContextClassLoader(context);
        }
        return fresh;
    }

    /**
     * Lists a creative tab's items by path. It appends "@" and the ENERGY value, and "/" and the
     * OBLIVION_GAS value, when present; e.g. a charged gateway gun at the defaults reads
     * "oblivion_gateway_gun@2000000000/40000".
     */
    static List<String> tab(String tab) {
        CreativeModeTab t = BuiltInRegistries.CREATIVE_MODE_TAB.get(id(tab));
        // The contents must be built before getDisplayItems is read.
        t.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        return t.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()
                + (s.has(ModComponents.ENERGY) ? "@" + s.get(ModComponents.ENERGY) : "")
                + (s.has(ModComponents.OBLIVION_GAS) ? "/" + s.get(ModComponents.OBLIVION_GAS) : "")).toList();
    }

    /**
     * Splits on whitespace. A word ending in "*" expands to nine entries, e.g. "nebula_*" gives
     * nebula_pickaxe through nebula_boots in tool-then-armour order. Other words pass through
     * unchanged.
     */
    static List<String> words(String s) {
        List<String> l = new ArrayList<>();
        for (String w : s.trim().split("\\s+")) {
            for (String t : w.endsWith("*") ? List.of("pickaxe", "axe", "shovel", "hoe", "sword", "helmet", "chestplate",
                    "leggings", "boots") : List.of("")) {
                l.add(w.replace("*", t));
            }
        }
        return l;
    }

    @Test
    @DisplayName("J2 Creative tabs")
    void tabs() {
        for (boolean all : new boolean[]{true, false}) {
            StandInLoader.load(Dist.CLIENT, all ? ALL : new String[0]);
            // Without optional mods, entries naming the converter, a backpack or infused gear are
            // dropped from the expected list, including craftable_nebular_converter.
            Predicate<String> compat = s -> all || !s.matches(".*(nebular_converter|backpack|infused).*");
            // "@E" marks the fully charged launcher entry that sits beside the empty one. The
            // gun's "@G" takes energy capacity, then gas capacity.
            String e = "@" + OblivionLauncherItem.capacity();
            assertEquals(words("""
            nebula_ore deepslate_nebula_ore raw_nebula crushed_raw_nebula nebula_ingot nebula_cable creative_cable
            nebula_tube creative_tube nebula_pipe creative_pipe nebula_conductor creative_conductor nebula_induction_cell
            artificial_nebula_casing artificial_nebula_port creative_induction_cell nebula_induction_provider
            creative_induction_provider oblivion_ore deepslate_oblivion_ore raw_oblivion oblivion_ingot
            craftable_oblivion_block craftable_nebula_block craftable_nebular_converter craftable_nebula_*
            craftable_oblivion_upgrade_smithing_template oblivion_armor_trim_smithing_template oblivion_music_disc
            universe_music_disc craftable_oblivion_* craftable_oblivion_shield craftable_oblivion_elytra
            craftable_oblivion_launcher craftable_oblivion_launcher@E oblivion_gateway_gun oblivion_gateway_gun@G
            nebular_backpack oblivion_backpack infused_oblivion_helmet infused_oblivion_chestplate
            infused_oblivion_leggings infused_oblivion_boots infused_oblivion_spellblade
            """.replace("@E", e).replace("@G", "@" + OblivionGatewayGunItem.energyCapacity() + "/"
                    + OblivionGatewayGunItem.gasCapacity())).stream().filter(compat).toList(), tab("main"));
            // The developer tab is checked the same way, with the same compat filter and charged
            // launcher entry.
            assertEquals(words("""
            nebula_* oblivion_* oblivion_shield oblivion_elytra oblivion_launcher oblivion_upgrade_smithing_template
            developer_oblivion_armor_trim_smithing_template nebula_block oblivion_block nebular_converter
            developer_artificial_nebula_casing developer_artificial_nebula_port oblivion_launcher@E
            """.replace("@E", e)).stream().filter(compat).toList(), tab("developer"));
        }
    }

    static String listing(ModConfig c) {
        // The output starts with the file name. Each value then appends "name=default", plus
        // "/min/max" when it has a range.
        StringBuilder sb = new StringBuilder(c.getFileName());
        String section = "";
        for (var v : c.getSpec().getValues().values()) {
            List<String> p = v.getPath();
            // The section is the value's path without its last element, e.g.
            // "oblivion.eventHorizon" for "oblivion.eventHorizon.enabled".
            String s = String.join(".", p.subList(0, p.size() - 1));
            // A value in the same section as the previous one is joined by a comma. A new section
            // starts a new line with "section:".
            sb.append(s.equals(section) ? "," : "\n" + s + ":").append(p.get(p.size() - 1)).append('=').append(v.getDefault());
            section = s;
            var r = v.getSpec().getRange();
            if (r != null) {
                sb.append('/').append(r.getMin()).append('/').append(r.getMax());
            }
        }
        return sb.append('\n').toString().replace("9223372036854775807", "L").replace("2147483647", "I")
                .replace("1000000000000", "T");
    }

    @Test
    @DisplayName("J3 Configs")
    void configs() {
        Game g = StandInLoader.load(Dist.CLIENT, ALL);
        assertEquals("""
        draroza-common.toml
        ore:enabled=true,chancePerChunk=1.0/0.0/1.0,veinsPerChunk=3/0/64,veinSize=4/1/64,minY=-64/-64/320,\
        maxY=16/-64/320,yDistribution=DIAMOND
        drops:minDrops=1/0/64,maxDrops=1/0/64,fortuneApplies=true
        nebula_cable:followMekanismSun=true,supernovaCapacity=65536000/1/L,multiplier=10/1/T
        creative_cable:multiplier=1000000000/1/T
        transfer:pullEqualsCapacity=true
        nebula_tube:supernovaCapacity=16384000/1/L,supernovaPull=4096000/1/L,multiplier=10/1/T
        creative_tube:multiplier=100/1/T
        nebula_pipe:supernovaCapacity=1024000/1/L,supernovaPull=256000/1/L,multiplier=10/1/T
        creative_pipe:multiplier=100/1/T
        nebula_conductor:supernovaConduction=10.0/1.0/1000000.0,supernovaInsulation=400000.0/1.0/1.0E15,\
        heatCapacity=1.0/0.001/1.0E9,minInverseConduction=1.0/0.01/1000000.0,conductionDivisor=5.0/1.0/1000000.0,\
        insulationMultiplier=10.0/1.0/1.0E12
        creative_conductor:conductionDivisor=2.0/1.0/1000000.0,insulationMultiplier=100.0/1.0/1.0E12
        induction:supernovaCellCapacity=64000000000000/1/L,supernovaProviderOutput=2097152000/1/L,\
        nebulaMultiplier=10/1/T,creativeMultiplier=100/1/T
        artificial_nebula:requireCoolant=true,coolantPerMb=2/1/1000,wastePerMb=2.0/0.0/100.0,fullWasteStopsBurn=true,\
        canGoCritical=true,secondsToCritical=30/1/3600,criticalPower=30.0/1.0/200.0,criticalBreaksBlocks=true
        draroza-arsenal.toml
        converter:impactPerRpm=2.0/0.0/100000.0,fePerSu=2/0/1000000,buffer=4000000/1/I
        launcher:costFe=28000000/1/I,shotsPerCharge=10/1/76,maxReceive=28000000/1/I,chargeTicks=40/1/400
        rocket:power=12.5/1.0/200.0,breaksBlocks=true
        oblivion.eventHorizon:enabled=true,dodgeChance=0.15/0.0/1.0
        fluxCore:fePerDurability=1000/1/1000000,capacity=10000000/1/I,maxReceive=1000000/1/I,joulesPerFe=2.5/0.0/1000.0
        oblivionTemplate:endCityOneIn=100/1/1000000
        musicDisc:oblivionEndCityOneIn=6/1/1000000,universeEndCityOneInChance=6/1/1000000
        oblivionTrim:endCityOneIn=12/1/1000000
        backpacks.nebular:slots=114/1/144,upgradeSlots=6/0/16
        backpacks.oblivion:slots=144/1/144,upgradeSlots=12/0/16
        gatewayGun:costFe=500000000/1/I,costFeFactor=0.5/0.0/100.0,costGasMb=5000/1/I,crossDimensionMultiplier=2/1/1000,\
        energyCapacity=2000000000/1/I,gasCapacityMb=40000/1/I,maxReceive=100000000/1/I
        draroza-magic.toml
        armor:maxMana=1000.0/0.0/1000000.0,spellPower=0.3/0.0/100.0,cooldownReduction=0.15/0.0/100.0,\
        castTimeReduction=0.15/0.0/100.0,manaRegen=1.0/0.0/1000.0,spellResist=0.25/0.0/100.0
        setBonus:enabled=true,extraSpellLevels=3/0/50,manaCostReduction=0.5/0.0/1.0,manaRefillPerSecond=0.05/0.0/1.0
        spellblade:maxMana=1000.0/0.0/1000000.0,spellPower=0.5/0.0/100.0,cooldownReduction=0.2/0.0/100.0,\
        manaRegen=0.5/0.0/1000.0
        """, g.container().getConfigs().stream().map(LoadTest::listing).collect(Collectors.joining()));

        // Values set in the files reach the jobs that read them.
        ServerLevel level = g.overworld();
        // Places the two cables two blocks apart so each has its own block entity to query.
        BlockPos nebula = new BlockPos(0, 64, 0), creative = nebula.offset(2, 0, 0);
        level.setBlockAndUpdate(nebula, NebulaBlocks.NEBULA_CABLE.get().defaultBlockState());
        level.setBlockAndUpdate(creative, NebulaBlocks.CREATIVE_CABLE.get().defaultBlockState());
        ((ModConfigSpec.LongValue) g.container().getConfigs().get(0).getSpec().getValues().get("creative_cable.multiplier")).set(2L);
        ((ModConfigSpec.IntValue) g.container().getConfigs().get(1).getSpec().getValues().get("launcher.shotsPerCharge")).set(3);
        // The creative multiplier is now 2 and shotsPerCharge is 3. The nebula cable reads
        // 65,536,000 × 10 = 655,360,000, and the creative cable reads twice that.
        assertEquals(655_360_000L, capacity(level, nebula));
        assertEquals(1_310_720_000L, capacity(level, creative));
        // The new launcher capacity is 28,000,000 × 3 = 84,000,000.
        assertEquals(84_000_000, new ItemStack(ModItems.OBLIVION_LAUNCHER.get())
                .getCapability(Capabilities.EnergyStorage.ITEM).getMaxEnergyStored());
        // The developer tab's charged launcher also picks up the new capacity.
        assertTrue(tab("developer").contains("oblivion_launcher@84000000"));
    }

    /**
     * Expects a cable block entity at pos. Any other block fails the casts.
     */
    static long capacity(ServerLevel level, BlockPos pos) {
        return ((UniversalCable) ((TileEntityTransmitter) level.getBlockEntity(pos)).getTransmitter()).getCapacity();
    }
}
