// Stand-in for Minecraft: Squid, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Squid extends net.minecraft.world.entity.Mob {
    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
    }
}
