/*
 * Test helper that creates an entity of the given type, places it at the given coordinates, adds
 * it to the level and returns it so the test can inspect it.
 */
package com.example.examplemod;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class Spawn {
    public static <T extends Entity> T at(Level level, EntityType<T> type, double x, double y, double z) {
        T e = type.create(level);
        e.setPos(x, y, z);
        level.addFreshEntity(e);
        return e;
    }
}
