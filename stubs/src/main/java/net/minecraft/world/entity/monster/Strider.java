// Stand-in for Minecraft: Strider, only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Strider extends net.minecraft.world.entity.Mob {
    public Strider(EntityType<? extends Strider> type, Level level) {
        super(type, level);
    }
}
