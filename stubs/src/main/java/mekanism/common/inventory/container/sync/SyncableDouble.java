// Stand-in for Mekanism's SyncableDouble: a double read and written through a getter and a setter.
package mekanism.common.inventory.container.sync;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

public record SyncableDouble(DoubleSupplier getter, DoubleConsumer setter) implements ISyncableData {
    public static SyncableDouble create(DoubleSupplier getter, DoubleConsumer setter) {
        return new SyncableDouble(getter, setter);
    }

    @Override
    public Object get() {
        return getter.getAsDouble();
    }

    @Override
    public void set(Object value) {
        setter.accept((Double) value);
    }
}
