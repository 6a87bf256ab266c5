// Stand-in for Mekanism's CableTier: only the tier the draroza block types name.
package mekanism.common.tier;

public enum CableTier {
    ULTIMATE
}
