// Stand-in for Minecraft: Villager, only what the mod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends net.minecraft.world.entity.Mob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
