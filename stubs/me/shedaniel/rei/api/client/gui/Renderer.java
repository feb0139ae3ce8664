// Stand-in for REI's renderer (icons); the host decides how to draw it.
package me.shedaniel.rei.api.client.gui;

public interface Renderer {}
