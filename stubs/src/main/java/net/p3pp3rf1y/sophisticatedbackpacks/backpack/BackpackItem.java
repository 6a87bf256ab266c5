// Stand-in for SB's BackpackItem: a backpack block item with its slot and upgrade slot counts.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import java.util.function.IntSupplier;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class BackpackItem extends BlockItem {
    private final IntSupplier numberOfSlots;
    private final IntSupplier numberOfUpgradeSlots;

    public BackpackItem(IntSupplier numberOfSlots, IntSupplier numberOfUpgradeSlots,
                        Supplier<? extends BackpackBlock> blockSupplier, UnaryOperator<Item.Properties> updateProperties) {
        super(blockSupplier.get(), updateProperties.apply(new Item.Properties().stacksTo(1)));
        this.numberOfSlots = numberOfSlots;
        this.numberOfUpgradeSlots = numberOfUpgradeSlots;
    }

    public int getNumberOfSlots() {
        return numberOfSlots.getAsInt();
    }

    public int getNumberOfUpgradeSlots() {
        return numberOfUpgradeSlots.getAsInt();
    }
}
