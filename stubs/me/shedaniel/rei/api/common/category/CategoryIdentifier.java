// Stand-in for REI's category id.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.resources.Identifier;

public record CategoryIdentifier<D extends Display>(Identifier getIdentifier) {
    public static <D extends Display> CategoryIdentifier<D> of(String namespace, String path) { return new CategoryIdentifier<>(Identifier.fromNamespaceAndPath(namespace, path)); }
}
