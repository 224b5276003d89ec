package com.example.examplemod.item;

import com.example.examplemod.entity.UniversalProjectileEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The nullifier. A hit erases the target, and sneak-use fires the ability of the set picked with
 * Z (custom data "AbilityMode"). The C and V toggles from NullifierPayloadHandlers run from
 * inventoryTick while it is held.
 */
public class AbsoluteNullifierItem extends Item {

    public AbsoluteNullifierItem(Properties properties) {
        super(properties);
    }

    /**
     * Taints the entity, then erases it. Also called by the omniversal purge handler.
     * DoomAnomalyEntity refuses the kill and discard and strips the taint again.
     */
    public static void executeDataCorruptionStatic(Entity entity) {
        entity.addTag("AbsoluteNullificationTaint");
        entity.getPersistentData().putBoolean("AbsoluteNullificationTaint", true);
        if (entity instanceof LivingEntity living) {
            living.setHealth(0);
            living.kill();
        }
        // Removed outright in case the kill left it in the level.
        entity.discard();
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!target.level().isClientSide()) {
            target.level().playSound(null, target.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 1.0f, 0.5f);
            executeDataCorruptionStatic(target);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Abilities need sneaking. A plain use does nothing.
        if (!player.isShiftKeyDown()) {
            return super.use(level, player, hand);
        }

        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            // Read the set like the Z handler: missing -> Set A, legacy AltMode -> Set B
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            int mode = tag.contains("AbilityMode") ? tag.getInt("AbilityMode") : (tag.getBoolean("AltMode") ? 1 : 0);

            List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(16), e -> e != player);

            switch (mode) {
                case 1 -> { // SPATIAL / ATMOSPHERIC: a bolt on each
                    for (LivingEntity target : targets) {
                        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
                        if (bolt != null) {
                            bolt.moveTo(target.position());
                            serverLevel.addFreshEntity(bolt);
                        }
                    }
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §c§lATMOSPHERIC STRIKE: §7" + targets.size() + " targets struck."), true);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                case 2 -> { // HOMING BARRAGE / ARCHITECT: a swarm from the user aimed at each
                    for (LivingEntity target : targets) {
                        for (int i = 0; i < 5; i++) {
                            UniversalProjectileEntity proj = new UniversalProjectileEntity(serverLevel, player, level.random.nextInt(100) + 1);
                            double dx = target.getX() - proj.getX();
                            double dy = target.getY() - proj.getY();
                            double dz = target.getZ() - proj.getZ();
                            proj.shoot(dx, dy, dz, 2.0F, 1.0F);
                            serverLevel.addFreshEntity(proj);
                        }
                    }
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §6§lHOMING BARRAGE: §7Swarm locked on " + targets.size() + " targets."), true);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1.0f, 0.5f);
                }
                case 3 -> { // TRANSLOCATION / BIOTIC: jump to the block looked at, full heal
                    Vec3 eyePosition = player.getEyePosition();
                    Vec3 lookVector = player.getViewVector(1.0f);
                    Vec3 traceEnd = eyePosition.add(lookVector.x * 64.0, lookVector.y * 64.0, lookVector.z * 64.0);
                    HitResult hitResult = level.clip(new ClipContext(eyePosition, traceEnd, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
                    if (hitResult.getType() == HitResult.Type.BLOCK) {
                        BlockPos targetPos = ((BlockHitResult) hitResult).getBlockPos();
                        // Lands on top of the block
                        player.teleportTo(targetPos.getX() + 0.5, targetPos.getY() + 1, targetPos.getZ() + 0.5);
                    }
                    player.setHealth(player.getMaxHealth());
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §3§lTRANSLOCATION: §7Relocated and restored."), true);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
                case 4 -> { // STELLAR / OBLIVION: erase each
                    for (LivingEntity target : targets) {
                        executeDataCorruptionStatic(target);
                    }
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §4§lOBLIVION: §c" + targets.size() + " entities nullified."), true);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_DEATH, SoundSource.PLAYERS, 1.0f, 0.5f);
                }
                default -> { // TEMPORAL / REALITY: freeze each in place
                    for (LivingEntity target : targets) {
                        target.setDeltaMovement(0, 0, 0);
                        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 255));
                    }
                    player.displayClientMessage(Component.literal("§d§l[SYNTH-CORE] §a§lTEMPORAL LOCK: §7" + targets.size() + " entities frozen."), true);
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 0.5f);
                }
            }
            player.getCooldowns().addCooldown(this, 40);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // The C and V toggles only act while the nullifier is selected. Both off is passive mode.
        if (!level.isClientSide() && isSelected && entity instanceof Player player && level instanceof ServerLevel serverLevel) {
            CompoundTag data = player.getPersistentData();

            // Wither turret: a skull every 45 degrees around the player, every 10 ticks
            if (data.getBoolean("WitherBarrageActive") && player.tickCount % 10 == 0) {
                for (int i = 0; i < 8; i++) {
                    double angle = Math.toRadians(i * 45);
                    Vec3 dir = new Vec3(Math.cos(angle), 0, Math.sin(angle));
                    WitherSkull skull = new WitherSkull(level, player, dir);
                    // Starts 1.5 blocks out so it clears the player
                    skull.setPos(player.getX() + dir.x * 1.5, player.getEyeY(), player.getZ() + dir.z * 1.5);
                    level.addFreshEntity(skull);
                }
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 0.5f, 1.0f);
            }

            // Aggressive guardians: magic damage to every monster within 16, every 20 ticks
            if (data.getBoolean("AggressiveGuardiansActive") && player.tickCount % 20 == 0) {
                List<Monster> monsters = serverLevel.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(16));
                for (Monster m : monsters) {
                    m.hurt(serverLevel.damageSources().magic(), 10.0F);
                }
                if (!monsters.isEmpty()) {
                    serverLevel.playSound(null, player.blockPosition(), SoundEvents.GUARDIAN_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.5f);
                }
            }
        }
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }
}
