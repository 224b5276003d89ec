// Stand-in for Minecraft: Pig, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Pig extends net.minecraft.world.entity.Mob {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }
}
