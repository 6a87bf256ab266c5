/*
 * Declares every block entity type of the mod in one deferred register under the draroza
 * namespace, pairing each block holder from NebulaBlocks with a factory that builds its block
 * entity. The transmitter types (cable, tube, pipe and conductor, each in a nebula and a creative
 * form) get a server-only transmitter ticker, the configurable capability and the capability for
 * what they carry. Induction cells and providers are built with no ticker or capability. Casings
 * and ports use the Mekanism builder with client and server ticks. Every entry is created during
 * static initialization, in field order.
 */
package com.draroza.registry;

import com.draroza.cable.TileEntityCreativeCable;
import com.draroza.cable.TileEntityCreativeConductor;
import com.draroza.cable.TileEntityCreativePipe;
import com.draroza.cable.TileEntityCreativeTube;
import com.draroza.cable.TileEntityNebulaCable;
import com.draroza.cable.TileEntityNebulaConductor;
import com.draroza.cable.TileEntityNebulaPipe;
import com.draroza.cable.TileEntityNebulaTube;
import com.draroza.induction.TileEntityCreativeCell;
import com.draroza.induction.TileEntityCreativeProvider;
import com.draroza.induction.TileEntityNebulaCell;
import com.draroza.induction.TileEntityNebulaProvider;
import com.draroza.nebula.TileEntityDevNebulaCasing;
import com.draroza.nebula.TileEntityDevNebulaPort;
import com.draroza.nebula.TileEntityNebulaCasing;
import com.draroza.nebula.TileEntityNebulaPort;

import mekanism.common.capabilities.Capabilities;
import mekanism.common.integration.energy.EnergyCompatUtils;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.CapabilityTileEntity;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.multiblock.TileEntityInductionCell;
import mekanism.common.tile.multiblock.TileEntityInductionProvider;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

/**
 * Holds only static registry objects and is never instantiated.
 */
public final class NebulaTileEntityTypes {

    /**
     * Declared first because Java runs static initializers in textual order. Every field below
     * calls builder or mekBuilder on this register, so moving it lower would leave it null when
     * they run and class loading would fail.
     */
    public static final TileEntityTypeDeferredRegister TILE_ENTITY_TYPES = new TileEntityTypeDeferredRegister("draroza");

    /**
     * The transmitter entries go through private helpers because the cable helpers need the
     * builder in a local variable to pass to EnergyCompatUtils before building. The other helpers
     * keep the same shape, and they run in the order these fields are declared.
     */
    public static final TileEntityTypeRegistryObject<TileEntityNebulaCable> NEBULA_CABLE = registerNebulaCable();
    public static final TileEntityTypeRegistryObject<TileEntityCreativeCable> CREATIVE_CABLE = registerCreativeCable();
    public static final TileEntityTypeRegistryObject<TileEntityNebulaTube> NEBULA_TUBE = registerNebulaTube();
    public static final TileEntityTypeRegistryObject<TileEntityCreativeTube> CREATIVE_TUBE = registerCreativeTube();
    public static final TileEntityTypeRegistryObject<TileEntityNebulaPipe> NEBULA_PIPE = registerNebulaPipe();
    public static final TileEntityTypeRegistryObject<TileEntityCreativePipe> CREATIVE_PIPE = registerCreativePipe();
    public static final TileEntityTypeRegistryObject<TileEntityNebulaConductor> NEBULA_CONDUCTOR = registerNebulaConductor();
    public static final TileEntityTypeRegistryObject<TileEntityCreativeConductor> CREATIVE_CONDUCTOR = registerCreativeConductor();

    /**
     * The field type is Mekanism's base TileEntityInductionCell, while the factory builds the
     * mod's subclass, so code reading this object sees only the base type. The same block holder
     * is both the registry key and a constructor argument, so the two must stay the same object
     * for the entity to match its block.
     */
    public static final TileEntityTypeRegistryObject<TileEntityInductionCell> NEBULA_INDUCTION_CELL = TILE_ENTITY_TYPES.builder(
        NebulaBlocks.NEBULA_INDUCTION_CELL, (pos, state) -> new TileEntityNebulaCell(NebulaBlocks.NEBULA_INDUCTION_CELL, pos, state)
    ).build();

