// Stand-in for JEI's focus group (what the user looked up); the mod ignores it.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
