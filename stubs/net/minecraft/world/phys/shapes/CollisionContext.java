// Stand-in for the game's CollisionContext: who asks for a block's shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
