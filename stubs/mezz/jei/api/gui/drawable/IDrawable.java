// Stand-in for JEI's drawable (icons); the host decides how to draw it.
package mezz.jei.api.gui.drawable;

public interface IDrawable {}
