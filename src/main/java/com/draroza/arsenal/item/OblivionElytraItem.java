package com.draroza.arsenal.item;

import net.minecraft.world.item.ElytraItem;

/**
 * The Oblivion Elytra: a plain elytra. Its fall and wall damage immunity lives in
 * OblivionGearBuffs, and OblivionSetBonus counts it in the chest slot.
 */
public class OblivionElytraItem extends ElytraItem {

    public OblivionElytraItem(Properties properties) {
        super(properties);
    }
}
