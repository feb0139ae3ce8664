package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Point-of-interest types under the "newwind" namespace. The register is attached in NewWind; no
 * entry is declared yet.
 */
public class ModPois {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "newwind");
}
