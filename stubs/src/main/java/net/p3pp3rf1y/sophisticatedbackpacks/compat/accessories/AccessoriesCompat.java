// Stand-in for SB's Accessories compat: the accessory that the draroza mod reads by reflection.
package net.p3pp3rf1y.sophisticatedbackpacks.compat.accessories;

import io.wispforest.accessories.api.Accessory;

public final class AccessoriesCompat {
    private static final Accessory NOT_EQUIPPABLE_FROM_USE_ACCESSORY = new Accessory() {
    };

    private AccessoriesCompat() {
    }
}
