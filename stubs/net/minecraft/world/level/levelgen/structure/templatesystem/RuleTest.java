// Stand-in for the game's RuleTest marker: a test on the block a feature would replace (placing is not modelled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public interface RuleTest {}
