// Stand-in for Minecraft's FoodData: food level, saturation and exhaustion of a player.
package net.minecraft.world.food;

public final class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;
    private float exhaustionLevel;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        saturationLevel = Math.min(foodLevel, saturationLevel + nutrition * saturationModifier * 2);
    }

    /** Every 4 points of exhaustion take one point of saturation, or of food once saturation is gone. */
    public void addExhaustion(float amount) {
        // Spent here at once; Minecraft caps it at 40, spending it each tick.
        exhaustionLevel += amount;
        while (exhaustionLevel >= 4) {
            exhaustionLevel -= 4;
            if (saturationLevel > 0) saturationLevel = Math.max(0, saturationLevel - 1);
            else foodLevel = Math.max(0, foodLevel - 1);
        }
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public float getExhaustionLevel() { return exhaustionLevel; }
}
