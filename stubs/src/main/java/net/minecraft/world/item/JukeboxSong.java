// Stand-in for Minecraft's JukeboxSong: the songs are data entries, named by ResourceKey only.
package net.minecraft.world.item;

public final class JukeboxSong {
    private JukeboxSong() {}
}
