// Stand-in for ISS's MagicSwordItem: a sword built with an innate spell kit.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class MagicSwordItem extends SwordItem {
    public MagicSwordItem(Tier tier, Item.Properties properties, SpellDataRegistryHolder[] spells) {
        super(tier, properties);
    }
}
