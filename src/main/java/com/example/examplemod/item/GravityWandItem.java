/*
 * A held wand that captures nearby entities into a shrinking, speeding orbit 4 blocks above the
 * player, drags dropped items to the player, hurts living entities that reach the core and buffs
 * the holder by how many living entities and projectiles it holds. inventoryTick starts an orbit
 * by recording the start tick and turning off collisions, then refreshes the last-pull tick every
 * tick the entity is still pulled. An orbit ends either through use, which fires or blasts tagged
 * entities and grants a 100-tick immunity against recapture, or through onLevelTick, which frees
 * entities whose pull was not refreshed.
 */
package com.example.examplemod.item;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * The annotation registers the static onLevelTick handler below. The instance methods share state
 * with it through the "GravityWandPullTick", "GravityWandLastPull" and "GravityWandImmunity"
 * persistent-data keys.
 */
@EventBusSubscriber
public class GravityWandItem extends Item {
    public GravityWandItem(Properties properties) {
        super(properties);
    }

    /**
     * Returning false means the stack never loses durability.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }
    /**
     * The enchantment glint is always drawn.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client only reports success; every effect below is applied by the server.
        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        } else {
            ServerLevel serverLevel = (ServerLevel) level;
            // The release area reaches 30 blocks, wider than the 22-block capture box in
            // inventoryTick.
            AABB area = player.getBoundingBox().inflate(30.0D);

            List<Entity> targets = level.getEntities(player, area);
            boolean affectedAnything = false;
            Vec3 look = player.getViewVector(1.0F);

            for (Entity target : targets) {
                // Only entities still tagged with an orbit start tick are fired; anything else in
                // range is untouched.
                if (target.getPersistentData().contains("GravityWandPullTick")) {

                    // Re-enable standard physics so collisions work again
                    target.noPhysics = false;
                    // With the start tag gone, onLevelTick ignores the entity, even though its
                    // last-pull tag remains.
                    target.getPersistentData().remove("GravityWandPullTick");

                    // Give a 5-second immunity buffer so they don't get instantly vacuumed back by orbit code.
                    target.getPersistentData().putLong("GravityWandImmunity", level.getGameTime() + 100L);

                    // The sneak state is read per target, but it cannot change within one call, so
                    // every target gets the same mode.
                    if (player.isShiftKeyDown()) {
                        // --- SHIFT: SUPERNOVA EXPULSION ---
                        // Calculate explosive outward direction from the hover point above the player
                        Vec3 outward = target.position().subtract(player.position().add(0, 4.0, 0)).normalize();
                        // normalize gives a zero vector when the target sits exactly on the hover
                        // point; straight up is used instead. Example: a target offset (3, 0, 4)
                        // from the hover point gets direction (0.6, 0, 0.8) and velocity (3.6,
                        // 2.5, 4.8).
                        if (outward.lengthSqr() == 0) outward = new Vec3(0, 1, 0);

                        // Unrealistic explosive force
                        target.setDeltaMovement(outward.scale(6.0D).add(0, 2.5D, 0));

                        // Large negative fall distance
                        target.fallDistance = -200.0F;

                        // Set them on fire for 10 seconds
                        target.setRemainingFireTicks(200);

                        // Synchronized Lightning Strike!
                        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(serverLevel);
                        // If the bolt cannot be created, the strike is skipped but the blast still
                        // applies.
                        if (lightning != null) {
                            lightning.moveTo(target.position());
                            serverLevel.addFreshEntity(lightning);
                        }
                    } else {
                        // --- NORMAL: KINETIC RAILGUN + IGNITION ---
                        target.setDeltaMovement(look.scale(10.0D));
                        target.fallDistance = 0.0F;

                        // Set them on fire for 5 seconds
                        target.setRemainingFireTicks(100);

                        serverLevel.sendParticles(ParticleTypes.FLAME, target.getX(), target.getY(), target.getZ(), 20, 0.5D, 0.5D, 0.5D, 0.2D);
                        serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, target.getX(), target.getY(), target.getZ(), 20, 0.5D, 0.5D, 0.5D, 0.2D);
                    }

                    // Marking the entity makes the server send the new velocity to clients, which
                    // matters for launched players.
                    target.hurtMarked = true;
                    affectedAnything = true;
                }
            }

            // Sounds and the burst play once at the player, however many targets were fired.
            if (affectedAnything) {
                // If shooting multiple entities, only play ONE aggregate sound
                if (player.isShiftKeyDown()) {
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 3.0F, 0.5F);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.0F, 1.5F);
                    serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, player.getX(), player.getY() + 4.0, player.getZ(), 2, 0.0D, 0.0D, 0.0D, 0.0D);
                } else {
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 1.5F, 2.0F);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 2.0F, 0.1F);
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, player.getX(), player.getY() + 3.0, player.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }

            } else if (!player.isShiftKeyDown()) {
                // --- RAILGUN (Warp Self) ---
                Vec3 dashVec = look.scale(5.0D);

                // Dash speed is 5 blocks per tick along the aim, and fall distance is reset so the
                // landing does not add earlier falling.
                player.setDeltaMovement(dashVec);
                player.fallDistance = 0.0F;
                player.hurtMarked = true;

                // Deep, massive activation sound + Railgun Boom
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 2.0F, 1.5F);
                serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, player.getX(), player.getY() + 1.0, player.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);

                // Five particle puffs trail behind the player at 1 to 5 blocks back along the aim,
                // starting 1 block above the feet.
                for (int i = 1; i <= 5; i++) {
                    serverLevel.sendParticles(ParticleTypes.DRAGON_BREATH,
                            player.getX() - look.x * i,
                            (player.getY() + 1.0) - look.y * i,
                            player.getZ() - look.z * i,
                            10, 0.2D, 0.2D, 0.2D, 0.05D);
                }
            }

            return InteractionResultHolder.success(stack);
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide() && entity instanceof Player player) {
            // The identity check means the wand acts only while this exact stack is in the main or
            // off hand, not anywhere else in the inventory.
            if (player.getMainHandItem() == stack || player.getOffhandItem() == stack) {

                AABB area = player.getBoundingBox().inflate(22.0D);
                List<Entity> targets = level.getEntities(player, area);

                // The hover point is the orbit centre, 4 blocks above the player's feet.
                Vec3 hoverPoint = player.position().add(0, 4.0D, 0);
                // Counts living entities and projectiles processed this tick, including ones
                // captured on this tick.
                int trappedMass = 0;

                if (level instanceof ServerLevel serverLevel) {
                    // --- AMBIENT EVENT HORIZON PARTICLES ---
                    // Black Hole Core
                    serverLevel.sendParticles(ParticleTypes.SQUID_INK, hoverPoint.x, hoverPoint.y, hoverPoint.z, 80, 0.6D, 0.6D, 0.6D, 0.0D);
                    // Swirling Accretion Disk (Negative speed sucks particles inward!)
                    serverLevel.sendParticles(ParticleTypes.PORTAL, hoverPoint.x, hoverPoint.y, hoverPoint.z, 30, 1.5D, 1.5D, 1.5D, -1.0D);

                    // Spinning Soul Fire Ring
                    if (player.tickCount % 2 == 0) {
                        for(int i = 0; i < 360; i+=30) {
                            double r = 2.5;
                            double x = Math.cos(Math.toRadians(i + player.tickCount * 10)) * r;
                            double z = Math.sin(Math.toRadians(i + player.tickCount * 10)) * r;
                            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, hoverPoint.x + x, hoverPoint.y, hoverPoint.z + z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                        }
                    }
                }

                // Shared phase for the spin and the wobble, advancing 0.15 radians per game tick.
                double time = level.getGameTime() * 0.15D;

                for (Entity target : targets) {
                    if (target == player) continue;

                    CompoundTag data = target.getPersistentData();

                    // Immune entities are skipped entirely; the tag is removed on the first check
                    // at or after its end tick.
                    if (data.contains("GravityWandImmunity")) {
                        long immunityEnd = data.getLong("GravityWandImmunity");
                        if (level.getGameTime() < immunityEnd) continue;
                        else data.remove("GravityWandImmunity");
                    }

                    // --- SINGULARITY VACUUM (Items) ---
                    if (target instanceof ItemEntity item) {
                        // Items are pulled toward the player's feet rather than the orbit: a 0.8
                        // step is added and the sum damped by 0.9. They are never tagged and never
                        // count toward mass.
                        Vec3 pullToPlayer = player.position().subtract(item.position()).normalize().scale(0.8D);
                        item.setDeltaMovement(item.getDeltaMovement().add(pullToPlayer).scale(0.9D));
                        item.setNoPickUpDelay();
                        continue;
                    }

                    // Other entity kinds still orbit below but add nothing to the mass count.
                    if (target instanceof LivingEntity || target instanceof Projectile) {
                        trappedMass++;
                    }

                    // The start tick is written only once, so time in orbit keeps growing while
                    // the pull is refreshed.
                    if (!data.contains("GravityWandPullTick")) {
                        data.putLong("GravityWandPullTick", level.getGameTime());
                        target.noPhysics = true;
                    }
                    // The refresh time is kept apart from the start tick, so the level tick only
                    // releases entities this wand stopped pulling.
                    data.putLong("GravityWandLastPull", level.getGameTime());

                    // Time in orbit drives the radius, spin and wobble below.
                    long timeInOrbitTicks = level.getGameTime() - data.getLong("GravityWandPullTick");
                    // --- EXTREME COLLAPSE ---
                    // Starts at a radius of 2.0 plus a small per-entity offset for variance
                    double baseRadius = 2.0D + (target.getId() % 3);
                    // Collapses at 0.03 blocks per tick
                    double shrinkFactor = timeInOrbitTicks * 0.03D;
                    // The radius floor is 0.1, so once the core threshold of 0.3 is crossed it
                    // stays crossed. Example: a base of 2.0 after 60 ticks gives 2.0 - 1.8 = 0.2,
                    // inside the core.
                    double currentRadius = Math.max(0.1D, baseRadius - shrinkFactor);
                    // Spin speed that increases the longer they stay in orbit
                    double spinMultiplier = 1.0D + (timeInOrbitTicks * 0.02D);
                    // The id term spreads entities around the ring; because the multiplier scales
                    // the absolute game-time phase, the angle advances faster each tick as the
                    // multiplier grows.
                    double offsetAngle = (target.getId() * 0.5D) + (time * spinMultiplier);
                    // The wobble amplitude falls from 0.5 by 0.03 per tick and stays at the 0.1
                    // floor from about 14 ticks in; at 10 ticks it is 0.2.
                    double yWobble = Math.sin(time * 0.5D + target.getId()) * Math.max(0.1D, 0.5D - shrinkFactor);
                    Vec3 orbitalOffset = new Vec3(
                            Math.cos(offsetAngle) * currentRadius,
                            yWobble,
                            Math.sin(offsetAngle) * currentRadius
                    );

                    Vec3 destination = hoverPoint.add(orbitalOffset);
                    Vec3 pullDir = destination.subtract(target.position());

                    if (target instanceof Projectile) {
                        // Only the distance test below sees this doubling, since the direction is
                        // normalized; a projectile counts as far away from 0.25 blocks instead of
                        // 0.5.
                        pullDir = pullDir.scale(2.0D);
                    }

                    // Far entities gain a 0.8 step toward the destination and the sum is damped by
                    // 0.8: from rest that is 0.64 per tick, and under a steady pull the speed
                    // settles near 3.2, where 0.8 * (3.2 + 0.8) = 3.2. Near entities have their
                    // speed halved so they settle.
                    if (pullDir.length() > 0.5D) {
                        Vec3 newVel = target.getDeltaMovement().add(pullDir.normalize().scale(0.8D));
                        target.setDeltaMovement(newVel.scale(0.8D));
                    } else {
                        target.setDeltaMovement(target.getDeltaMovement().scale(0.5D));
                    }

                    // Fall distance is cleared every tick so nothing built up while held counts
                    // toward fall damage, and marking the entity syncs the velocity.
                    target.fallDistance = 0.0F;
                    target.hurtMarked = true;

                    // --- SPAGHETTIFICATION CORE ---
                    if (target instanceof LivingEntity livingTarget) {
                        // Short, hidden slowness is renewed every tick while the entity is held.
                        livingTarget.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 10, 5, false, false));

                        // When they reach the singularity core (<= 0.3 blocks), activate Spaghettification
                        if (currentRadius <= 0.3D) {
                            livingTarget.addEffect(new MobEffectInstance(MobEffects.WITHER, 10, 5, false, false));
                            livingTarget.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 10, 1, false, false));
                            // setHealth lowers health directly by 1 each tick at the core.
                            livingTarget.setHealth(livingTarget.getHealth() - 1.0F);

                            // The "Spaghettification" Sound and Visuals
                            if (level instanceof ServerLevel serverLevel && player.tickCount % 4 == 0) {
                                serverLevel.playSound(null, target.blockPosition(), SoundEvents.SQUID_SQUIRT, SoundSource.HOSTILE, 1.0F, 0.5F);
                                serverLevel.playSound(null, target.blockPosition(), SoundEvents.BONE_BLOCK_BREAK, SoundSource.HOSTILE, 1.0F, 0.5F);
                                // Blood being sucked into the singularity
                                serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.REDSTONE_BLOCK.defaultBlockState()),
                                        target.getX(), target.getY() + (target.getBbHeight() / 2), target.getZ(), 15, 0.3D, 0.3D, 0.3D, 0.1D);
                            }
                        }
                    }

                    // One witch particle per target on every other tick.
                    if (level instanceof ServerLevel serverLevel && player.tickCount % 2 == 0) {
                        serverLevel.sendParticles(ParticleTypes.WITCH, target.getX(), target.getY() + (target.getBbHeight() / 2), target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }
                }

                // --- GRAVIMETRIC MANTLE: buffs scale with trapped mass ---
                if (trappedMass > 0 && player.tickCount % 10 == 0) {
                    // Resistance scales with mass (one level per 2 mass, capped)
                    int resistanceLevel = Math.min(4, trappedMass / 2);
                    // The amplifier is mass / 2 capped at 4: mass 1 gives 0, mass 5 gives 2, and
                    // mass 8 or more reaches the cap.
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 25, resistanceLevel, true, false, true));

                    // Strength starts at 3 mass and scales with mass
                    if (trappedMass >= 3) {
                        // The amplifier is mass / 3 capped at 5: mass 3 gives 1 and mass 15
                        // reaches the cap.
                        int strengthLevel = Math.min(5, trappedMass / 3);
                        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 25, strengthLevel, true, false, true));
                    }

                    // Regen at 10 mass
                    if (trappedMass >= 10) {
                        // Regeneration is fixed at amplifier 2 once mass reaches 10.
                        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 25, 2, true, false, true));
                    }

                    // Visual Hype! Wrap the player in magical sparkles when they get powerful
                    if (level instanceof ServerLevel sl && trappedMass >= 3) {
                        // The sparkle count is three per unit of mass, so 4 trapped entities give
                        // 12.
                        sl.sendParticles(ParticleTypes.ENCHANTED_HIT, player.getX(), player.getY() + 1.0D, player.getZ(),
                                trappedMass * 3, 0.6D, 1.0D, 0.6D, 0.2D);
                    }
                }
            }
        }
        // The superclass tick runs whether or not the wand acted.
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Fixed tooltip text, the same for every stack; blank lines separate the ability sections.
        tooltip.add(Component.literal("§8§oA terrifying astrophysical anomaly on a stick."));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§5[Passive] §dEvent Horizon & Spaghettification"));
        tooltip.add(Component.literal("§7Traps entities in a tightening accretion disk."));
        tooltip.add(Component.literal("§7Reaching the core brutally crushes them."));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§b[Passive] §3Gravimetric Mantle"));
        tooltip.add(Component.literal("§7Siphon mass from trapped entities. You gain"));
        tooltip.add(Component.literal("§7scaling §cStrength§7, §9Resistance§7, and §dRegen§7"));
        tooltip.add(Component.literal("§7the more entities you hold in orbit."));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§a[Passive] §2Singularity Vacuum"));
        tooltip.add(Component.literal("§7Dropped items bypass orbit and fly to you."));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§e[Right-Click] §6Kinetic Railgun / Warp"));
        tooltip.add(Component.literal("§7Fires trapped matter so fast they ignite."));
        tooltip.add(Component.literal("§7If empty, warps §eYOU§7 forward at Mach speed."));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§c[Shift + Right-Click] §4Supernova Expulsion"));
        tooltip.add(Component.literal("§7Detonates the disk, blasting everything outward,"));
        tooltip.add(Component.literal("§7and strikes all launched targets with lightning."));
        super.appendHoverText(stack, context, tooltip, flag);
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            long currentTime = serverLevel.getGameTime();

            // Release entities whose pull has not been refreshed for more than 2 ticks
            for (Entity entity : serverLevel.getAllEntities()) {
                CompoundTag data = entity.getPersistentData();
                if (data.contains("GravityWandPullTick")) {
                    long lastPull = data.getLong("GravityWandLastPull");
                    if (currentTime - lastPull > 2) {
                        entity.noPhysics = false;
                        data.remove("GravityWandPullTick");
                    }
                }
            }
        }
    }


}
