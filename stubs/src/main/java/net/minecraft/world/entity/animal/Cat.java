// Stand-in for Minecraft: Cat, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cat extends net.minecraft.world.entity.Mob {
    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }
}
