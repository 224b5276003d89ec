// Stand-in for Minecraft: Wolf, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Wolf extends net.minecraft.world.entity.Mob {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
