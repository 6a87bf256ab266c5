// Stand-in for Mekanism's AttributeTier: the tier of a block type.
package mekanism.common.block.attribute;

public record AttributeTier<TIER extends Enum<TIER>>(TIER tier) implements Attribute {
}
