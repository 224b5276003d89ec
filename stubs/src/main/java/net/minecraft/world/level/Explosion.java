// Stand-in for Minecraft: Explosion, its centre, radius and the blocks it will blow up.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's, this Explosion computes nothing; Level.explode fills its block list.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    public List<BlockPos> getToBlow() { return toBlow; }
    public Vec3 center() { return center; }
    public float radius() { return radius; }
}
