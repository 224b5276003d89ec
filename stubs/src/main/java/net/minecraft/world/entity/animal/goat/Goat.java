// Stand-in for Minecraft: Goat, only what the mod calls.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Goat extends net.minecraft.world.entity.Mob {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }
}
