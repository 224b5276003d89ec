// Stand-in for Minecraft: WitherSkull, flying along its direction; it hurts and withers what it hits, then explodes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Projectile {
    private boolean dangerous;

    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    public WitherSkull(Level level, LivingEntity owner, Vec3 direction) {
        this(EntityType.WITHER_SKULL, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY(), owner.getZ());
        setDeltaMovement(direction.normalize().scale(0.5));
    }

    public void setDangerous(boolean dangerous) { this.dangerous = dangerous; }
    public boolean isDangerous() { return dangerous; }

    @Override
    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e && e.getEntity() instanceof LivingEntity living) {
            living.hurt(level().damageSources().witherSkull(this, getOwner()), 8.0f);
            // Minecraft scales the wither length with difficulty and gives none on easy; here it
            // is always 200 ticks.
            living.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 1));
        }
        level().explode(this, getX(), getY(), getZ(), 1.0f, Level.ExplosionInteraction.MOB);
        discard();
    }
}
