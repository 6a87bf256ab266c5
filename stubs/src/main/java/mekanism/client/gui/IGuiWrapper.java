// Stand-in for Mekanism's IGuiWrapper: the screen a GUI element belongs to.
package mekanism.client.gui;

public interface IGuiWrapper {
}
