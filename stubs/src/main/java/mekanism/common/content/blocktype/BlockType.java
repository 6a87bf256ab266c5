// Stand-in for Mekanism's BlockType: a block's description and attributes.
package mekanism.common.content.blocktype;

import java.util.ArrayList;
import java.util.List;
import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.prefab.BlockTile;
import net.minecraft.world.level.block.Block;

public class BlockType {
    private final ILangEntry description;
    private final List<Attribute> attributes;

    protected BlockType(ILangEntry description, List<Attribute> attributes) {
        this.description = description;
        this.attributes = List.copyOf(attributes);
    }

    public static boolean is(Block block, BlockType type) {
        return block instanceof BlockTile<?, ?> tile && tile.getType() == type;
    }

    public ILangEntry getDescription() {
        return description;
    }

    public boolean has(Attribute attribute) {
        return attributes.contains(attribute);
    }

    public <A extends Attribute> A get(Class<A> type) {
        return attributes.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    protected static class Builder<SELF extends Builder<SELF>> {
        protected final ILangEntry description;
        protected final List<Attribute> attributes = new ArrayList<>();

        protected Builder(ILangEntry description) {
            this.description = description;
        }

        @SuppressWarnings("unchecked")
        public SELF with(Attribute... added) {
            attributes.addAll(List.of(added));
            return (SELF) this;
        }
    }
}
