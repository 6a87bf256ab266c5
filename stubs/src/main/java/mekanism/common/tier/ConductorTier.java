// Stand-in for Mekanism's ConductorTier: only the tier the draroza block types name.
package mekanism.common.tier;

public enum ConductorTier {
    ULTIMATE
}
