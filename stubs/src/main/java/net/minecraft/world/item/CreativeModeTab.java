// Stand-in for Minecraft's CreativeModeTab: a titled tab whose items its generator lists when its contents are built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder b) {
        displayName = b.displayName;
        iconGenerator = b.iconGenerator;
        displayItemsGenerator = b.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public void buildContents(ItemDisplayParameters parameters) {
        // Minecraft also rejects a stack whose count isn't 1; this stub takes any count.
        displayItems.clear();
        // Like the game, a tab refuses a second stack of the same item and components.
        displayItemsGenerator.accept(parameters, stack -> {
            if (displayItems.stream().anyMatch(listed -> ItemStack.isSameItemSameComponents(listed, stack))) {
                throw new IllegalStateException("Accidentally adding the same item stack twice to a tab: " + stack);
            }
            displayItems.add(stack);
        });
    }

    public List<ItemStack> getDisplayItems() {
        return List.copyOf(displayItems);
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator;
        /**
         * Left unset, this stays null, so buildContents throws; Minecraft defaults it to a
         * generator that adds nothing.
         */
        private DisplayItemsGenerator displayItemsGenerator;

        public Builder title(Component title) {
            displayName = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            iconGenerator = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
