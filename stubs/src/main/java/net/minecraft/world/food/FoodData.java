// Stand-in for Minecraft: FoodData, a player's hunger.
package net.minecraft.world.food;

/**
 * Never drains, heals or starves here, unlike Minecraft.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0f;

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { this.foodLevel = level; }

    public void eat(int nutrition, float saturation) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        this.saturation = Math.min(foodLevel, this.saturation + saturation);
    }
}
