// Stand-in for the game's DifficultyInstance: the difficulty in force at a place.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty base) {}
}
