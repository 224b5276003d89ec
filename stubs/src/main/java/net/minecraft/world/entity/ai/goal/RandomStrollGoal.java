// Stand-in for Minecraft: RandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    /**
     * Both arguments are ignored, and the goal never moves the mob.
     */
    public RandomStrollGoal(Mob mob, double speed) {
    }
}
