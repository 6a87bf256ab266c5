// Stand-in for SB's worn-backpack renderer for Curios, built by reflection (draws nothing here).
package net.p3pp3rf1y.sophisticatedbackpacks.compat.curios;

public class BackpackCurioRenderer {
}
