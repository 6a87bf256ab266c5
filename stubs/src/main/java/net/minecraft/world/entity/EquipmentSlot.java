// Stand-in for Minecraft's EquipmentSlot: hands, the four armour slots and the animal body slot.
package net.minecraft.world.entity;

import java.util.Locale;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
