// Stand-in for Mekanism's BlockTypeTile: a block type whose blocks carry a block entity of its tile type.
package mekanism.common.content.blocktype;

import java.util.List;
import java.util.function.Supplier;
import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeGui;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockTypeTile<TILE extends BlockEntity> extends BlockType {
    private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;

    protected BlockTypeTile(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description, List<Attribute> attributes) {
        super(description, attributes);
        this.tileType = tileType;
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return tileType.get();
    }

    public static class BlockTileBuilder<TILE extends BlockEntity> extends Builder<BlockTileBuilder<TILE>> {
        private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;

        protected BlockTileBuilder(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            super(description);
            this.tileType = tileType;
        }

        public static <TILE extends BlockEntity> BlockTileBuilder<TILE> createBlock(Supplier<TileEntityTypeRegistryObject<TILE>> tileType,
              ILangEntry description) {
            return new BlockTileBuilder<>(tileType, description);
        }

        public BlockTileBuilder<TILE> withGui(Supplier<? extends ContainerTypeRegistryObject<?>> containerType, ILangEntry title) {
            return with(new AttributeGui(containerType, title));
        }

        // Multiblock parts are found through their structure; there is nothing more to record.
        public BlockTileBuilder<TILE> externalMultiblock() {
            return this;
        }

        public BlockTypeTile<TILE> build() {
            return new BlockTypeTile<>(tileType, description, attributes);
        }
    }
}
