/*
 * Declares every block this mod adds through one shared Mekanism BlockDeferredRegister, pairing
 * each block supplier with the item that places it so later code reaches both through one
 * BlockRegistryObject. The suppliers do not run here; the register calls them when registration
 * fires, so the NebulaBlockTypes and NebulaTileEntityTypes fields they read are looked up only
 * then. Static fields initialize in textual order, so BLOCKS must stay above every entry; moved
 * below, the first register call would meet a null field and fail. Entries fall into ores, small
 * and large transmitters, induction cells and providers, and tile-backed casings and ports.
 */
package com.draroza.registry;

import com.draroza.cable.CableCapacities;
import com.draroza.cable.ItemBlockBoostedConductor;
import com.draroza.cable.ItemBlockBoostedPipe;
import com.draroza.cable.ItemBlockCreativeCable;
import com.draroza.cable.ItemBlockCreativeTube;
import com.draroza.cable.ItemBlockNebulaCable;
import com.draroza.cable.ItemBlockNebulaTube;
import com.draroza.cable.TileEntityCreativeCable;
import com.draroza.cable.TileEntityCreativeConductor;
import com.draroza.cable.TileEntityCreativePipe;
import com.draroza.cable.TileEntityCreativeTube;
import com.draroza.cable.TileEntityNebulaCable;
import com.draroza.cable.TileEntityNebulaConductor;
import com.draroza.cable.TileEntityNebulaPipe;
import com.draroza.cable.TileEntityNebulaTube;
import com.draroza.induction.BoostedCellBlock;
import com.draroza.induction.BoostedProviderBlock;
import com.draroza.induction.ItemBlockBoostedCell;
import com.draroza.induction.ItemBlockBoostedProvider;
import com.draroza.nebula.TileEntityDevNebulaCasing;
import com.draroza.nebula.TileEntityDevNebulaPort;
import com.draroza.nebula.TileEntityNebulaCasing;
import com.draroza.nebula.TileEntityNebulaPort;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.block.transmitter.BlockLargeTransmitter;
import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.item.block.ItemBlockTooltip;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Every field is public static final and built once when the class first loads; the string passed
 * to register fixes the id, while the field name is only the Java handle.
 */
public final class NebulaBlocks {

    /**
     * Each registered name becomes an id under this namespace, such as draroza:nebula_ore.
     * Renaming an entry breaks worlds and data that already use the old id.
     */
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("draroza");

