// Stand-in for Minecraft: InputConstants; the keys held down on the window, set by the start or a test.
package com.mojang.blaze3d.platform;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InputConstants {
    private static final Set<Integer> PRESSED = ConcurrentHashMap.newKeySet();

    public static boolean isKeyDown(long window, int key) { return PRESSED.contains(key); }

    public static void setKeyDown(int key, boolean down) {
        if (down) PRESSED.add(key);
        else PRESSED.remove(key);
    }
}
