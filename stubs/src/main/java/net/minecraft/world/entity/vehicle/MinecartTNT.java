// Stand-in for Minecraft: MinecartTNT.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Never primes or explodes here, unlike Minecraft.
 */
public class MinecartTNT extends net.minecraft.world.entity.Entity {
    public MinecartTNT(EntityType<? extends MinecartTNT> type, Level level) {
        super(type, level);
    }

    public MinecartTNT(Level level, double x, double y, double z) {
        this(EntityType.TNT_MINECART, level);
        setPos(x, y, z);
    }
}
