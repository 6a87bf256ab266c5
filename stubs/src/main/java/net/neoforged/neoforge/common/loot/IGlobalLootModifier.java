// Stand-in for NeoForge's IGlobalLootModifier: changes the loot a loot table generated; its codec is registered by id.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    // The "conditions" list of a loot modifier's data file.
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        private final Codec<List<LootItemCondition>> list = LootItemCondition.DIRECT_CODEC.listOf();

        @Override
        public Object encode(LootItemCondition[] value) {
            return list.encode(List.of(value));
        }

        @Override
        public LootItemCondition[] decode(Object data) {
            return list.decode(data).toArray(new LootItemCondition[0]);
        }
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}
