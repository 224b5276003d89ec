// Stand-in for Minecraft: Goal, a mob's behaviour.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
