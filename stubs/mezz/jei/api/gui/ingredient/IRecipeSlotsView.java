// Stand-in for JEI's view of a laid-out recipe's slots; the mod does not read it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
