// Stand-in for the loader's FMLPaths: the run folder and the folders under it.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");
    private static Path gameDir = Path.of("run");
    private final String relative;
    FMLPaths(String relative) { this.relative = relative; }
    public Path get() { return gameDir.resolve(relative); }
    public static void setGameDirStandIn(Path dir) { gameDir = dir.toAbsolutePath(); }
}
