// Stand-in for Mekanism's Action: execute or only simulate a transfer.
package mekanism.api;

public enum Action {
    EXECUTE,
    SIMULATE;

    public boolean execute() {
        return this == EXECUTE;
    }
}
