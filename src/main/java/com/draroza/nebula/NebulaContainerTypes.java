/*
 * Registers one menu type for each nebula casing and port block, normal and developer, under the
 * draroza namespace. Each registration ties a block entry from NebulaBlocks to the tile class
 * whose container opens for it.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlocks;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.registration.impl.ContainerTypeDeferredRegister;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;

public final class NebulaContainerTypes {

    public static final ContainerTypeDeferredRegister CONTAINER_TYPES = new ContainerTypeDeferredRegister("draroza");

    /**
     * The generic parameter must match the tile class passed alongside the block.
     */
    public static final ContainerTypeRegistryObject<MekanismTileContainer<TileEntityNebulaCasing>> NEBULA_CASING =
            CONTAINER_TYPES.register(NebulaBlocks.NEBULA_CASING, TileEntityNebulaCasing.class);

    public static final ContainerTypeRegistryObject<MekanismTileContainer<TileEntityNebulaPort>> NEBULA_PORT =
            CONTAINER_TYPES.register(NebulaBlocks.NEBULA_PORT, TileEntityNebulaPort.class);

    /**
     * Developer blocks need separate types since each registration binds exactly one block to one
     * tile class.
     */
    public static final ContainerTypeRegistryObject<MekanismTileContainer<TileEntityDevNebulaCasing>> DEV_NEBULA_CASING =
            CONTAINER_TYPES.register(NebulaBlocks.DEV_NEBULA_CASING, TileEntityDevNebulaCasing.class);

    public static final ContainerTypeRegistryObject<MekanismTileContainer<TileEntityDevNebulaPort>> DEV_NEBULA_PORT =
            CONTAINER_TYPES.register(NebulaBlocks.DEV_NEBULA_PORT, TileEntityDevNebulaPort.class);

    private NebulaContainerTypes() {
    }
}
