// Stand-in for Mekanism's FormationProtocol: only the casing kinds a validator reports.
package mekanism.common.lib.multiblock;

public final class FormationProtocol {
    private FormationProtocol() {
    }

    public enum CasingType {
        FRAME, VALVE, INVALID
    }
}
