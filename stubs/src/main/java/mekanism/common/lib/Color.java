// Stand-in for Mekanism's Color: only what the draroza mod calls.
package mekanism.common.lib;

public record Color(int r, int g, int b, int a) {
    public static Color rgbai(int r, int g, int b, int a) {
        return new Color(r, g, b, a);
    }
}
