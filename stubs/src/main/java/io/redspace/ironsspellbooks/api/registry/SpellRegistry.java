// Stand-in for ISS's SpellRegistry: the spells that the draroza mod names, by id.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;

public final class SpellRegistry {
    public static final ResourceLocation BLACK_HOLE_SPELL = spell("black_hole");
    public static final ResourceLocation STARFALL_SPELL = spell("starfall");
    public static final ResourceLocation ELDRITCH_BLAST_SPELL = spell("eldritch_blast");
    public static final ResourceLocation THUNDERSTORM_SPELL = spell("thunderstorm");
    public static final ResourceLocation TELEPORT_SPELL = spell("teleport");
    public static final ResourceLocation GREATER_HEAL_SPELL = spell("greater_heal");

    private SpellRegistry() {
    }

    /**
     * Gives only ids; Iron's Spellbooks' SpellRegistry holds registered spell objects instead.
     */
    private static ResourceLocation spell(String name) {
        return ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name);
    }
}
