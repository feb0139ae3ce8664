// Stand-in for the game's Resource: one data file's text.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.StringReader;

public class Resource {
    private final String content;
    public Resource(String content) { this.content = content; }
    public BufferedReader openAsReader() { return new BufferedReader(new StringReader(content)); }
}
