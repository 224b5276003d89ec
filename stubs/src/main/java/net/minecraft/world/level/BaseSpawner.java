// Stand-in for Minecraft: BaseSpawner, the entity type a spawner makes (it spawns nothing here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class BaseSpawner {
    private EntityType<?> entityType;

    public void setEntityId(EntityType<?> type, Level level, RandomSource random, BlockPos pos) { this.entityType = type; }
    public EntityType<?> getEntityType() { return entityType; }
}
