// Stand-in for Minecraft: Abilities of a player.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean mayfly;
    public boolean flying;
    public boolean invulnerable;
    public boolean instabuild;
}
