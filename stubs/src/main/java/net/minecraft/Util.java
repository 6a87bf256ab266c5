// Stand-in for Minecraft's Util: make and makeDescriptionId.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

/**
 * Description ids read type.namespace.path, with slashes in the path turned into dots.
 */
public final class Util {
    private Util() {
    }

    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }

    public static String makeDescriptionId(String type, ResourceLocation id) {
        return type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
