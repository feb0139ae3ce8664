// Stand-in for the game's FoodData: food level, saturation and exhaustion, in the game's bounds.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel, exhaustionLevel;
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int f) { foodLevel = Math.max(0, Math.min(20, f)); }
    public float getSaturationLevel() { return saturationLevel; }
    public void setSaturation(float s) { saturationLevel = Math.max(0, Math.min(s, 20)); }
    public float getExhaustionLevel() { return exhaustionLevel; }
    public void addExhaustion(float e) { exhaustionLevel += e; }
}
