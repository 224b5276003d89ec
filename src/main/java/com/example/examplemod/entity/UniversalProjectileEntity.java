/*
 * A throwable projectile whose whole behaviour is chosen by one integer theme, set when a shooter
 * fires it and held in synced entity data so clients see the same value as the server. Each client
 * tick draws a small particle trail picked by that theme. On the server, hitting a living entity
 * runs the theme's entity effect and hitting a block runs the theme's terrain effect, and both
 * paths then remove the projectile. Both effect tables handle only themes 1 to 100, and the
 * particle table falls back to a default trail for any other value. The terrain table uses the
 * sphere helper at the end of the class for every spherical fill or carve.
 */
package com.example.examplemod.entity;

import com.example.examplemod.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flight, gravity and hit detection come from the superclass. This class adds the theme value, the
 * per-theme trail, and the per-theme outcome of a hit. Every theme-dependent branch is a plain
 * switch on the same integer, so a theme number means the same projectile in all three tables.
 */
public class UniversalProjectileEntity extends ThrowableProjectile {

    /**
     * Registered against this class, so the theme is stored in entity data that the server sends
     * to tracking clients. This is how the client-only particle code in tick learns the theme that
     * the server-side shooter chose. Any int is accepted. A value outside 1 to 100 gives the
     * default trail and no hit effect at all.
     */
    private static final EntityDataAccessor<Integer> THEME_ID = SynchedEntityData.defineId(UniversalProjectileEntity.class, EntityDataSerializers.INT);

