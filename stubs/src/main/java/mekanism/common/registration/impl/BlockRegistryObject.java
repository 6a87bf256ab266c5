// Stand-in for Mekanism's BlockRegistryObject: a registered block (as a holder) together with its item.
package mekanism.common.registration.impl;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockRegistryObject<BLOCK extends Block, ITEM extends Item> extends DeferredHolder<Block, BLOCK> implements ItemLike {
    private DeferredHolder<Item, ITEM> itemHolder;

    BlockRegistryObject(ResourceKey<Block> key) {
        super(key);
    }

    void setItemHolder(DeferredHolder<Item, ITEM> itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public ITEM asItem() {
        return itemHolder.get();
    }
}
