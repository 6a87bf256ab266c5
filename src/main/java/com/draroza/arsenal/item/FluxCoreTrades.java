package com.draroza.arsenal.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

/**
 * Adds the Flux Core enchanted book (40 emeralds and a book) to the librarian's level-5 trade
 * pool.
 */
@EventBusSubscriber(modid = "draroza")
public final class FluxCoreTrades {

    private FluxCoreTrades() {}

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        // Other professions keep their trade pools untouched.
        if (event.getType() != VillagerProfession.LIBRARIAN) return;
        // Key 5 of the trade map is the master-level pool, so the book can only be offered once a
        // librarian reaches that level.
        event.getTrades().get(5).add(fluxCoreBook());
    }

    private static VillagerTrades.ItemListing fluxCoreBook() {
        return (trader, random) -> {
            // The enchantment holder is looked up from the trader's level registry when the offer
            // is made; getHolderOrThrow throws if the Flux Core key is not registered.
            Holder<Enchantment> flux = trader.level().registryAccess()
                    .registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(FluxCore.KEY);
            ItemStack book = EnchantedBookItem.createForEnchantment(new EnchantmentInstance(flux, 1));
            // The offer allows at most 3 uses, gives the villager 30 experience and uses a 0.2
            // price multiplier.
            return new MerchantOffer(new ItemCost(Items.EMERALD, 40), Optional.of(new ItemCost(Items.BOOK, 1)),
                    book, 3, 30, 0.2f);
        };
    }
}