    /**
     * Identical to the nebula cell except for the block and the subclass the factory builds.
     */
    public static final TileEntityTypeRegistryObject<TileEntityInductionCell> CREATIVE_INDUCTION_CELL = TILE_ENTITY_TYPES.builder(
        NebulaBlocks.CREATIVE_INDUCTION_CELL, (pos, state) -> new TileEntityCreativeCell(NebulaBlocks.CREATIVE_INDUCTION_CELL, pos, state)
    ).build();

    /**
     * Built the same way as the cells, with the base TileEntityInductionProvider as the declared
     * type and the concrete subclass chosen only inside the factory.
     */
    public static final TileEntityTypeRegistryObject<TileEntityInductionProvider> NEBULA_INDUCTION_PROVIDER = TILE_ENTITY_TYPES.builder(
        NebulaBlocks.NEBULA_INDUCTION_PROVIDER,
        (pos, state) -> new TileEntityNebulaProvider(NebulaBlocks.NEBULA_INDUCTION_PROVIDER, pos, state)
    ).build();

    /**
     * Mirrors the nebula provider with the creative block and class.
     */
    public static final TileEntityTypeRegistryObject<TileEntityInductionProvider> CREATIVE_INDUCTION_PROVIDER = TILE_ENTITY_TYPES.builder(
        NebulaBlocks.CREATIVE_INDUCTION_PROVIDER,
        (pos, state) -> new TileEntityCreativeProvider(NebulaBlocks.CREATIVE_INDUCTION_PROVIDER, pos, state)
    ).build();

    /**
     * mekBuilder takes a constructor reference that receives only position and state. Unlike the
     * transmitters, these entries tick on both client and server through TileEntityMekanism.
     * withSimple exposes the configurable capability without naming a separate provider.
     */
    public static final TileEntityTypeRegistryObject<TileEntityNebulaCasing> NEBULA_CASING =
        TILE_ENTITY_TYPES.mekBuilder(
            NebulaBlocks.NEBULA_CASING,
            TileEntityNebulaCasing::new
        ).clientTicker(TileEntityMekanism::tickClient)
        .serverTicker(TileEntityMekanism::tickServer)
        .withSimple(Capabilities.CONFIGURABLE)
        .build();

    /**
     * Same tickers and capability as the casing, differing only in block and class.
     */
    public static final TileEntityTypeRegistryObject<TileEntityNebulaPort> NEBULA_PORT =
        TILE_ENTITY_TYPES.mekBuilder(
            NebulaBlocks.NEBULA_PORT,
            TileEntityNebulaPort::new
        ).clientTicker(TileEntityMekanism::tickClient)
        .serverTicker(TileEntityMekanism::tickServer)
        .withSimple(Capabilities.CONFIGURABLE)
        .build();

    /**
     * The dev casing and port repeat the regular pair's setup, so all four mekBuilder entries
     * register identical tickers and the same capability.
     */
    public static final TileEntityTypeRegistryObject<TileEntityDevNebulaCasing> DEV_NEBULA_CASING =
        TILE_ENTITY_TYPES.mekBuilder(
            NebulaBlocks.DEV_NEBULA_CASING,
            TileEntityDevNebulaCasing::new
        ).clientTicker(TileEntityMekanism::tickClient)
        .serverTicker(TileEntityMekanism::tickServer)
        .withSimple(Capabilities.CONFIGURABLE)
        .build();

    public static final TileEntityTypeRegistryObject<TileEntityDevNebulaPort> DEV_NEBULA_PORT =
        TILE_ENTITY_TYPES.mekBuilder(
            NebulaBlocks.DEV_NEBULA_PORT,
            TileEntityDevNebulaPort::new
        ).clientTicker(TileEntityMekanism::tickClient)
        .serverTicker(TileEntityMekanism::tickServer)
        .withSimple(Capabilities.CONFIGURABLE)
        .build();

    /**
     * Private so the class stays a pure holder of static fields.
     */
    private NebulaTileEntityTypes() {
    }

