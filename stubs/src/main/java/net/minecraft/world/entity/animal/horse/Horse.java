// Stand-in for Minecraft: Horse, only what the mod calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Horse extends net.minecraft.world.entity.Mob {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }
}
