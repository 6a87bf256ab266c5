// Stand-in for Minecraft's Abilities: instabuild is the creative-mode flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
