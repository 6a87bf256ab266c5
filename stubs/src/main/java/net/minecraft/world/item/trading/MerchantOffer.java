// Stand-in for Minecraft's MerchantOffer: what a trade costs and gives, with its use limit, villager xp and price multiplier.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
}