    /**
     * Constructor the entity type factory calls, used for example when a client builds its copy of
     * a spawned projectile. No theme is passed, so the value starts at the default defined in
     * defineSynchedData until the synced value from the server arrives.
     */
    public UniversalProjectileEntity(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Constructor for a projectile fired by a living shooter. Passing the shooter lets the
     * superclass record it as owner and place the projectile at the shooter. Explosion damage
     * later names that owner as the causing entity.
     */
    public UniversalProjectileEntity(Level level, LivingEntity shooter, int themeId) {
        super(ModEntities.UNIVERSAL_PROJECTILE.get(), shooter, level);
        // Must come after the super call: the entity data map is built while the superclass
        // constructor runs, so writing the theme any earlier would have no entry to write to.
        this.setThemeId(themeId);
    }

    /**
     * Declares the theme entry with default 1, so a projectile created without a theme flies and
     * hits as theme 1, not as the fallback case.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(THEME_ID, 1);
    }

    /**
     * Writing on the server marks the value for syncing to clients. A client reads it back through
     * getThemeId each tick.
     */
    public void setThemeId(int id) { this.entityData.set(THEME_ID, id); }
    public int getThemeId() { return this.entityData.get(THEME_ID); }

    /**
     * The superclass tick moves the projectile and checks for collisions, and on the server a hit
     * can remove it inside that call. Particles are drawn afterwards so they sit at the new
     * position. They are drawn only on the client, because particles added to a server level are
     * not shown to anyone.
     */
    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide) {
            spawnThemeParticles(getThemeId());
        }
    }

    /**
     * Each call adds one primary particle at the projectile's current position with zero velocity.
     * On ticks where tickCount is even it also adds a secondary particle, so the trail alternates
     * between one and two particles. Example: at tickCount 10 both particles appear and at 11 only
     * the primary, giving 30 particles over 20 ticks.
     */
    private void spawnThemeParticles(int theme) {
        Level l = this.level();
        // The position is read once, so both particles of a tick appear at exactly the same point.
        double x = this.getX(); double y = this.getY(); double z = this.getZ();
        switch (theme) {
            // Case 1 shows the pattern every numbered case follows: first the primary particle
            // type, then the secondary type gated on the even-tick check, then break so no other
            // case runs.
            case 1: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); break;
            case 2: l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); break;
            case 3: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); break;
            case 4: l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); break;
            case 5: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); break;
            case 6: l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CHERRY_LEAVES, x, y, z, 0, 0, 0); break;
            // Here the primary and secondary types are the same, so this trail is one particle
            // type, doubled on even ticks. Cases 23, 32, 40, 42, 46, 57 and 97 follow the same
            // shape.
            case 7: l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); break;
            case 8: l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.HAPPY_VILLAGER, x, y, z, 0, 0, 0); break;
            case 9: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SNEEZE, x, y, z, 0, 0, 0); break;
            case 10: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); break;
            case 11: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); break;
            case 12: l.addParticle(ParticleTypes.ENCHANT, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); break;
            // The trail pairs are not unique across themes: 8 and 47 share a pair, as do 9 and 53,
            // 12 and 29, 30 and 80, 66 and 81, and 27, 43 and 74. Those themes look the same in
            // flight and differ only when they hit.
            case 13: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); break;
            case 14: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 15: l.addParticle(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); break;
            case 16: l.addParticle(ParticleTypes.ENCHANT, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); break;
            case 17: l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); break;
            case 18: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); break;
            case 19: l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 20: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 21: l.addParticle(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); break;
            case 22: l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); break;
            case 23: l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 24: l.addParticle(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); break;
            // Case 25 shows that the secondary particle is an independent choice per theme. A
            // change to the trail of one theme touches only its own case line.
            case 25: l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.POOF, x, y, z, 0, 0, 0); break;
            case 26: l.addParticle(ParticleTypes.ANGRY_VILLAGER, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); break;
            case 27: l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 28: l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CRIMSON_SPORE, x, y, z, 0, 0, 0); break;
            case 29: l.addParticle(ParticleTypes.ENCHANT, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); break;
            case 30: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.PORTAL, x, y, z, 0, 0, 0); break;
            case 31: l.addParticle(ParticleTypes.CRIMSON_SPORE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ANGRY_VILLAGER, x, y, z, 0, 0, 0); break;
            case 32: l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); break;
            case 33: l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); break;
            case 34: l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); break;
            case 35: l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.POOF, x, y, z, 0, 0, 0); break;
            case 36: l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); break;
            case 37: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); break;
            case 38: l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); break;
            case 39: l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); break;
            // Case 40 uses the same large particle type for both slots, so on even ticks two of
            // them are stacked at one point.
            case 40: l.addParticle(ParticleTypes.SONIC_BOOM, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SONIC_BOOM, x, y, z, 0, 0, 0); break;
            case 41: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); break;
            case 42: l.addParticle(ParticleTypes.PORTAL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.PORTAL, x, y, z, 0, 0, 0); break;
            case 43: l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 44: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CRIMSON_SPORE, x, y, z, 0, 0, 0); break;
            case 45: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); break;
            case 46: l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); break;
            case 47: l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.HAPPY_VILLAGER, x, y, z, 0, 0, 0); break;
            case 48: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); break;
            case 49: l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); break;
            // Cases 50, 51 and 73 use the plain soul particle, which is a different type from the
            // soul-fire flame that several other themes use.
            case 50: l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SOUL, x, y, z, 0, 0, 0); break;
            case 51: l.addParticle(ParticleTypes.SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); break;
            case 52: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CHERRY_LEAVES, x, y, z, 0, 0, 0); break;
            case 53: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SNEEZE, x, y, z, 0, 0, 0); break;
            case 54: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 55: l.addParticle(ParticleTypes.ANGRY_VILLAGER, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ENCHANT, x, y, z, 0, 0, 0); break;
            case 56: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); break;
            case 57: l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); break;
            case 58: l.addParticle(ParticleTypes.POOF, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); break;
            case 59: l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ANGRY_VILLAGER, x, y, z, 0, 0, 0); break;
            case 60: l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 0, 0, 0); break;
            case 61: l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 62: l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); break;
            case 63: l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); break;
            case 64: l.addParticle(ParticleTypes.CRIMSON_SPORE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CHERRY_LEAVES, x, y, z, 0, 0, 0); break;
            case 65: l.addParticle(ParticleTypes.SONIC_BOOM, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); break;
            case 66: l.addParticle(ParticleTypes.SNEEZE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0, 0, 0); break;
            case 67: l.addParticle(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); break;
            case 68: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FLAME, x, y, z, 0, 0, 0); break;
            case 69: l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); break;
            case 70: l.addParticle(ParticleTypes.SONIC_BOOM, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); break;
            case 71: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 0, 0, 0); break;
            case 72: l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); break;
            case 73: l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SOUL, x, y, z, 0, 0, 0); break;
            case 74: l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            // The even-tick gate depends on tickCount, which counts from the projectile's creation
            // on that side. It is not tied to the server's count, so which ticks show two
            // particles can differ between clients.
            case 75: l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 76: l.addParticle(ParticleTypes.ASH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CHERRY_LEAVES, x, y, z, 0, 0, 0); break;
            case 77: l.addParticle(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); break;
            case 78: l.addParticle(ParticleTypes.FALLING_WATER, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); break;
            case 79: l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WARPED_SPORE, x, y, z, 0, 0, 0); break;
            case 80: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.PORTAL, x, y, z, 0, 0, 0); break;
            case 81: l.addParticle(ParticleTypes.SNEEZE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0, 0, 0); break;
            case 82: l.addParticle(ParticleTypes.FALLING_WATER, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); break;
            case 83: l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FALLING_WATER, x, y, z, 0, 0, 0); break;
            case 84: l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0, 0, 0); break;
            case 85: l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); break;
            case 86: l.addParticle(ParticleTypes.HEART, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0, 0, 0); break;
            case 87: l.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); break;
            case 88: l.addParticle(ParticleTypes.POOF, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 89: l.addParticle(ParticleTypes.NAUTILUS, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); break;
            case 90: l.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); break;
            case 91: l.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); break;
            case 92: l.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); break;
            case 93: l.addParticle(ParticleTypes.SQUID_INK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WHITE_ASH, x, y, z, 0, 0, 0); break;
            case 94: l.addParticle(ParticleTypes.DRAGON_BREATH, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.FALLING_LAVA, x, y, z, 0, 0, 0); break;
            case 95: l.addParticle(ParticleTypes.FIREWORK, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.WITCH, x, y, z, 0, 0, 0); break;
            case 96: l.addParticle(ParticleTypes.POOF, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); break;
            case 97: l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.SCULK_SOUL, x, y, z, 0, 0, 0); break;
            case 98: l.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.CLOUD, x, y, z, 0, 0, 0); break;
            case 99: l.addParticle(ParticleTypes.PORTAL, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.GLOW_SQUID_INK, x, y, z, 0, 0, 0); break;
            // Case 100 is the highest theme with its own trail. It is also the highest value the
            // two hit tables handle.
            case 100: l.addParticle(ParticleTypes.ANGRY_VILLAGER, x, y, z, 0, 0, 0); if (this.tickCount % 2 == 0) l.addParticle(ParticleTypes.END_ROD, x, y, z, 0, 0, 0); break;
            // Any theme outside 1 to 100, including 0 and negative values, leaves a single crit
            // particle every tick with no even-tick extra.
            default: l.addParticle(ParticleTypes.CRIT, x, y, z, 0, 0, 0); break;
        }
    }

    /**
     * Runs when the superclass collision check finds an entity in the projectile's path. The
     * superclass handling runs first, then the theme effect.
     */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Only living targets on the server get an effect, and only then is the projectile removed
        // here. The pattern binding gives the effect code a LivingEntity without a separate cast.
        // The ServerLevel cast below relies on this non-client branch.
        if (!this.level().isClientSide && result.getEntity() instanceof LivingEntity target) {
            applyThemeEntityEffect((ServerLevel) this.level(), target, getThemeId());
            // Removal comes after the effect because explosion sources built in the effect name
            // this projectile. Removing it stops the projectile from hitting again on a later
            // tick.
            this.discard();
        }
    }

    /**
     * Runs when the projectile strikes a block. Unlike the entity path, every block hit on the
     * server triggers the terrain effect, whatever the block is.
     */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (!this.level().isClientSide) {
            // getBlockPos is the block that was struck, not the free space in front of its face.
            // Column and cross shapes in the terrain table therefore start inside the struck block
            // and replace it.
            applyThemeBlockEffect((ServerLevel) this.level(), result.getBlockPos(), getThemeId());
            this.discard();
        }
    }

    // ==========================================
    // ENTITY IMPACTS PER THEME
    // ==========================================
    private void applyThemeEntityEffect(ServerLevel level, LivingEntity target, int theme) {
        // Arrow cases never fall through, and there is no default, so a theme outside 1 to 100
        // leaves the target untouched while onHitEntity still removes the projectile. Each case
        // uses one of six shapes: a vertical launch with damage, a status effect with magic
        // damage, an explosion plus a fixed hit, a stack of lightning bolts, removal of the target
        // with a sound, or a swarm of spawned mobs. Only the numbers and the types vary between
        // cases of the same shape.
        switch (theme) {
            // setDeltaMovement replaces the target's velocity instead of adding to it. Any
            // horizontal motion is dropped and the target moves straight up at the given speed.
            // The flyIntoWall damage of 20 is applied after the launch.
            case 1 -> { target.setDeltaMovement(0, 3.4784622192382812, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // MobEffectInstance takes a duration in ticks and a zero-based amplifier: 500 ticks is
            // 25 seconds at 20 ticks per second, and amplifier 1 is level II. The magic damage of
            // 60 is dealt separately, right after the effect is added.
            case 2 -> { target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 500, 1)); target.hurt(level.damageSources().magic(), 60.0F); }
            // The explosion is centred on the target's feet with the given radius. MOB interaction
            // means block breaking follows the world's mob-griefing rule. The target is then hurt
            // for a further 100 with an explosion source that names this projectile as the direct
            // cause and the owner, which may be null, as the attacker.
            case 3 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 4.1213665F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            // Eight bolts are created and all placed at the target's exact position, so the
            // strikes stack on one spot. create can return null, and such an iteration is skipped,
            // so fewer bolts may spawn than the loop count.
            case 4 -> { for(int i=0; i<8; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 5 -> { target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 642, 3)); target.hurt(level.damageSources().magic(), 86.0F); }
            // Spawns 12 zombies around the target. Each x and z offset is nextDouble()*4 - 2,
            // which lies in [-2, 2): a draw of 0.25 gives -1.0 and 0.9 gives 1.6. Every mob spawns
            // at the target's own height.
            case 6 -> { for(int i=0; i<12; i++) { Zombie e = EntityType.ZOMBIE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 7 -> { for(int i=0; i<10; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 8 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 8.077024F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 9 -> { for(int i=0; i<3; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            // Same launch shape as case 1 with a smaller upward speed. Every launch case deals the
            // same 20 damage, and only the vertical speed differs.
            case 10 -> { target.setDeltaMovement(0, 2.878108263015747, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 11 -> { for(int i=0; i<10; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 12 -> { target.setDeltaMovement(0, 5.812582015991211, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // discard removes the target outright rather than killing it. The sound is then played
            // at the block position the target still reports. A null player argument means every
            // nearby player hears it, the shooter included. Volume is 2.0 and pitch is 0.5.
            case 13 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 14 -> { target.setDeltaMovement(0, 7.809597969055176, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // Same removal shape as case 13. Thirteen other themes repeat it: 16, 21, 31, 42, 45,
            // 51, 54, 65, 70, 76, 84, 87, 92 and 96.
            case 15 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 16 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            // Same swarm shape as case 6 with cave spiders. The spawn area, the [-2, 2) offsets
            // and the target's height are shared by every swarm case.
            case 17 -> { for(int i=0; i<12; i++) { CaveSpider e = EntityType.CAVE_SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            // Amplifier 9 is level X of the effect. The 54 magic damage lands on top of whatever
            // the effect itself does.
            case 18 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 600, 9)); target.hurt(level.damageSources().magic(), 54.0F); }
            case 19 -> { target.setDeltaMovement(0, 2.0248897075653076, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // Same explosion shape as case 3 with a different radius. Every explosion case adds
            // the same fixed 100 explosion damage, whatever its radius.
            case 20 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 3.6590924F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 21 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 22 -> { for(int i=0; i<8; i++) { CaveSpider e = EntityType.CAVE_SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 23 -> { target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 667, 4)); target.hurt(level.damageSources().magic(), 92.0F); }
            // One of the fastest launches. The speed is set once here and gravity then slows the
            // target over the following ticks.
            case 24 -> { target.setDeltaMovement(0, 9.14875602722168, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 25 -> { target.setDeltaMovement(0, 9.41813850402832, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 26 -> { for(int i=0; i<8; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 27 -> { for(int i=0; i<9; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            // The glow effect itself does no harm, so the 27 magic damage is the only damage in
            // this case.
            case 28 -> { target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 869, 4)); target.hurt(level.damageSources().magic(), 27.0F); }
            case 29 -> { target.setDeltaMovement(0, 7.095211982727051, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 30 -> { for(int i=0; i<4; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 31 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 32 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 894, 7)); target.hurt(level.damageSources().magic(), 41.0F); }
            case 33 -> { target.setDeltaMovement(0, 8.423654556274414, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // Amplifier 9 gives level X nausea for 901 ticks, about 45 seconds.
            case 34 -> { target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 901, 9)); target.hurt(level.damageSources().magic(), 63.0F); }
            case 35 -> { for(int i=0; i<6; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            // The largest endermite swarm, 15 in the same 4 by 4 area around the target.
            case 36 -> { for(int i=0; i<15; i++) { Endermite e = EntityType.ENDERMITE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 37 -> { for(int i=0; i<3; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 38 -> { target.setDeltaMovement(0, 9.39179801940918, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 39 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 8.165774F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            // Ten zombies. The loop count alone sets the swarm size, so a count of 0 would spawn
            // nothing.
            case 40 -> { for(int i=0; i<10; i++) { Zombie e = EntityType.ZOMBIE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 41 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 3.2686677F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 42 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 43 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 9.762466F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 44 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 6.7055078F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 45 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 46 -> { target.setDeltaMovement(0, 8.497868537902832, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            // Three bolts on the target's position, the smallest lightning count in this table
            // alongside themes 9 and 37.
            case 47 -> { for(int i=0; i<3; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 48 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 7.2315903F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            // Weakness at level VI for 198 ticks, just under 10 seconds, then 80 magic damage.
            case 49 -> { target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 198, 5)); target.hurt(level.damageSources().magic(), 80.0F); }
            case 50 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 413, 3)); target.hurt(level.damageSources().magic(), 76.0F); }
            case 51 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 52 -> { target.setDeltaMovement(0, 5.376034259796143, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 53 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 3.3317199F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 54 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 55 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 6.618392F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 56 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 9.068482F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            // Fourteen creepers around the target, spawned with the same random offset rule as the
            // other swarms.
            case 57 -> { for(int i=0; i<14; i++) { Creeper e = EntityType.CREEPER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 58 -> { target.setDeltaMovement(0, 2.1452090740203857, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 59 -> { for(int i=0; i<7; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            // Five skeletons, the smallest swarm besides theme 89.
            case 60 -> { for(int i=0; i<5; i++) { Skeleton e = EntityType.SKELETON.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 61 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 332, 10)); target.hurt(level.damageSources().magic(), 94.0F); }
            // Slowness at level XI for 198 ticks, then 71 magic damage.
            case 62 -> { target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 198, 10)); target.hurt(level.damageSources().magic(), 71.0F); }
            case 63 -> { for(int i=0; i<4; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 64 -> { for(int i=0; i<13; i++) { CaveSpider e = EntityType.CAVE_SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 65 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 66 -> { for(int i=0; i<7; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 67 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 4.7158675F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 68 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 715, 5)); target.hurt(level.damageSources().magic(), 69.0F); }
            case 69 -> { target.setDeltaMovement(0, 8.139962196350098, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 70 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            // The smallest explosion radius in this table, still followed by the full fixed 100
            // damage.
            case 71 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 2.3311098F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 72 -> { for(int i=0; i<4; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 73 -> { for(int i=0; i<15; i++) { Zombie e = EntityType.ZOMBIE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            // Nine spiders. Spider and cave spider are separate types, so the two swarm kinds do
            // not share code paths.
            case 74 -> { for(int i=0; i<9; i++) { Spider e = EntityType.SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 75 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 6.8124943F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 76 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 77 -> { target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 701, 9)); target.hurt(level.damageSources().magic(), 85.0F); }
            case 78 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 8.681016F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 79 -> { target.setDeltaMovement(0, 2.469271421432495, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 80 -> { target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 255, 3)); target.hurt(level.damageSources().magic(), 71.0F); }
            // Blindness at level V for 882 ticks, about 44 seconds, then 50 magic damage.
            case 81 -> { target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 882, 4)); target.hurt(level.damageSources().magic(), 50.0F); }
            case 82 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 8.34256F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 83 -> { target.addEffect(new MobEffectInstance(MobEffects.HARM, 798, 1)); target.hurt(level.damageSources().magic(), 58.0F); }
            case 84 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            case 85 -> { target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 395, 8)); target.hurt(level.damageSources().magic(), 44.0F); }
            case 86 -> { for(int i=0; i<10; i++) { Spider e = EntityType.SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 87 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            // Six bolts, all at the target's position like every lightning case in this table. The
            // terrain table instead scatters its bolts.
            case 88 -> { for(int i=0; i<6; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            case 89 -> { for(int i=0; i<5; i++) { Zombie e = EntityType.ZOMBIE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            // The largest upward speed in the table.
            case 90 -> { target.setDeltaMovement(0, 9.810745239257812, 0); target.hurt(level.damageSources().flyIntoWall(), 20.0F); }
            case 91 -> { level.explode(this, target.getX(), target.getY(), target.getZ(), 6.16332F, Level.ExplosionInteraction.MOB); target.hurt(level.damageSources().explosion(this, this.getOwner()), 100.0F); }
            case 92 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            // Unluck at level V for 989 ticks, about 49 seconds, then 62 magic damage.
            case 93 -> { target.addEffect(new MobEffectInstance(MobEffects.UNLUCK, 989, 4)); target.hurt(level.damageSources().magic(), 62.0F); }
            case 94 -> { for(int i=0; i<7; i++) { Spider e = EntityType.SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 95 -> { for(int i=0; i<6; i++) { CaveSpider e = EntityType.CAVE_SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 96 -> { target.discard(); level.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 2.0F, 0.5F); }
            // Fifteen cave spiders, tied with themes 36 and 73 for the largest swarm.
            case 97 -> { for(int i=0; i<15; i++) { CaveSpider e = EntityType.CAVE_SPIDER.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 98 -> { for(int i=0; i<3; i++) { Endermite e = EntityType.ENDERMITE.create(level); if(e != null) { e.setPos(target.getX() + (level.random.nextDouble()*4 - 2), target.getY(), target.getZ() + (level.random.nextDouble()*4 - 2)); level.addFreshEntity(e); } } }
            case 99 -> { for(int i=0; i<10; i++) { LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level); if(bolt != null) { bolt.moveTo(target.position()); level.addFreshEntity(bolt); } } }
            // The last case. Level II levitation for 921 ticks, about 46 seconds, then 65 magic
            // damage.
            case 100 -> { target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 921, 1)); target.hurt(level.damageSources().magic(), 65.0F); }
        }
    }

    // ==========================================
    // TERRAIN IMPACTS PER THEME
    // ==========================================
    private void applyThemeBlockEffect(ServerLevel level, BlockPos pos, int theme) {
        // These are the block's minimum corner as doubles, not its centre. For pos (10, 64, -3)
        // they are (10.0, 64.0, -3.0), so explosions, bolts, mobs and the pull target are all
        // placed relative to that corner.
        double px = pos.getX(); double py = pos.getY(); double pz = pos.getZ();
        // There is no default, so a theme outside 1 to 100 changes no blocks while onHitBlock
        // still removes the projectile. The shapes here are: axis crosses, vertical columns,
        // spheres of air or obsidian, TNT-type explosions, scattered lightning, primed TNT,
        // falling blocks, single large mobs, and a pull of nearby entities.
        switch (theme) {
            // An axis cross: three straight lines of 21 blocks along x, y and z through the hit
            // block. The centre is written three times, so 61 distinct blocks change.
            // setBlockAndUpdate replaces whatever is there, bedrock included, which createSphere
            // does not.
            case 1 -> { for (int d=-10; d<=10; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.MAGMA_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.MAGMA_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.MAGMA_BLOCK.defaultBlockState()); } }
            // Gathers every entity except this projectile in a box reaching 20 blocks out from the
            // hit block. Each one gets a push of length 1.5 toward the block corner, added to its
            // current velocity. Example: an entity at corner + (3, 0, 4) gets (-0.9, 0, -1.2). An
            // entity exactly at the corner normalizes to zero and gets no push. A radius-2
            // obsidian ball of 33 blocks is placed after the pull.
            case 2 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // TNT interaction breaks blocks whatever the mob-griefing rule is, unlike the MOB
            // explosions in the entity table. No extra damage is dealt here, only the explosion
            // itself.
            case 3 -> { level.explode(this, px, py, pz, 14.999284F, Level.ExplosionInteraction.TNT); }
            case 4 -> { level.explode(this, px, py, pz, 17.76913F, Level.ExplosionInteraction.TNT); }
            case 5 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // Thirteen bolts scattered over the hit block's level. Each x and z offset is
            // nextDouble()*18 - 9, in [-9, 9): a draw of 0.5 lands on the corner column and 0.1
            // gives -7.2. The bolts stand at the corner's height, not at the ground of the spot
            // they land on.
            case 6 -> { for(int i=0; i<13; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*18 - 9), py, pz + (level.random.nextDouble()*18 - 9)); level.addFreshEntity(lb); } } }
            case 7 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // A bedrock cross with arms of 7 each way: 15 blocks per line and 43 distinct blocks.
            case 8 -> { for (int d=-7; d<=7; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.BEDROCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.BEDROCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.BEDROCK.defaultBlockState()); } }
            // Seven bolts in a 12 by 12 square, with offsets in [-6, 6).
            case 9 -> { for(int i=0; i<7; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*12 - 6), py, pz + (level.random.nextDouble()*12 - 6)); level.addFreshEntity(lb); } } }
            case 10 -> { for (int d=-4; d<=4; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.DIAMOND_BLOCK.defaultBlockState()); } }
            case 11 -> { level.explode(this, px, py, pz, 19.93269F, Level.ExplosionInteraction.TNT); }
            // One iron golem placed one block above the hit block's corner, standing on top of the
            // struck block. A null from create means nothing spawns.
            case 12 -> { IronGolem boss = EntityType.IRON_GOLEM.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            // Carves an air ball of radius 7 that keeps any bedrock, then plays the breaking sound
            // to everyone nearby at volume 3.0 and pitch 0.5.
            case 13 -> { createSphere(level, pos, 7, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // fall creates the falling gravel entity and adds it to the level itself, which is why
            // there is no addFreshEntity here. The entity is then moved to a random point 16
            // blocks above within a 10 by 10 square, with offsets in [-5, 5). fall is called five
            // times on the same block 24 above the hit.
            case 14 -> { for(int i=0; i<5; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(24), Blocks.GRAVEL.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 16, pz + (level.random.nextDouble()*10 - 5)); } }
            case 15 -> { level.explode(this, px, py, pz, 8.32496F, Level.ExplosionInteraction.TNT); }
            case 16 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 17 -> { createSphere(level, pos, 4, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // Fourteen lit TNT entities start two blocks above the corner with no igniter. A fuse
            // of 48 ticks is 2.4 seconds. Horizontal speed is (nextDouble() - 0.5) * 2, in [-1,
            // 1), and upward speed is in [0, 1). A draw of 0.75 gives 0.5.
            case 18 -> { for(int i=0; i<14; i++) { PrimedTnt tnt = new PrimedTnt(level, px, py + 2.0, pz, null); tnt.setFuse(48); tnt.setDeltaMovement((level.random.nextDouble() - 0.5) * 2, level.random.nextDouble(), (level.random.nextDouble() - 0.5) * 2); level.addFreshEntity(tnt); } }
            case 19 -> { createSphere(level, pos, 7, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // Crying obsidian cross with arms of 4 each way: 9 blocks per line, 25 distinct.
            case 20 -> { for (int d=-4; d<=4; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.CRYING_OBSIDIAN.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.CRYING_OBSIDIAN.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.CRYING_OBSIDIAN.defaultBlockState()); } }
            case 21 -> { for(int i=0; i<9; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*24 - 12), py, pz + (level.random.nextDouble()*24 - 12)); level.addFreshEntity(lb); } } }
            case 22 -> { createSphere(level, pos, 6, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            case 23 -> { IronGolem boss = EntityType.IRON_GOLEM.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            // A water column of 15 blocks. above(0) is the hit block itself, so it is replaced
            // first, and the column's top is 14 blocks above it.
            case 24 -> { for(int y=0; y<15; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.WATER.defaultBlockState()); } }
            // One evoker placed above the hit block in the same way as the golem cases.
            case 25 -> { Evoker boss = EntityType.EVOKER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 26 -> { level.explode(this, px, py, pz, 17.501768F, Level.ExplosionInteraction.TNT); }
            case 27 -> { Evoker boss = EntityType.EVOKER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 28 -> { level.explode(this, px, py, pz, 10.494F, Level.ExplosionInteraction.TNT); }
            case 29 -> { for(int i=0; i<14; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*28 - 14), py, pz + (level.random.nextDouble()*28 - 14)); level.addFreshEntity(lb); } } }
            // Eleven falling sand entities from fall on the block 24 above, then each moved to 25
            // above the corner within the same 10 by 10 square.
            case 30 -> { for(int i=0; i<11; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(24), Blocks.SAND.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 25, pz + (level.random.nextDouble()*10 - 5)); } }
            case 31 -> { for(int i=0; i<11; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*22 - 11), py, pz + (level.random.nextDouble()*22 - 11)); level.addFreshEntity(lb); } } }
            case 32 -> { level.explode(this, px, py, pz, 19.288603F, Level.ExplosionInteraction.TNT); }
            // Six primed TNT with a 12-tick fuse, 0.6 seconds, so they go off close to the impact.
            case 33 -> { for(int i=0; i<6; i++) { PrimedTnt tnt = new PrimedTnt(level, px, py + 2.0, pz, null); tnt.setFuse(12); tnt.setDeltaMovement((level.random.nextDouble() - 0.5) * 2, level.random.nextDouble(), (level.random.nextDouble() - 0.5) * 2); level.addFreshEntity(tnt); } }
            case 34 -> { IronGolem boss = EntityType.IRON_GOLEM.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            // A cobweb cross with arms of 9: 19 per line, 55 distinct blocks.
            case 35 -> { for (int d=-9; d<=9; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.COBWEB.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.COBWEB.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.COBWEB.defaultBlockState()); } }
            case 36 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // Nineteen falling sand entities. fall targets the block 11 above, and each entity is
            // then moved to 12 above, inside the same square.
            case 37 -> { for(int i=0; i<19; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(11), Blocks.SAND.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 12, pz + (level.random.nextDouble()*10 - 5)); } }
            case 38 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 39 -> { for(int i=0; i<19; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(15), Blocks.SAND.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 16, pz + (level.random.nextDouble()*10 - 5)); } }
            case 40 -> { for(int y=0; y<17; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.DIAMOND_BLOCK.defaultBlockState()); } }
            case 41 -> { for (int d=-6; d<=6; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.FIRE.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.FIRE.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.FIRE.defaultBlockState()); } }
            // A column of 27 TNT blocks. They are placed unlit, so they explode only if something
            // later ignites them.
            case 42 -> { for(int y=0; y<27; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.TNT.defaultBlockState()); } }
            case 43 -> { for(int i=0; i<11; i++) { PrimedTnt tnt = new PrimedTnt(level, px, py + 2.0, pz, null); tnt.setFuse(15); tnt.setDeltaMovement((level.random.nextDouble() - 0.5) * 2, level.random.nextDouble(), (level.random.nextDouble() - 0.5) * 2); level.addFreshEntity(tnt); } }
            // The largest air ball in this table apart from themes 61 and 84, with radius 8.
            case 44 -> { createSphere(level, pos, 8, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // A water cross with arms of 6: 13 blocks per line and 37 distinct.
            case 45 -> { for (int d=-6; d<=6; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.WATER.defaultBlockState()); } }
            case 46 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 47 -> { for (int d=-5; d<=5; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.SCULK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.SCULK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.SCULK.defaultBlockState()); } }
            case 48 -> { level.explode(this, px, py, pz, 18.283546F, Level.ExplosionInteraction.TNT); }
            case 49 -> { for(int i=0; i<7; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*20 - 10), py, pz + (level.random.nextDouble()*20 - 10)); level.addFreshEntity(lb); } } }
            // An anvil cross with arms of 3: 7 per line, 19 distinct blocks, each placed in the
            // anvil's default state.
            case 50 -> { for (int d=-3; d<=3; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.ANVIL.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.ANVIL.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.ANVIL.defaultBlockState()); } }
            case 51 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 52 -> { Evoker boss = EntityType.EVOKER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            // One warden placed above the hit block, like the other single-mob cases.
            case 53 -> { Warden boss = EntityType.WARDEN.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 54 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 55 -> { level.explode(this, px, py, pz, 17.743687F, Level.ExplosionInteraction.TNT); }
            // A slime block column of 24 blocks, starting inside the hit block.
            case 56 -> { for(int y=0; y<24; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.SLIME_BLOCK.defaultBlockState()); } }
            // Thirteen falling dripstone entities. fall targets the block 23 above and each is
            // then moved to 16 above, inside the 10 by 10 square.
            case 57 -> { for(int i=0; i<13; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(23), Blocks.POINTED_DRIPSTONE.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 16, pz + (level.random.nextDouble()*10 - 5)); } }
            case 58 -> { for (int d=-9; d<=9; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.WATER.defaultBlockState()); } }
            case 59 -> { for(int i=0; i<8; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*20 - 10), py, pz + (level.random.nextDouble()*20 - 10)); level.addFreshEntity(lb); } } }
            case 60 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // Radius 10 makes createSphere test 21 cubed, which is 9261 positions, reading each
            // block's state before any write. This is the largest carve in the table.
            case 61 -> { createSphere(level, pos, 10, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // One ravager placed above the hit block. A null from create means nothing spawns.
            case 62 -> { Ravager boss = EntityType.RAVAGER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 63 -> { IronGolem boss = EntityType.IRON_GOLEM.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 64 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            // The same pull-and-obsidian shape as case 2. Cases 5, 7, 16, 36, 38, 46, 51, 54, 60,
            // 64 and 65 repeat it exactly.
            case 65 -> { List<Entity> nearby = level.getEntities(this, new AABB(pos).inflate(20.0)); for (Entity e : nearby) { Vec3 dir = new Vec3(px - e.getX(), py - e.getY(), pz - e.getZ()).normalize().scale(1.5); e.setDeltaMovement(e.getDeltaMovement().add(dir)); } level.playSound(null, pos, SoundEvents.PORTAL_AMBIENT, SoundSource.HOSTILE, 3.0F, 2.0F); createSphere(level, pos, 2, Blocks.OBSIDIAN.defaultBlockState()); }
            case 66 -> { for (int d=-3; d<=3; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.DIAMOND_BLOCK.defaultBlockState()); } }
            case 67 -> { for(int i=0; i<7; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*14 - 7), py, pz + (level.random.nextDouble()*14 - 7)); level.addFreshEntity(lb); } } }
            // Thirteen bolts over a 28 by 28 square, with offsets in [-14, 14).
            case 68 -> { for(int i=0; i<13; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*28 - 14), py, pz + (level.random.nextDouble()*28 - 14)); level.addFreshEntity(lb); } } }
            case 69 -> { for (int d=-5; d<=5; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.MAGMA_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.MAGMA_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.MAGMA_BLOCK.defaultBlockState()); } }
            case 70 -> { createSphere(level, pos, 7, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // Fifteen bolts packed into a 10 by 10 square, with offsets in [-5, 5), the densest
            // scatter in the table.
            case 71 -> { for(int i=0; i<15; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*10 - 5), py, pz + (level.random.nextDouble()*10 - 5)); level.addFreshEntity(lb); } } }
            case 72 -> { Ravager boss = EntityType.RAVAGER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 73 -> { for (int d=-4; d<=4; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.FIRE.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.FIRE.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.FIRE.defaultBlockState()); } }
            case 74 -> { createSphere(level, pos, 7, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            case 75 -> { level.explode(this, px, py, pz, 7.9891763F, Level.ExplosionInteraction.TNT); }
            // Seven primed TNT with a 60-tick fuse, 3 seconds, the longest in the table.
            case 76 -> { for(int i=0; i<7; i++) { PrimedTnt tnt = new PrimedTnt(level, px, py + 2.0, pz, null); tnt.setFuse(60); tnt.setDeltaMovement((level.random.nextDouble() - 0.5) * 2, level.random.nextDouble(), (level.random.nextDouble() - 0.5) * 2); level.addFreshEntity(tnt); } }
            case 77 -> { IronGolem boss = EntityType.IRON_GOLEM.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 78 -> { level.explode(this, px, py, pz, 9.62825F, Level.ExplosionInteraction.TNT); }
            // Nine falling sand entities. fall targets the block 20 above and each is then moved
            // to 22 above.
            case 79 -> { for(int i=0; i<9; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(20), Blocks.SAND.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 22, pz + (level.random.nextDouble()*10 - 5)); } }
            case 80 -> { level.explode(this, px, py, pz, 17.360554F, Level.ExplosionInteraction.TNT); }
            case 81 -> { Warden boss = EntityType.WARDEN.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 82 -> { for (int d=-7; d<=7; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.WATER.defaultBlockState()); } }
            // A fire column of 18 blocks set directly, starting inside the hit block.
            case 83 -> { for(int y=0; y<18; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.FIRE.defaultBlockState()); } }
            case 84 -> { createSphere(level, pos, 9, Blocks.AIR.defaultBlockState()); level.playSound(null, pos, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.HOSTILE, 3.0F, 0.5F); }
            // A bedrock column of 28 blocks. Bedrock placed here is also kept by any later
            // createSphere carve that reaches it.
            case 85 -> { for(int y=0; y<28; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.BEDROCK.defaultBlockState()); } }
            case 86 -> { for(int y=0; y<25; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.CRYING_OBSIDIAN.defaultBlockState()); } }
            case 87 -> { Ravager boss = EntityType.RAVAGER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 88 -> { for (int d=-5; d<=5; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.DIAMOND_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.DIAMOND_BLOCK.defaultBlockState()); } }
            // Nine falling anvil entities. fall targets the block 11 above, but each is then moved
            // to 25 above, within the 10 by 10 square.
            case 89 -> { for(int i=0; i<9; i++) { FallingBlockEntity fb = FallingBlockEntity.fall(level, pos.above(11), Blocks.ANVIL.defaultBlockState()); fb.setPos(px + (level.random.nextDouble()*10 - 5), py + 25, pz + (level.random.nextDouble()*10 - 5)); } }
            case 90 -> { for(int i=0; i<11; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*10 - 5), py, pz + (level.random.nextDouble()*10 - 5)); level.addFreshEntity(lb); } } }
            case 91 -> { for(int i=0; i<13; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*10 - 5), py, pz + (level.random.nextDouble()*10 - 5)); level.addFreshEntity(lb); } } }
            // A water column of 19 blocks from the hit block upward.
            case 92 -> { for(int y=0; y<19; y++) { level.setBlockAndUpdate(pos.above(y), Blocks.WATER.defaultBlockState()); } }
            case 93 -> { for(int i=0; i<10; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*22 - 11), py, pz + (level.random.nextDouble()*22 - 11)); level.addFreshEntity(lb); } } }
            // Ten bolts over a 26 by 26 square, with offsets in [-13, 13).
            case 94 -> { for(int i=0; i<10; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*26 - 13), py, pz + (level.random.nextDouble()*26 - 13)); level.addFreshEntity(lb); } } }
            case 95 -> { for(int i=0; i<10; i++) { LightningBolt lb = EntityType.LIGHTNING_BOLT.create(level); if(lb != null) { lb.setPos(px + (level.random.nextDouble()*10 - 5), py, pz + (level.random.nextDouble()*10 - 5)); level.addFreshEntity(lb); } } }
            case 96 -> { Ravager boss = EntityType.RAVAGER.create(level); if(boss != null) { boss.setPos(px, py+1, pz); level.addFreshEntity(boss); } }
            case 97 -> { for (int d=-6; d<=6; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.WATER.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.WATER.defaultBlockState()); } }
            // A slime block cross with arms of 9: 55 distinct blocks, each replaced whatever was
            // there.
            case 98 -> { for (int d=-9; d<=9; d++) { level.setBlockAndUpdate(pos.offset(d, 0, 0), Blocks.SLIME_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, d, 0), Blocks.SLIME_BLOCK.defaultBlockState()); level.setBlockAndUpdate(pos.offset(0, 0, d), Blocks.SLIME_BLOCK.defaultBlockState()); } }
            case 99 -> { level.explode(this, px, py, pz, 15.742588F, Level.ExplosionInteraction.TNT); }
            // The last case, the smallest TNT-type explosion in this table, centred on the hit
            // block's corner.
            case 100 -> { level.explode(this, px, py, pz, 5.497616F, Level.ExplosionInteraction.TNT); }
        }
    }

    /**
     * Sets every block within radius r of center to state, counting whole-block offsets, except
     * blocks that are already bedrock. The terrain table passes air to carve and obsidian to fill.
     * A negative r runs no loop iterations, and r of 0 touches only center.
     */
    private void createSphere(ServerLevel level, BlockPos center, int r, BlockState state) {
        // Walks the cube of side 2r + 1 around center. For r = 2 that is 125 positions, of which
        // 33 pass the distance test below.
        for(int x=-r; x<=r; x++) for(int y=-r; y<=r; y++) for(int z=-r; z<=r; z++) {
            // Keeps offsets whose squared distance is within r squared. For r = 2, (1, 1, 1) gives
            // 3 and is kept, (2, 0, 0) gives 4 and is kept, and (2, 1, 0) gives 5 and is skipped.
            // The integer math cannot overflow for the radii used here.
            if (x*x + y*y + z*z <= r*r) {
                BlockPos p = center.offset(x, y, z);
                // Bedrock is read first and left alone, so carves stop at it. Flag 3 both updates
                // neighbouring blocks and sends the change to clients, which matches what
                // setBlockAndUpdate does in the cross and column cases.
                if (level.getBlockState(p).getBlock() != Blocks.BEDROCK) level.setBlock(p, state, 3);
            }
        }
    }
}
