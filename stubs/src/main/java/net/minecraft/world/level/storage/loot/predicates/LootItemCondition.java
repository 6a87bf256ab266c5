// Stand-in for Minecraft's LootItemCondition: a test on a loot context.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public interface LootItemCondition extends Predicate<LootContext> {
    // Reads the condition types that the mod's loot modifier files use; conditions are never written.
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        public Object encode(LootItemCondition value) {
            throw new UnsupportedOperationException("Loot conditions are only read");
        }

        public LootItemCondition decode(Object data) {
            Map<?, ?> map = (Map<?, ?>) data;
            String type = String.valueOf(map.get("condition"));
            switch (type) {
                case "minecraft:any_of" -> {
                    List<LootItemCondition> terms = listOf().decode(map.get("terms"));
                    return context -> terms.stream().anyMatch(term -> term.test(context));
                }
                // Any properties entry is ignored and only the block is matched, unlike
                // Minecraft's condition, which also tests the listed state properties.
                case "minecraft:block_state_property" -> {
                    Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse((String) map.get("block")));
                    if (block == null) throw new IllegalArgumentException("Unknown block " + map.get("block"));
                    return context -> {
                        BlockState state = context.getParamOrNull(LootContextParams.BLOCK_STATE);
                        return state != null && state.is(block);
                    };
                }
                case "neoforge:loot_table_id" -> {
                    ResourceLocation id = ResourceLocation.tryParse((String) map.get("loot_table_id"));
                    return context -> id.equals(context.getQueriedLootTableId());
                }
                default -> throw new IllegalArgumentException("Unknown loot condition type " + type);
            }
        }
    };
}
