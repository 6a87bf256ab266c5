// Stand-in for Mekanism's TubeTier: only the tier the draroza block types name.
package mekanism.common.tier;

public enum TubeTier {
    ULTIMATE
}
