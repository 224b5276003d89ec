/*
 * A fire-resistant gold helmet that gives its wearer flight and buffs and takes control of nearby
 * living entities, all driven from inventoryTick. If the crown is not in the head slot, the method
 * removes survival flight and returns. While it is worn, the server grants flight and draws
 * particles every tick, and every 40 ticks it reapplies effects, refills health and stores the
 * nearby non-crowned living entities in a static per-player cache. Every second tick it reads that
 * list to turn, pin, pull or push each entity; wrath ticks also debuff and damage them, and
 * crouching kills them.
 */
package com.example.examplemod.item;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class CrownOfLoveAndThunderItem extends ArmorItem {

    // Cache to track who is serving the player
    private static final WeakHashMap<Player, List<LivingEntity>> COURT_CACHE = new WeakHashMap<>();

    public CrownOfLoveAndThunderItem(Properties properties) {
        // fireResistant is applied to the properties before super gets them, so the item is built
        // with it.
        super(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, properties.fireResistant());
    }

    @Override
    public boolean isDamageable(ItemStack stack) { return false; }

    /**
     * Enchanting stays allowed even though the helmet never loses durability.
     */
    @Override
    public boolean isEnchantable(ItemStack stack) { return true; }

    @Override
    public Component getName(ItemStack stack) {
        // The name is fixed for every stack and styled in bold gold.
        return Component.literal("♛ The Crown Of Kings ♛")
                .withStyle(style -> style.withColor(TextColor.fromRgb(0xFFD700)).withBold(true));
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Non-player holders get no effect at all.
        if (!(entity instanceof Player player)) return;

        // Armor slot 3 is the head slot. inventoryTick also fires when the crown is only carried,
        // so this makes every effect require it to be worn; once taken off, the crown's flight
        // ends unless the game mode gives it.
        ItemStack helmet = player.getInventory().armor.get(3);
        if (!helmet.is(this)) {
            // Creative and spectator flight is left alone; in other modes any flight permission
            // the player has is cleared, not only the crown's, and the next line stops flight in
            // progress too.
            if (!level.isClientSide() && player.getAbilities().mayfly && !player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                // onUpdateAbilities sends the changed abilities to the client.
                player.onUpdateAbilities();
            }
            return;
        }

        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {

            // 1. KING FLIGHT
            if (!player.getAbilities().mayfly) {
                // Flight is granted only when missing, so the ability update is not resent every
                // tick.
                player.getAbilities().mayfly = true;
                player.onUpdateAbilities();
            }
            // fallDistance is cleared every tick, so landing after flight never deals fall damage.
            player.fallDistance = 0;

            // At 20 ticks a second this is true on ticks 0, 40, 80 and so on.
            boolean isWrathTick = player.tickCount % 40 == 0; // Every 2 seconds
            boolean isExecution = player.isCrouching();

            if (isWrathTick) {
                // KING'S BLESSINGS (Regen, Resistance, Strength, Fire Res, Saturation, Haste)
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 220, 255, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 220, 255, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 220, 255, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 220, 255, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 220, 255, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 220, 2, false, false, false));

                if (player.getHealth() < player.getMaxHealth()) player.setHealth(player.getMaxHealth());

                // Gather every living subject within 50 blocks that doesn't wear a crown
                AABB domain = player.getBoundingBox().inflate(50.0D);
                // The box reaches 50 blocks past each side of the wearer's hitbox; the wearer,
                // dead entities and anything wearing a crown in any armor slot are excluded.
                List<LivingEntity> subjects = level.getEntitiesOfClass(LivingEntity.class, domain, e -> e != player && e.isAlive() && !isWearingCrown(e));

                // Update the court
                COURT_CACHE.put(player, subjects);
            }

            // 2. PARTICLES (Gold Halo & Red Wrath)
            double angle = (player.tickCount * 10) % 360;
            DustParticleOptions goldDust = new DustParticleOptions(new Vector3f(1.0f, 0.84f, 0.0f), 1.5f);
            for (int i = 0; i < 360; i += 45) {
                double rad = Math.toRadians(i + angle);
                double x = player.getX() + Math.cos(rad);
                double z = player.getZ() + Math.sin(rad);
                serverLevel.sendParticles(goldDust, x, player.getY() + 2.4, z, 1, 0, 0, 0, 0);
            }
            DustParticleOptions redDust = new DustParticleOptions(new Vector3f(0.8f, 0.0f, 0.0f), 2.0f);
            serverLevel.sendParticles(redDust, player.getX(), player.getY() + 0.1, player.getZ(), 10, 0.5, 0.0, 0.5, 0.0);


            // 3. THE COURT PHYSICS ENGINE (Runs every other tick)
            if (player.tickCount % 2 == 0) {
                List<LivingEntity> subjects = COURT_CACHE.get(player);
                if (subjects != null && !subjects.isEmpty()) {

                    // While crouching, the boom and sound fire every 10 ticks, but the kills below
                    // happen on every even tick.
                    if (isExecution && player.tickCount % 10 == 0) {
                        serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, player.getX(), player.getY() + 1.0, player.getZ(), 1, 0, 0, 0, 0);
                        serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.0F, 0.5F);
                    }

                    int courtCount = 0;
                    for (LivingEntity subject : subjects) {
                        // Dead entities stay in the cached list until the next refresh and are
                        // skipped here.
                        if (!subject.isAlive()) continue;
                        courtCount++;

                        double dX = player.getX() - subject.getX();
                        double dZ = player.getZ() - subject.getZ();
                        double distSqr = (dX * dX) + (dZ * dZ);

                        // This yaw faces the subject toward the wearer; with the subject 5 blocks
                        // north of the wearer (dX = 0, dZ = 5) atan2 gives 90°, minus 90 is 0,
                        // facing +Z.
                        float targetYaw = (float) (Math.atan2(dZ, dX) * (180D / Math.PI)) - 90.0F;
                        subject.setYRot(targetYaw);
                        subject.yRotO = targetYaw;
                        subject.yBodyRot = targetYaw;
                        subject.yHeadRot = targetYaw;

                        subject.setXRot(75.0F); // Constant Bow Pose
                        subject.xRotO = 75.0F;
                        subject.setPose(Pose.CROUCHING); // Lock them in the bowing hitbox

                        // Pin them to the floor so they can't 'ghost-jump'
                        if (!subject.onGround()) {
                            subject.setDeltaMovement(subject.getDeltaMovement().x, -2.0, subject.getDeltaMovement().z);
                        }

                        // Distances are horizontal only: past 5 blocks (distSqr > 25) the subject
                        // is dragged toward the wearer at 0.8 per tick, inside 4 blocks (distSqr <
                        // 16) it is pushed out at 0.5, and between 4 and 5 it is held still.
                        if (distSqr > 25.0) {
                            // Drag them if they run away
                            double distance = Math.sqrt(distSqr);
                            double dragSpeed = 0.8;
                            subject.setDeltaMovement((dX / distance) * dragSpeed, subject.getDeltaMovement().y, (dZ / distance) * dragSpeed);
                            serverLevel.sendParticles(ParticleTypes.ENCHANT, subject.getX(), subject.getY() + 1.0, subject.getZ(), 2, 0.5, 0.5, 0.5, 0.1);
                        } else if (distSqr < 16.0) {
                            // Push them away if they get too close (Crush buffer)
                            double distance = Math.sqrt(distSqr);
                            double pushSpeed = -0.5;
                            subject.setDeltaMovement((dX / distance) * pushSpeed, subject.getDeltaMovement().y, (dZ / distance) * pushSpeed);
                        } else {
                            // PERFECT BOWING DISTANCE: Lock them completely still
                            subject.setDeltaMovement(0, subject.getDeltaMovement().y, 0);
                            serverLevel.sendParticles(ParticleTypes.FLAME, subject.getX(), subject.getY() + 0.1, subject.getZ(), 1, 0.1, 0.0, 0.1, 0.0);
                        }

                        // WRATH TICK
                        if (isWrathTick) {
                            // The 60-tick debuffs outlast the 40-tick wrath interval, so they stay
                            // active without a gap.
                            subject.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 255, false, false, false));
                            subject.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 255, false, false, false));
                            subject.addEffect(new MobEffectInstance(MobEffects.JUMP, 60, 250, false, false, false));
                            subject.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false, false));

                            LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
                            if (lightning != null) {
                                lightning.moveTo(subject.getX(), subject.getY(), subject.getZ());
                                lightning.setVisualOnly(true);
                                serverLevel.addFreshEntity(lightning);
                            }
                            // Each wrath tick deals 10 magic damage to every living subject.
                            subject.hurt(serverLevel.damageSources().magic(), 10.0F);
                            // One heart appears above the wearer for each subject punished.
                            serverLevel.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 2.5, player.getZ(), 1, 0.5, 0.5, 0.5, 0.0);
                        }

                        // EXECUTION (CROUCH)
                        if (isExecution && (!(subject instanceof Player p) || !p.isCreative())) {
                            LightningBolt executionBolt = EntityType.LIGHTNING_BOLT.create(level);
                            if (executionBolt != null) {
                                executionBolt.moveTo(subject.getX(), subject.getY(), subject.getZ());
                                executionBolt.setVisualOnly(true);
                                serverLevel.addFreshEntity(executionBolt);
                            }
                            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, subject.getX(), subject.getY() + 1.0, subject.getZ(), 1, 0, 0, 0, 0);
                            serverLevel.sendParticles(ParticleTypes.SOUL, subject.getX(), subject.getY() + 1.0, subject.getZ(), 50, 0.5, 1.0, 0.5, 0.2);
                            subject.kill();
                        }
                    }

                    // Ambient sound when the court is punished
                    if (courtCount > 0 && isWrathTick) {
                        serverLevel.playSound(null, player.blockPosition(), SoundEvents.BEACON_AMBIENT, SoundSource.PLAYERS, 2.0F, 0.5F);
                    }
                }
            }
        }
    }

    /**
     * Any armor slot counts, not only the head, and any instance of this class matches.
     */
    private boolean isWearingCrown(LivingEntity entity) {
        for (ItemStack armor : entity.getArmorSlots()) {
            if (armor.getItem() instanceof CrownOfLoveAndThunderItem) return true;
        }
        return false;
    }
}
