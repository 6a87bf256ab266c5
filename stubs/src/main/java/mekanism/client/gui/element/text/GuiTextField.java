// Stand-in for Mekanism's GuiTextField: text with a max length, typed characters checked by its validator, Enter runs its handler.
package mekanism.client.gui.element.text;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.util.text.InputValidator;

import net.minecraft.network.chat.Component;

public class GuiTextField extends GuiElement {
    // GLFW key codes of Enter and keypad Enter.
    private static final int KEY_ENTER = 257;
    private static final int KEY_KP_ENTER = 335;

    private String text = "";
    private int maxLength = 32;
    private InputValidator inputValidator = c -> true;
    private Runnable enterHandler;

    public GuiTextField(IGuiWrapper gui, int x, int y, int width, int height) {
        super(gui, x, y, width, height, Component.literal(""));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setText(text);
    }

    public void setInputValidator(InputValidator inputValidator) {
        this.inputValidator = inputValidator;
    }

    public void setEnterHandler(Runnable enterHandler) {
        this.enterHandler = enterHandler;
    }

    // Typing: appends the character when the validator accepts it and there is room.
    public boolean charTyped(char c, int modifiers) {
        if (!inputValidator.isValid(c) || text.length() >= maxLength) {
            return false;
        }
        text += c;
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if ((keyCode == KEY_ENTER || keyCode == KEY_KP_ENTER) && enterHandler != null) {
            enterHandler.run();
            return true;
        }
        return false;
    }
}
