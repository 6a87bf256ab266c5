package com.draroza.magic;

import com.draroza.arsenal.item.FluxArmorItem;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * One piece of the Infused Oblivion set. A thin {@link FluxArmorItem}.
 *
 * <p>The spell bonuses for the set are applied as ISS attribute modifiers and
 * spell events in {@link MagicEvents}.
 */
public class InfusedOblivionArmorItem extends FluxArmorItem {

    /**
     * Adds nothing to FluxArmorItem. MagicEvents checks for this class to grant the bonuses and to
     * count pieces toward the full set.
     */
    public InfusedOblivionArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties props) {
        super(material, type, props);
    }
}
