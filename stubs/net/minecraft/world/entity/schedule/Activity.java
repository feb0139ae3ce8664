// Stand-in for the game's Activity: a named group of brain behaviours (core ones always run).
package net.minecraft.world.entity.schedule;

public final class Activity {
    public static final Activity CORE = new Activity("core"), IDLE = new Activity("idle"), WORK = new Activity("work");
    private final String name;
    private Activity(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
