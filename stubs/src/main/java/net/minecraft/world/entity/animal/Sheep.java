// Stand-in for Minecraft: Sheep, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Sheep extends net.minecraft.world.entity.Mob {
    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }
}
