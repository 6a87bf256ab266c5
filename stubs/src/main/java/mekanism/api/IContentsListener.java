// Stand-in for Mekanism's IContentsListener: told when a tank or container changes.
package mekanism.api;

@FunctionalInterface
public interface IContentsListener {
    void onContentsChanged();
}
