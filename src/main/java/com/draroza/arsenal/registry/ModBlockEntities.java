/*
 * Creates the deferred register for block entity types under "draroza". Types added to it resolve
 * only once the register is attached to the mod event bus.
 */
package com.draroza.arsenal.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "draroza");
}
