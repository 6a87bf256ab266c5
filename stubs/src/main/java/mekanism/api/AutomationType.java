// Stand-in for Mekanism's AutomationType: who is moving contents.
package mekanism.api;

public enum AutomationType {
    EXTERNAL,
    MANUAL,
    INTERNAL
}
