// Stand-in for the loader's ModConfig: one registered config file of a mod.
package net.neoforged.fml.config;

import java.nio.file.Path;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    /**
     * This stub has only SERVER, while the loader's enum also has COMMON, CLIENT and STARTUP.
     */
    public enum Type { SERVER }
    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    Path fullPath;
    public ModConfig(Type type, ModConfigSpec spec, ModContainer container, String fileName) { this.type = type; this.spec = spec; this.container = container; this.fileName = fileName; }
    public Type getType() { return type; }
    public ModConfigSpec getSpec() { return spec; }
    public ModContainer getContainer() { return container; }
    public String getFileName() { return fileName; }
    public Path getFullPath() { return fullPath; }
}
