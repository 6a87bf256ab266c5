// Stand-in for Mekanism's ClientRegistrationUtil: registers a Mekanism menu type's screen.
package mekanism.client;

import mekanism.common.registration.impl.ContainerTypeRegistryObject;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ClientRegistrationUtil {
    private ClientRegistrationUtil() {
    }

    // The screen type is a wildcard so that javac can infer a generic screen's raw constructor reference (GuiNebula::new).
    public static <C extends AbstractContainerMenu> void registerScreen(RegisterMenuScreensEvent event,
            ContainerTypeRegistryObject<C> type, MenuScreens.ScreenConstructor<C, ? extends AbstractContainerScreen<C>> factory) {
        event.register(type.get(), factory);
    }
}
