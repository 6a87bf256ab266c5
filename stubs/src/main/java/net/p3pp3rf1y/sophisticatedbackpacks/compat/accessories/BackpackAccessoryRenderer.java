// Stand-in for SB's worn-backpack renderer for Accessories, built by reflection (draws nothing here).
package net.p3pp3rf1y.sophisticatedbackpacks.compat.accessories;

public class BackpackAccessoryRenderer {
}
