// Stand-in for Minecraft's LootItemCondition: a test on a loot context.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    // Condition types are data the stand-in does not load: only an empty condition list reads or writes.
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        public Object encode(LootItemCondition value) {
            throw new UnsupportedOperationException("Loot condition types are not loaded");
        }

        public LootItemCondition decode(Object data) {
            throw new UnsupportedOperationException("Loot condition types are not loaded");
        }
    };
}
