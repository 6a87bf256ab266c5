// Stand-in for FML's ModList: the ids of the loaded mods, set by the stand-in loader.
package net.neoforged.fml;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static ModList instance = new ModList(Set.of());

    private final Set<String> ids;

    private ModList(Collection<String> ids) {
        this.ids = new LinkedHashSet<>(ids);
    }

    public static ModList get() {
        return instance;
    }

    // Loader hook: replaces the list of loaded mods.
    public static void setLoaded(Collection<String> ids) {
        instance = new ModList(ids);
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public Set<String> getModIds() {
        return Collections.unmodifiableSet(ids);
    }
}
