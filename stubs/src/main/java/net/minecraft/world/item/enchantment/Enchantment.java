// Stand-in for Minecraft's Enchantment: a data-driven entry (the loader builds it from data/NS/enchantment/ID.json).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {
}
