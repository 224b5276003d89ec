// Stand-in for Minecraft: LightningBolt; on its first tick it hurts and ignites living entities within 3 blocks, then it is gone.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        if (tickCount == 1 && !visualOnly && !level().isClientSide()) {
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 6, getZ() + 3))) {
                e.hurt(level().damageSources().lightningBolt(), 5.0f);
                e.igniteForSeconds(8.0f);
            }
        }
        if (tickCount >= 2) discard();
    }
}
