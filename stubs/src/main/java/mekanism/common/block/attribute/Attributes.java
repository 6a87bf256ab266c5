// Stand-in for Mekanism's Attributes: flag attributes of block types.
package mekanism.common.block.attribute;

public final class Attributes {
    // Has an active state (the Nebula port uses it for output mode).
    public static final Attribute ACTIVE = new Attribute() {
    };
    // Emits a comparator signal from the tile's redstone level.
    public static final Attribute COMPARATOR = new Attribute() {
    };

    private Attributes() {
    }
}
