// Stand-in for Mekanism's ISyncableData: one value a menu sends from the server to the client.
package mekanism.common.inventory.container.sync;

public interface ISyncableData {
    // A snapshot of the value on this side.
    Object get();

    void set(Object value);
}
