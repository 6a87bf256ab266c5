// Stand-in for Mekanism's FluidNetwork: only the shared tank's type; the stand-in forms no networks.
package mekanism.common.content.network;

import mekanism.api.fluid.IExtendedFluidTank;

public class FluidNetwork {
    public IExtendedFluidTank fluidTank;
}
