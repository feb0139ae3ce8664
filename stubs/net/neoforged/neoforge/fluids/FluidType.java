// Stand-in for the loader's FluidType: a fluid's shared traits, kept as plain fields.
package net.neoforged.neoforge.fluids;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    private final Properties properties;
    public FluidType(Properties properties) { this.properties = properties; }
    public SoundEvent getSound(SoundAction action) { return properties.sounds.get(action); }

    public static final class Properties {
        String descriptionId;
        float fallDistanceModifier = 0.5F;
        boolean canExtinguish, canSwim = true, canDrown, supportsBoating, canHydrate;
        int density = 1000, viscosity = 1000;
        final Map<SoundAction, SoundEvent> sounds = new HashMap<>();
        private Properties() {}
        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties fallDistanceModifier(float f) { fallDistanceModifier = f; return this; }
        public Properties canExtinguish(boolean b) { canExtinguish = b; return this; }
        public Properties canSwim(boolean b) { canSwim = b; return this; }
        public Properties canDrown(boolean b) { canDrown = b; return this; }
        public Properties supportsBoating(boolean b) { supportsBoating = b; return this; }
        public Properties canHydrate(boolean b) { canHydrate = b; return this; }
        public Properties density(int d) { density = d; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
