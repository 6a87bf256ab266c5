// Stand-in for Minecraft's TrimPattern: the patterns are data entries, named by ResourceKey only.
package net.minecraft.world.item.armortrim;

public final class TrimPattern {
    private TrimPattern() {}
}
