// Stand-in for the game window: its GUI-scaled size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final Set<Integer> keysDown = new HashSet<>();
    public int guiScaledWidth = 854, guiScaledHeight = 480;
}
