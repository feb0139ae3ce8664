// Stand-in for the game's loot NumberProvider: here only its JSON form.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonObject;

public interface NumberProvider {
    JsonObject toJson();
}
