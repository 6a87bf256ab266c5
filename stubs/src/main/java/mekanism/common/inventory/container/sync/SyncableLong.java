// Stand-in for Mekanism's SyncableLong: a long read and written through a getter and a setter.
package mekanism.common.inventory.container.sync;

import java.util.function.LongConsumer;
import java.util.function.LongSupplier;

public record SyncableLong(LongSupplier getter, LongConsumer setter) implements ISyncableData {
    public static SyncableLong create(LongSupplier getter, LongConsumer setter) {
        return new SyncableLong(getter, setter);
    }

    @Override
    public Object get() {
        return getter.getAsLong();
    }

    @Override
    public void set(Object value) {
        setter.accept((Long) value);
    }
}
