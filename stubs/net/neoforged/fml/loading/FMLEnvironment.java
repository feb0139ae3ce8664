// Stand-in for the loader's FMLEnvironment: the side set by the launcher.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    static Dist dist = Dist.DEDICATED_SERVER;
    public static Dist getDist() { return dist; }
    public static void setDistStandIn(Dist d) { dist = d; }
}
