// Stand-in for the game's FileToIdConverter: the files of one data folder and extension, and their ids.
package net.minecraft.resources;

import java.util.Map;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class FileToIdConverter {
    private final String prefix, extension;
    public FileToIdConverter(String prefix, String extension) { this.prefix = prefix; this.extension = extension; }
    public static FileToIdConverter json(String prefix) { return new FileToIdConverter(prefix, ".json"); }
    public Identifier fileToId(Identifier file) { String p = file.getPath(); return file.withPath(p.substring(prefix.length() + 1, p.length() - extension.length())); }
    public Map<Identifier, Resource> listMatchingResources(ResourceManager resourceManager) { return resourceManager.listResources(prefix, id -> id.getPath().endsWith(extension)); }
}
