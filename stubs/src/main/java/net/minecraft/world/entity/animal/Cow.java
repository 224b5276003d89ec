// Stand-in for Minecraft: Cow, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends net.minecraft.world.entity.Mob {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }
}
