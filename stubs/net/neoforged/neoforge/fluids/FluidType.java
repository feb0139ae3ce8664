// Stand-in for the loader's FluidType: a fluid's sounds by action (its other traits are taken and not modelled).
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
        final Map<SoundAction, SoundEvent> sounds = new HashMap<>();
        private Properties() {}
        public static Properties create() { return new Properties(); }
        /**
         * Each setter but sound drops its argument here, unlike NeoForge, whose FluidType keeps
         * these traits and reports them, as getDensity and canSwim do.
         */
        public Properties descriptionId(String id) { return this; }
        public Properties fallDistanceModifier(float f) { return this; }
        public Properties canExtinguish(boolean b) { return this; }
        public Properties canSwim(boolean b) { return this; }
        public Properties canDrown(boolean b) { return this; }
        public Properties supportsBoating(boolean b) { return this; }
        public Properties canHydrate(boolean b) { return this; }
        public Properties density(int d) { return this; }
        public Properties viscosity(int v) { return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
