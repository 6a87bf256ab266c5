/*
 * Compares registered content against fixed expected values: five Mekanism chemicals, the
 * unrefined_oblivion fluid type with its source and flowing fluids, smithing template tooltips and
 * slot icons, two armor trim patterns, and two music discs. The expected text is translation keys,
 * and each key must also appear in the English lang file read from the classpath. Two helpers
 * supply the raw material: one reads a resource as UTF-8, the other collects an item's tooltip
 * lines as plain strings.
 */
package com.draroza;

import static com.draroza.LoadTest.id;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.extensions.common.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.*;
import standin.*;

class ContentTest {
    /**
     * assertNotNull fails with the path as its message before readAllBytes can throw on a missing
     * resource. Try-with-resources closes the stream.
     */
    static String resource(String path) throws IOException {
        try (InputStream in = ContentTest.class.getClassLoader().getResourceAsStream(path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds a fresh stack with an empty tooltip context and the normal flag. The assertions below
     * expect these lines to come back as translation keys.
     */
    static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    @DisplayName("J26 Chemicals and fluid")
    void chemicalsAndFluid() {
        Game g = StandInLoader.load(Dist.CLIENT);
        List<String> chemicals = new ArrayList<>();
        // Each chemical becomes one line of name, tint, light level, temperature and density, so a
        // single list comparison covers all five.
        for (String name : List.of("nebula_gas", "developer_nebula_gas", "unrefined_oblivion_gas", "refined_oblivion_gas",
                "oblivion_slurry")) {
            Chemical c = MekanismAPI.CHEMICAL_REGISTRY.get(id(name));
            // %08X pads the tint to eight uppercase hex digits, keeping the leading alpha byte,
            // for example FF in FFD5667F.
            chemicals.add(String.format("%s %08X %d %s %s", name, c.getTint(), c.getLightLevel(), c.getTemperature(), c.getDensity()));
        }
        assertEquals(List.of("nebula_gas FFD5667F 12 4.22 124.9", "developer_nebula_gas FFAA44FF 15 4.22 124.9",
                "unrefined_oblivion_gas FF4B1F7A 4 3.0 180.0", "refined_oblivion_gas FFB04DFF 15 1.0 90.0",
                "oblivion_slurry FF14081F 0 2.0 400.0"), chemicals);

        FluidType type = NeoForgeRegistries.FLUID_TYPES.get(id("unrefined_oblivion"));
        // One joined string checks density, viscosity, temperature and four boolean flags in that
        // order. For example, a viscosity change alters the second number.
        assertEquals("3000 6000 300 false false false false", type.getDensity() + " " + type.getViscosity() + " "
                + type.getTemperature() + " " + type.canSwim() + " " + type.canDrown() + " " + type.canPushEntity() + " "
                + type.supportsBoating());
        var source = assertInstanceOf(BaseFlowingFluid.Source.class, BuiltInRegistries.FLUID.get(id("unrefined_oblivion")));
        var flowing = assertInstanceOf(BaseFlowingFluid.Flowing.class,
                BuiltInRegistries.FLUID.get(id("unrefined_oblivion_flowing")));
        // The source and flowing fluids must each return the same type and point at both fluids of
        // the pair.
        for (BaseFlowingFluid f : List.of(source, flowing)) {
            assertSame(type, f.getFluidType());
            assertSame(source, f.getSource());
            assertSame(flowing, f.getFlowing());
        }
        // The client extensions come from the registration event captured during load.
        IClientFluidTypeExtensions client = g.event(RegisterClientExtensionsEvent.class).getFluidTypes().get(type);
        assertEquals(0xFF5A2A94, client.getTintColor());
        assertEquals("minecraft:block/water_still minecraft:block/water_flow",
                client.getStillTexture() + " " + client.getFlowingTexture());
    }

    @Test
    @DisplayName("J27 Templates and discs")
    void templatesAndDiscs() throws IOException {
        StandInLoader.load(Dist.CLIENT);
        String lang = resource("assets/draroza/lang/en_us.json");
        String key = "item.draroza.oblivion_upgrade_smithing_template";
        // key stays fixed to the plain template's id, so the craftable template must produce the
        // same description keys.
        for (String name : List.of("oblivion_upgrade_smithing_template", "craftable_oblivion_upgrade_smithing_template")) {
            SmithingTemplateItem t = (SmithingTemplateItem) BuiltInRegistries.ITEM.get(id(name));
            List<String> keys = new ArrayList<>(tooltip(t));
            keys.add(t.getBaseSlotDescription().getString());
            keys.add(t.getAdditionSlotDescription().getString());
            assertEquals(List.of("upgrade.draroza.oblivion_upgrade", key + ".applies_to", key + ".ingredients",
                    key + ".base_slot_description", key + ".additions_slot_description"), keys);
            // Each key must appear quoted in en_us.json, which fails any key that has no
            // translation.
            keys.forEach(k -> assertTrue(lang.contains("\"" + k + "\""), k));
            // The minecraft:item/ prefix is stripped to keep the expected list short. The order
            // alternates armor slots with tool slots, then ends with the hoe and shovel.
            assertEquals("[empty_armor_slot_helmet, empty_slot_sword, empty_armor_slot_chestplate, empty_slot_pickaxe, "
                    + "empty_armor_slot_leggings, empty_slot_axe, empty_armor_slot_boots, empty_slot_hoe, empty_slot_shovel]",
                    t.getBaseSlotEmptyIcons().toString().replace("minecraft:item/", ""));
            assertEquals("[minecraft:item/empty_slot_ingot]", t.getAdditionalSlotEmptyIcons().toString());
        }

        // Captures the value of a translate field. Each matcher below calls find() once, so only
        // the first match in a file is checked.
        Pattern translate = Pattern.compile("\"translate\"\\s*:\\s*\"([^\"]+)\"");
        for (String pattern : List.of("oblivion", "developer_oblivion")) {
            String template = pattern + "_armor_trim_smithing_template";
            assertEquals("trim_pattern.draroza." + pattern, tooltip(BuiltInRegistries.ITEM.get(id(template))).get(0));
            String data = resource("data/draroza/trim_pattern/" + pattern + ".json");
            // The trim pattern data must name its template item by full id, such as
            // draroza:oblivion_armor_trim_smithing_template.
            assertTrue(data.contains("\"draroza:" + template + "\""), data);
            Matcher m = translate.matcher(data);
            assertTrue(m.find() && lang.contains("\"" + m.group(1) + "\""), data);
        }
        for (String disc : List.of("oblivion", "universe")) {
            Item item = BuiltInRegistries.ITEM.get(id(disc + "_music_disc"));
            // The jukebox component must point at the song id with _disc in place of _music_disc,
            // for example oblivion_music_disc to oblivion_disc.
            assertEquals(id(disc + "_disc"), new ItemStack(item).get(DataComponents.JUKEBOX_PLAYABLE).song().location());
            Matcher m = translate.matcher(resource("data/draroza/jukebox_song/" + disc + "_disc.json"));
            assertTrue(m.find() && lang.contains("\"" + m.group(1) + "\""), disc);
        }
    }
}