    /**
     * Builds the cable type in two steps. The chained calls set the server-only transmitter ticker
     * and the configurable capability. Then EnergyCompatUtils.addBlockCapabilities adds its
     * capabilities to the same builder, before build, so they are part of what build registers.
     */
    private static TileEntityTypeRegistryObject<TileEntityNebulaCable> registerNebulaCable() {
        TileEntityTypeDeferredRegister.BlockEntityTypeBuilder<TileEntityNebulaCable> builder = TILE_ENTITY_TYPES.builder(
            NebulaBlocks.NEBULA_CABLE,
            (pos, state) -> new TileEntityNebulaCable(NebulaBlocks.NEBULA_CABLE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER);
        EnergyCompatUtils.addBlockCapabilities(builder);
        return builder.build();
    }

    /**
     * Same as the nebula cable but with the creative block and class. Both cables share the
     * ticker, the configurable capability and the energy capabilities added through
     * EnergyCompatUtils.
     */
    private static TileEntityTypeRegistryObject<TileEntityCreativeCable> registerCreativeCable() {
        TileEntityTypeDeferredRegister.BlockEntityTypeBuilder<TileEntityCreativeCable> builder = TILE_ENTITY_TYPES.builder(
            NebulaBlocks.CREATIVE_CABLE,
            (pos, state) -> new TileEntityCreativeCable(NebulaBlocks.CREATIVE_CABLE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER);
        EnergyCompatUtils.addBlockCapabilities(builder);
        return builder.build();
    }

    /**
     * The tube adds the chemical capability on the block side through
     * CapabilityTileEntity.CHEMICAL_HANDLER_PROVIDER, next to the shared transmitter ticker and
     * configurable capability. No transmitter here sets a client ticker.
     */
    private static TileEntityTypeRegistryObject<TileEntityNebulaTube> registerNebulaTube() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.NEBULA_TUBE,
            (pos, state) -> new TileEntityNebulaTube(NebulaBlocks.NEBULA_TUBE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.CHEMICAL.block(), CapabilityTileEntity.CHEMICAL_HANDLER_PROVIDER)
         .build();
    }

    /**
     * Mirrors the nebula tube with the creative block and class, exposing the same chemical
     * capability.
     */
    private static TileEntityTypeRegistryObject<TileEntityCreativeTube> registerCreativeTube() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.CREATIVE_TUBE,
            (pos, state) -> new TileEntityCreativeTube(NebulaBlocks.CREATIVE_TUBE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.CHEMICAL.block(), CapabilityTileEntity.CHEMICAL_HANDLER_PROVIDER)
         .build();
    }

    /**
     * The pipe carries fluid, so it registers the block-side fluid capability through
     * CapabilityTileEntity.FLUID_HANDLER_PROVIDER.
     */
    private static TileEntityTypeRegistryObject<TileEntityNebulaPipe> registerNebulaPipe() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.NEBULA_PIPE,
            (pos, state) -> new TileEntityNebulaPipe(NebulaBlocks.NEBULA_PIPE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.FLUID.block(), CapabilityTileEntity.FLUID_HANDLER_PROVIDER)
         .build();
    }

    /**
     * The conductor registers Capabilities.HEAT directly, without the .block() call used for
     * chemical and fluid, and serves it through CapabilityTileEntity.HEAT_HANDLER_PROVIDER.
     */
    private static TileEntityTypeRegistryObject<TileEntityNebulaConductor> registerNebulaConductor() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.NEBULA_CONDUCTOR,
            (pos, state) -> new TileEntityNebulaConductor(NebulaBlocks.NEBULA_CONDUCTOR, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.HEAT, CapabilityTileEntity.HEAT_HANDLER_PROVIDER)
         .build();
    }

    /**
     * Mirrors the nebula pipe with the creative block and class. Its field is declared after the
     * creative tube, so this helper runs before registerNebulaConductor even though it appears
     * later in the file.
     */
    private static TileEntityTypeRegistryObject<TileEntityCreativePipe> registerCreativePipe() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.CREATIVE_PIPE,
            (pos, state) -> new TileEntityCreativePipe(NebulaBlocks.CREATIVE_PIPE, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.FLUID.block(), CapabilityTileEntity.FLUID_HANDLER_PROVIDER)
         .build();
    }

    /**
     * Mirrors the nebula conductor with the creative block and class. It is the last transmitter
     * entry registered, just before the induction cells.
     */
    private static TileEntityTypeRegistryObject<TileEntityCreativeConductor> registerCreativeConductor() {
        return TILE_ENTITY_TYPES.builder(
            NebulaBlocks.CREATIVE_CONDUCTOR,
            (pos, state) -> new TileEntityCreativeConductor(NebulaBlocks.CREATIVE_CONDUCTOR, pos, state)
        ).serverTicker(TileEntityTransmitter::tickServer)
         .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
         .with(Capabilities.HEAT, CapabilityTileEntity.HEAT_HANDLER_PROVIDER)
         .build();
    }
}
