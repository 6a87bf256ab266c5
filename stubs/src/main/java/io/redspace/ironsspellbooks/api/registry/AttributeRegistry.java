// Stand-in for ISS's AttributeRegistry: the spell attributes, registered as irons_spellbooks:NAME.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class AttributeRegistry {
    public static final Holder<Attribute> MAX_MANA = register("max_mana", 100);
    public static final Holder<Attribute> SPELL_POWER = register("spell_power", 1);
    public static final Holder<Attribute> COOLDOWN_REDUCTION = register("cooldown_reduction", 1);
    public static final Holder<Attribute> CAST_TIME_REDUCTION = register("cast_time_reduction", 1);
    public static final Holder<Attribute> MANA_REGEN = register("mana_regen", 1);
    public static final Holder<Attribute> SPELL_RESIST = register("spell_resist", 1);

    private AttributeRegistry() {
    }

    private static Holder<Attribute> register(String name, double base) {
        // Registers straight into the vanilla registry at class load, so it only works before that
        // registry freezes; Iron's Spellbooks uses a deferred register.
        return BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name),
                new RangedAttribute("attribute.irons_spellbooks." + name, base, 0, 1_000_000));
    }
}
