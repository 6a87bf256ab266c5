// Stand-in for Mekanism's Attribute: a feature a block type carries.
package mekanism.common.block.attribute;

public interface Attribute {
}
