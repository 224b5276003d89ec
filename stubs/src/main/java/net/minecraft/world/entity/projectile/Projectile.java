// Stand-in for Minecraft: Projectile, an entity with an owner that hits what lies on its path each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }

    /** Sets the velocity along the given direction at the given speed (no spread here). */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Minecraft adds random spread scaled by inaccuracy; this stub ignores it.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(yRot);
        // The shooter's own motion is not added to the velocity here, unlike Minecraft.
        shoot(-Math.sin(yw) * Math.cos(p), -Math.sin(p + Math.toRadians(zOffset)), Math.cos(yw) * Math.cos(p), velocity, inaccuracy);
    }

    /** Moves along the velocity; the first living-or-not entity (not the owner) or solid block on the path is hit. */
    @Override
    public void tick() {
        Vec3 from = position();
        Vec3 vel = getDeltaMovement();
        HitResult hit = findHit(from, vel);
        if (hit != null) {
            onHit(hit);
            if (isRemoved()) return;
        }
        super.tick();
    }

    private HitResult findHit(Vec3 from, Vec3 vel) {
        double len = vel.length();
        if (len == 0 || Double.isNaN(len)) return null;
        Vec3 step = vel.normalize().scale(0.25);
        AABB path = getBoundingBox().expandTowards(vel).inflate(1.0);
        Vec3 at = from;
        // Samples points every 0.25 blocks and counts only solid-render blocks; Minecraft
        // ray-casts against block collision shapes.
        for (double d = 0; d <= len; d += 0.25, at = at.add(step)) {
            for (Entity e : level().getEntities(this, path, e -> e != owner && e.isPickable() && !(e instanceof Projectile))) {
                if (e.getBoundingBox().inflate(0.3).contains(at)) return new EntityHitResult(e);
            }
            BlockPos pos = BlockPos.containing(at);
            if (level().getBlockState(pos).isSolidRender(level(), pos)) return new BlockHitResult(at, pos, HitResult.Type.BLOCK);
        }
        return null;
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e) onHitEntity(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
