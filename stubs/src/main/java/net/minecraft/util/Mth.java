// Stand-in for Minecraft: Mth, math helpers.
package net.minecraft.util;

public class Mth {
    public static int floor(double v) {
        return (int) Math.floor(v);
    }
}
