// Stand-in for Minecraft: Giant, only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Giant extends net.minecraft.world.entity.monster.Monster {
    public Giant(EntityType<? extends Giant> type, Level level) {
        super(type, level);
    }
}
