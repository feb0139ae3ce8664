// Stand-in for the game's PackOutput: the output folder of a data run and the paths under it.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.Identifier;

public class PackOutput {
    private final Path outputFolder;
    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }
    public Path json(Target target, String kind, Identifier id) { return outputFolder.resolve(target.directory).resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json"); }

    public enum Target {
        DATA_PACK("data"), RESOURCE_PACK("assets");
        final String directory;
        Target(String directory) { this.directory = directory; }
    }
}
