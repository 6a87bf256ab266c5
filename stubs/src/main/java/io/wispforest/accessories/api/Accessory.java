// Stand-in for Accessories' Accessory: the behaviour that an item is registered with (none is needed here).
package io.wispforest.accessories.api;

public interface Accessory {
}
