// Stand-in for Mekanism: Sun's MSConfig: the supernova cable capacity that the draroza mod reads by reflection.
package com.hamburger0abcde.mekanismsun.common.config;

import java.util.concurrent.atomic.AtomicLong;

public final class MSConfig {
    public static final Tier TIER = new Tier();

    private MSConfig() {
    }

    public static final class Tier {
        // Public class, field and get(): the reflection needs all three accessible.
        public final AtomicLong supernovaUniversalCableCapacity = new AtomicLong(65_536_000L);
    }
}
