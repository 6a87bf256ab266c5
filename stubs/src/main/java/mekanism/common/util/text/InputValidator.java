// Stand-in for Mekanism's InputValidator: which characters a text field accepts.
package mekanism.common.util.text;

@FunctionalInterface
public interface InputValidator {
    InputValidator DECIMAL = c -> Character.isDigit(c) || c == '.';

    boolean isValid(char c);
}
