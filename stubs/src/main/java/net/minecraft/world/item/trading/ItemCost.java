// Stand-in for Minecraft's ItemCost: a count of an item that a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {
}
