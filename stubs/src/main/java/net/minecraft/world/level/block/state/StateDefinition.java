// Stand-in for Minecraft's StateDefinition: only its Builder, which collects a block's state properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private StateDefinition() {
    }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            // Keeps duplicates, unlike Minecraft, which rejects a repeated property name.
            Collections.addAll(properties, added);
            return this;
        }

        public List<Property<?>> getProperties() {
            return properties;
        }
    }
}
