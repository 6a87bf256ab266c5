// Stand-in for Mekanism's InductionProviderTier: a provider's output per tick (baseOutput is written by reflection).
package mekanism.common.tier;

public enum InductionProviderTier {
    ULTIMATE(2_560_000_000L);

    private final long baseOutput;

    InductionProviderTier(long baseOutput) {
        this.baseOutput = baseOutput;
    }

    public long getOutput() {
        return baseOutput;
    }
}
