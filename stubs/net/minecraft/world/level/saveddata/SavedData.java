// Stand-in for the game's SavedData: per-level state with a dirty flag that says it must be written.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;
    public void setDirty() { setDirty(true); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return dirty; }
}
