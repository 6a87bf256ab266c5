// Stand-in for ISS's MagicSwordItem: a sword with an innate spell kit.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class MagicSwordItem extends SwordItem {
    private final SpellDataRegistryHolder[] spells;

    public MagicSwordItem(Tier tier, Item.Properties properties, SpellDataRegistryHolder[] spells) {
        super(tier, properties);
        this.spells = spells;
    }

    public SpellDataRegistryHolder[] getSpellDataRegistryHolders() {
        return spells;
    }
}
