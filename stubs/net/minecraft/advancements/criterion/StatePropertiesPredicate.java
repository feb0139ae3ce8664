// Stand-in for the game's StatePropertiesPredicate: its builder collects property values to match.
package net.minecraft.advancements.criterion;

import com.google.gson.JsonObject;
import net.minecraft.world.level.block.state.properties.Property;

public class StatePropertiesPredicate {
    public static class Builder {
        private final JsonObject json = new JsonObject();
        public static Builder properties() { return new Builder(); }
        public Builder hasProperty(Property<Integer> property, int value) { json.addProperty(property.getName(), property.getName(value)); return this; }
        /**
         * Gives raw JSON; the game's build gives an Optional predicate.
         */
        public JsonObject build() { return json.deepCopy(); }
    }
}
