// Stand-in for Minecraft: Spider, only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends net.minecraft.world.entity.monster.Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }
}
