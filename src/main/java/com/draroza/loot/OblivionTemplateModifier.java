/*
 * Adds up to four extra items to the loot the modifier's conditions select. Each item has its own
 * 1-in-N chance, read from Config each time the modifier runs. The existing loot is kept.
 */
package com.draroza.loot;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.registry.ModItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class OblivionTemplateModifier extends LootModifier {

    public static final MapCodec<OblivionTemplateModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
        codecStart(inst).apply(inst, OblivionTemplateModifier::new)
    );

    public OblivionTemplateModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // nextInt(n) == 0 has a 1-in-n chance, so 20 means 5% and 1 means the item is always
        // added. The four rolls are independent, so a single loot roll can add several of these
        // items.
        if (context.getRandom().nextInt(Config.TEMPLATE_ONE_IN.get()) == 0) {
            generatedLoot.add(new ItemStack(ModItems.CRAFTABLE_OBLIVION_UPGRADE_TEMPLATE.get()));
        }
        if (context.getRandom().nextInt(Config.TRIM_TEMPLATE_ONE_IN.get()) == 0) {
            generatedLoot.add(new ItemStack(ModItems.OBLIVION_ARMOR_TRIM_TEMPLATE.get()));
        }
        if (context.getRandom().nextInt(Config.DISC_ONE_IN.get()) == 0) {
            generatedLoot.add(new ItemStack(ModItems.OBLIVION_MUSIC_DISC.get()));
        }
        if (context.getRandom().nextInt(Config.UNIVERSE_DISC_ONE_IN.get()) == 0) {
            generatedLoot.add(new ItemStack(ModItems.UNIVERSE_MUSIC_DISC.get()));
        }
        // The extra items are appended after the loot table's own items, and nothing is removed.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
