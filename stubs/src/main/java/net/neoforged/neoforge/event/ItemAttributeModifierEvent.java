// Stand-in for NeoForge's ItemAttributeModifierEvent: lets listeners edit a stack's attribute modifiers.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.modifiers = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() {
        return stack;
    }

    // The modifiers after the listeners' changes.
    public List<ItemAttributeModifiers.Entry> getModifiers() {
        return List.copyOf(modifiers);
    }

    // A modifier whose id is already on the attribute is not added again.
    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        for (ItemAttributeModifiers.Entry e : modifiers) {
            if (e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id())) {
                return false;
            }
        }
        return modifiers.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    public boolean removeIf(Predicate<ItemAttributeModifiers.Entry> filter) {
        return modifiers.removeIf(filter);
    }
}
