// Stand-in for Minecraft: Arrow, which hurts the entity it hits and stops at a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        result.getEntity().hurt(level().damageSources().arrow(this, getOwner()), 6.0f);
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        setDeltaMovement(0, 0, 0);
    }
}
