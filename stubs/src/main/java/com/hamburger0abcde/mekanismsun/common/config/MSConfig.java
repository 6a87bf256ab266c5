// Stand-in for Mekanism: Sun's MSConfig: the supernova cable capacity that the draroza mod reads by reflection.
package com.hamburger0abcde.mekanismsun.common.config;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class MSConfig {
    public static final Tier TIER = new Tier();
    // Loaded with its defaults, as the game loads Sun's config file; while unloaded, reading its value throws.
    public static final ModConfigSpec SPEC = TIER.builder.build();

    static {
        new ModConfig(ModConfig.Type.COMMON, SPEC, "mekanismsun-tier.toml");
    }

    private MSConfig() {
    }

    public static final class Tier {
        private final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Public class, field and get(): the reflection needs all three accessible.
        public final ModConfigSpec.LongValue supernovaUniversalCableCapacity =
                builder.defineInRange("supernovaUniversalCableCapacity", 65_536_000L, 0L, Long.MAX_VALUE);
    }
}
