/*
 * Rewrites the raw nebula drops of the two nebula ore blocks using a configured count range and
 * optional fortune scaling. Loot from any other source passes through unchanged. The codec reads
 * only the modifier's conditions, so the modifier has no settings of its own.
 */
package com.draroza.loot;

import com.draroza.NebulaConfig;
import com.draroza.registry.NebulaBlocks;
import com.draroza.registry.NebulaItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class NebulaDropsModifier extends LootModifier {

    public static final MapCodec<NebulaDropsModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, NebulaDropsModifier::new));

    public NebulaDropsModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        BlockState state = context.getParamOrNull(LootContextParams.BLOCK_STATE);
        // The block state is null for loot with no block involved, such as chests or entity drops,
        // so that loot is returned as is.
        if (state == null || !(state.is(NebulaBlocks.NEBULA_ORE.get())
                || state.is(NebulaBlocks.DEEPSLATE_NEBULA_ORE.get()))) {
            return generatedLoot;
        }
        int min = NebulaConfig.DROPS_MIN.get();
        // Raising max to at least min means a config with max below min gives a fixed count of
        // min. It also keeps nextInt from getting a bound of zero or less.
        int max = Math.max(min, NebulaConfig.DROPS_MAX.get());
        boolean fortune = NebulaConfig.DROPS_FORTUNE.get();

        for (ItemStack stack : generatedLoot) {
            if (!stack.is(NebulaItems.RAW_NEBULA.get())) {
                continue;
            }
            // The count is rolled for each matching stack. For example, min 2 and max 5 call
            // nextInt(4), which gives 0 to 3, so the result is 2 to 5.
            int base = min == max ? min : min + context.getRandom().nextInt(max - min + 1);
            // With fortune on, the count the loot table already produced becomes a multiplier. For
            // example, a base of 3 and a stack count of 2 give 6.
            int multiplier = fortune ? Math.max(1, stack.getCount()) : 1;
            // Capped at one full stack. If min is 0, a base of 0 empties the stack, and the next
            // step removes it.
            stack.setCount(Math.min(64, base * multiplier));
        }
        generatedLoot.removeIf(ItemStack::isEmpty);
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
