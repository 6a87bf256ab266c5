/*
 * Static block-type definitions, each built with Mekanism's BlockTileBuilder from a supplier of
 * its tile-entity type and a description lang entry. The cable, tube, pipe and conductor types,
 * both Nebula and creative, each carry only an ULTIMATE tier attribute. The four casing and port
 * types instead add a GUI from a container-type supplier and a title, a comparator attribute and
 * externalMultiblock; the ports also add ACTIVE. Because tile and container types are passed as
 * lambdas, those registry fields are read only when a supplier is called, not while this class
 * initializes. The developer casing reuses DESC_CASING, while the developer port has its own
 * DEV_DESC_PORT.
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
import com.draroza.nebula.NebulaContainerTypes;
import com.draroza.nebula.NebulaLang;
import com.draroza.nebula.TileEntityDevNebulaCasing;
import com.draroza.nebula.TileEntityDevNebulaPort;
import com.draroza.nebula.TileEntityNebulaCasing;
import com.draroza.nebula.TileEntityNebulaPort;

import mekanism.common.MekanismLang;
import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.tier.CableTier;
import mekanism.common.tier.ConductorTier;
import mekanism.common.tier.PipeTier;
import mekanism.common.tier.TubeTier;

/**
 * Block types for the Nebula and creative cables, tubes, pipes and conductors, and for the Nebula
 * Machine's casing and port (regular and Developer Edition), which open the Nebula Machine GUI.
 */
public final class NebulaBlockTypes {

    /** The Nebula Cable, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityNebulaCable> NEBULA_CABLE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_CABLE, MekanismLang.DESCRIPTION_CABLE)
            .with(new AttributeTier(CableTier.ULTIMATE))
            .build();

    /** The creative cable, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityCreativeCable> CREATIVE_CABLE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.CREATIVE_CABLE, MekanismLang.DESCRIPTION_CABLE)
            .with(new AttributeTier(CableTier.ULTIMATE))
            .build();

    /** The Nebula Tube, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityNebulaTube> NEBULA_TUBE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_TUBE, MekanismLang.DESCRIPTION_TUBE)
            .with(new AttributeTier(TubeTier.ULTIMATE))
            .build();

    /** The creative tube, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityCreativeTube> CREATIVE_TUBE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.CREATIVE_TUBE, MekanismLang.DESCRIPTION_TUBE)
            .with(new AttributeTier(TubeTier.ULTIMATE))
            .build();

    /** The Nebula Pipe, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityNebulaPipe> NEBULA_PIPE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_PIPE, MekanismLang.DESCRIPTION_PIPE)
            .with(new AttributeTier(PipeTier.ULTIMATE))
            .build();

    /** The Nebula Conductor, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityNebulaConductor> NEBULA_CONDUCTOR = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_CONDUCTOR, MekanismLang.DESCRIPTION_CONDUCTOR)
            .with(new AttributeTier(ConductorTier.ULTIMATE))
            .build();

    /** The creative pipe, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityCreativePipe> CREATIVE_PIPE = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.CREATIVE_PIPE, MekanismLang.DESCRIPTION_PIPE)
            .with(new AttributeTier(PipeTier.ULTIMATE))
            .build();

    /** The creative conductor, ULTIMATE tier. */
    public static final BlockTypeTile<TileEntityCreativeConductor> CREATIVE_CONDUCTOR = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.CREATIVE_CONDUCTOR, MekanismLang.DESCRIPTION_CONDUCTOR)
            .with(new AttributeTier(ConductorTier.ULTIMATE))
            .build();

    /** The Nebula Machine's casing; opens the Nebula Machine GUI. */
    public static final BlockTypeTile<TileEntityNebulaCasing> NEBULA_CASING = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_CASING, NebulaLang.DESC_CASING)
            .withGui(() -> NebulaContainerTypes.NEBULA_CASING, NebulaLang.TITLE)
            .with(Attributes.COMPARATOR)
            .externalMultiblock()
            .build();

    /** The Nebula Machine's port; opens the Nebula Machine GUI. */
    public static final BlockTypeTile<TileEntityNebulaPort> NEBULA_PORT = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.NEBULA_PORT, NebulaLang.DESC_PORT)
            .withGui(() -> NebulaContainerTypes.NEBULA_PORT, NebulaLang.TITLE)
            .with(Attributes.ACTIVE, Attributes.COMPARATOR)
            .externalMultiblock()
            .build();

    /** The Developer Edition casing; opens the dev Nebula Machine GUI. */
    public static final BlockTypeTile<TileEntityDevNebulaCasing> DEV_NEBULA_CASING = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.DEV_NEBULA_CASING, NebulaLang.DESC_CASING)
            .withGui(() -> NebulaContainerTypes.DEV_NEBULA_CASING, NebulaLang.DEV_TITLE)
            .with(Attributes.COMPARATOR)
            .externalMultiblock()
            .build();

    /** The Developer Edition port (see {@link #DEV_NEBULA_CASING}). */
    public static final BlockTypeTile<TileEntityDevNebulaPort> DEV_NEBULA_PORT = BlockTypeTile.BlockTileBuilder
            .createBlock(() -> NebulaTileEntityTypes.DEV_NEBULA_PORT, NebulaLang.DEV_DESC_PORT)
            .withGui(() -> NebulaContainerTypes.DEV_NEBULA_PORT, NebulaLang.DEV_TITLE)
            .with(Attributes.ACTIVE, Attributes.COMPARATOR)
            .externalMultiblock()
            .build();

    /**
     * Private constructor, because the class exists only to hold the static fields above.
     */
    private NebulaBlockTypes() {
    }
}
