// Stand-in for the game's Packet: a message to a packet listener.
package net.minecraft.network.protocol;

public interface Packet<T> {}
