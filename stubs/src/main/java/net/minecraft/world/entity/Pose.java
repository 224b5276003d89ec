// Stand-in for Minecraft: Pose.
package net.minecraft.world.entity;

public enum Pose { STANDING, CROUCHING, SLEEPING }
