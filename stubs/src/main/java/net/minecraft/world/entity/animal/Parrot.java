// Stand-in for Minecraft: Parrot, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Parrot extends net.minecraft.world.entity.Mob {
    public Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }
}
