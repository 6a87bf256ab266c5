// Stand-in for Minecraft's VillagerProfession: a named profession; the librarian is the one the draroza mod trades with.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
}