    // ---- Ores ----
    public static final BlockRegistryObject<DropExperienceBlock, BlockItem> NEBULA_ORE =
            BLOCKS.register("nebula_ore",
                    () -> new DropExperienceBlock(UniformInt.of(1, 3), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE)),
                    BlockItem::new);
    /**
     * Mirrors NEBULA_ORE with the same experience range, 1 to 3 with both ends included by
     * UniformInt.of, but copies its properties from deepslate iron ore, so hardness, sound and
     * tool rules follow that block rather than plain iron ore.
     */
    public static final BlockRegistryObject<DropExperienceBlock, BlockItem> DEEPSLATE_NEBULA_ORE =
            BLOCKS.register("deepslate_nebula_ore",
                    () -> new DropExperienceBlock(UniformInt.of(1, 3), BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE)),
                    BlockItem::new);

    // ---- Cables & pipes ----
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityNebulaCable>, ItemBlockNebulaCable> NEBULA_CABLE =
            BLOCKS.register("nebula_cable",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.NEBULA_CABLE),
                    ItemBlockNebulaCable::new);
    /**
     * Built like NEBULA_CABLE as a small transmitter whose behaviour comes from the
     * NebulaBlockTypes entry it receives; the constructor reference means the register hands the
     * new block and its item properties straight to ItemBlockCreativeCable.
     */
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityCreativeCable>, ItemBlockCreativeCable> CREATIVE_CABLE =
            BLOCKS.register("creative_cable",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.CREATIVE_CABLE),
                    ItemBlockCreativeCable::new);
    /**
     * Tubes reuse the small transmitter block, so only the NebulaBlockTypes entry and the item
     * class set them apart from the cables.
     */
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityNebulaTube>, ItemBlockNebulaTube> NEBULA_TUBE =
            BLOCKS.register("nebula_tube",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.NEBULA_TUBE),
                    ItemBlockNebulaTube::new);
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityCreativeTube>, ItemBlockCreativeTube> CREATIVE_TUBE =
            BLOCKS.register("creative_tube",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.CREATIVE_TUBE),
                    ItemBlockCreativeTube::new);
    /**
     * Pipes use the large transmitter block, unlike the cables and tubes above. The item factory
     * is a lambda rather than a constructor reference because ItemBlockBoostedPipe takes two more
     * arguments; the CableCapacities methods go in as method references, so the item calls them
     * whenever it needs the values instead of receiving numbers fixed at registration.
     */
    public static final BlockRegistryObject<BlockLargeTransmitter<TileEntityNebulaPipe>,
            ItemBlockBoostedPipe<TileEntityNebulaPipe>> NEBULA_PIPE =
            BLOCKS.register("nebula_pipe",
                    () -> new BlockLargeTransmitter<>(NebulaBlockTypes.NEBULA_PIPE),
                    (block, props) -> new ItemBlockBoostedPipe<>(block, props,
                            CableCapacities::nebulaPipe, CableCapacities::nebulaPipePull));

    // ---- Conductors ----
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityNebulaConductor>,
            ItemBlockBoostedConductor<TileEntityNebulaConductor>> NEBULA_CONDUCTOR =
            BLOCKS.register("nebula_conductor",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.NEBULA_CONDUCTOR),
                    (block, props) -> new ItemBlockBoostedConductor<>(block, props,
                            CableCapacities::nebulaConduction, CableCapacities::nebulaInsulation));
    /**
     * Same shape as NEBULA_PIPE, with the creative capacity and pull references swapped in.
     */
    public static final BlockRegistryObject<BlockLargeTransmitter<TileEntityCreativePipe>,
            ItemBlockBoostedPipe<TileEntityCreativePipe>> CREATIVE_PIPE =
            BLOCKS.register("creative_pipe",
                    () -> new BlockLargeTransmitter<>(NebulaBlockTypes.CREATIVE_PIPE),
                    (block, props) -> new ItemBlockBoostedPipe<>(block, props,
                            CableCapacities::creativePipe, CableCapacities::creativePipePull));
    /**
     * Conductors are small transmitters whose item receives a conduction and an insulation
     * reference from CableCapacities, passed in the same deferred method-reference way as the
     * pipes.
     */
    public static final BlockRegistryObject<BlockSmallTransmitter<TileEntityCreativeConductor>,
            ItemBlockBoostedConductor<TileEntityCreativeConductor>> CREATIVE_CONDUCTOR =
            BLOCKS.register("creative_conductor",
                    () -> new BlockSmallTransmitter<>(NebulaBlockTypes.CREATIVE_CONDUCTOR),
                    (block, props) -> new ItemBlockBoostedConductor<>(block, props,
                            CableCapacities::creativeConduction, CableCapacities::creativeInsulation));

    // ---- Induction battery ----
    public static final BlockRegistryObject<BoostedCellBlock, ItemBlockBoostedCell> NEBULA_INDUCTION_CELL =
            BLOCKS.register("nebula_induction_cell",
                    () -> new BoostedCellBlock(() -> NebulaTileEntityTypes.NEBULA_INDUCTION_CELL),
                    ItemBlockBoostedCell::new);
    /**
     * The inner lambda delays reading NebulaTileEntityTypes.CREATIVE_INDUCTION_CELL until the
     * block asks for its tile type, so that field need not be set yet when this block is
     * constructed; the nebula cell above works the same way.
     */
    public static final BlockRegistryObject<BoostedCellBlock, ItemBlockBoostedCell> CREATIVE_INDUCTION_CELL =
            BLOCKS.register("creative_induction_cell",
                    () -> new BoostedCellBlock(() -> NebulaTileEntityTypes.CREATIVE_INDUCTION_CELL),
                    ItemBlockBoostedCell::new);
    /**
     * Providers follow the cell pattern with BoostedProviderBlock and a deferred lookup of the
     * provider tile type; the nebula and creative pairs of cells and of providers differ only in
     * which tile type field they point at.
     */
    public static final BlockRegistryObject<BoostedProviderBlock, ItemBlockBoostedProvider> NEBULA_INDUCTION_PROVIDER =
            BLOCKS.register("nebula_induction_provider",
                    () -> new BoostedProviderBlock(() -> NebulaTileEntityTypes.NEBULA_INDUCTION_PROVIDER),
                    ItemBlockBoostedProvider::new);
    public static final BlockRegistryObject<BoostedProviderBlock, ItemBlockBoostedProvider> CREATIVE_INDUCTION_PROVIDER =
            BLOCKS.register("creative_induction_provider",
                    () -> new BoostedProviderBlock(() -> NebulaTileEntityTypes.CREATIVE_INDUCTION_PROVIDER),
                    ItemBlockBoostedProvider::new);

    // ---- Artificial nebula casing & port ----
    public static final BlockRegistryObject<BlockTile.BlockTileModel<TileEntityNebulaCasing, BlockTypeTile<TileEntityNebulaCasing>>, ItemBlockTooltip<BlockTile.BlockTileModel<TileEntityNebulaCasing, BlockTypeTile<TileEntityNebulaCasing>>>> NEBULA_CASING =
            BLOCKS.registerDetails("artificial_nebula_casing",
                    () -> new BlockTile.BlockTileModel<>(NebulaBlockTypes.NEBULA_CASING, p -> p.mapColor(MapColor.COLOR_PURPLE)));
    /**
     * registerDetails takes only a block supplier, and the item is an ItemBlockTooltip built by
     * the register itself, as the field type shows. The lambda sets a purple map colour on
     * whatever base properties BlockTileModel starts from.
     */
    public static final BlockRegistryObject<BlockTile.BlockTileModel<TileEntityNebulaPort, BlockTypeTile<TileEntityNebulaPort>>, ItemBlockTooltip<BlockTile.BlockTileModel<TileEntityNebulaPort, BlockTypeTile<TileEntityNebulaPort>>>> NEBULA_PORT =
            BLOCKS.registerDetails("artificial_nebula_port",
                    () -> new BlockTile.BlockTileModel<>(NebulaBlockTypes.NEBULA_PORT, p -> p.mapColor(MapColor.COLOR_PURPLE)));
    // Developer variants of the casing and port
    public static final BlockRegistryObject<BlockTile.BlockTileModel<TileEntityDevNebulaCasing, BlockTypeTile<TileEntityDevNebulaCasing>>, ItemBlockTooltip<BlockTile.BlockTileModel<TileEntityDevNebulaCasing, BlockTypeTile<TileEntityDevNebulaCasing>>>> DEV_NEBULA_CASING =
            BLOCKS.registerDetails("developer_artificial_nebula_casing",
                    () -> new BlockTile.BlockTileModel<>(NebulaBlockTypes.DEV_NEBULA_CASING, p -> p.mapColor(MapColor.COLOR_PURPLE)));
    /**
     * The developer casing and port reuse the same BlockTileModel and colour, differing only in
     * their NebulaBlockTypes entries and tile classes, and get their own ids with the developer_
     * prefix.
     */
    public static final BlockRegistryObject<BlockTile.BlockTileModel<TileEntityDevNebulaPort, BlockTypeTile<TileEntityDevNebulaPort>>, ItemBlockTooltip<BlockTile.BlockTileModel<TileEntityDevNebulaPort, BlockTypeTile<TileEntityDevNebulaPort>>>> DEV_NEBULA_PORT =
            BLOCKS.registerDetails("developer_artificial_nebula_port",
                    () -> new BlockTile.BlockTileModel<>(NebulaBlockTypes.DEV_NEBULA_PORT, p -> p.mapColor(MapColor.COLOR_PURPLE)));

    /**
     * Private, so the class is never instantiated and serves only as a holder for its static
     * registry entries.
     */
    private NebulaBlocks() {}
}
