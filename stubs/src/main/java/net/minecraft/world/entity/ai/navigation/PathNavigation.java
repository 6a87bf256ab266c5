// Stand-in for Minecraft's PathNavigation: no path finding runs in the stand-in world, so there is no path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {
    }
}
