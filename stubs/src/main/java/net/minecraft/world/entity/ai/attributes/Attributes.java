// Stand-in for Minecraft's Attributes: the vanilla attributes that items and entities here use, registered as minecraft:NAME.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = register("armor", 0, 30);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0, 20);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2, 2048);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4, 1024);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0, 1);
    /**
     * This stub keeps max health at 0 or more; Minecraft's lower bound for it is 1.
     */
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20, 1024);

    private Attributes() {}

    private static Holder<Attribute> register(String name, double base, double max) {
        return BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.withDefaultNamespace(name), new RangedAttribute("attribute.name.generic." + name, base, 0, max));
    }
}
