// Stand-in for Mekanism's PipeTier: only the tier the draroza block types name.
package mekanism.common.tier;

public enum PipeTier {
    ULTIMATE
}
