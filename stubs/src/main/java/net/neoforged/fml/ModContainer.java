// Stand-in for FML's ModContainer: the mod's id and the configs registered on it.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    /**
     * Built from a bare mod id, whereas FML's container is built from the mod's metadata.
     */
    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public List<ModConfig> getConfigs() {
        return List.copyOf(configs);
    }

    // Default file name as in NeoForge: MODID-TYPE.toml.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        registerConfig(type, spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        for (ModConfig c : configs) {
            if (c.getFileName().equals(fileName)) {
                throw new IllegalStateException("Config file " + fileName + " is already registered");
            }
        }
        configs.add(new ModConfig(type, spec, fileName));
    }
}
