// Stand-in for the game's InputConstants: key state read from the stand-in window.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static boolean isKeyDown(Window window, int key) { return window.keysDown.contains(key); }
}
