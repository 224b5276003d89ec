/*
 * Turns a sword hit into a lasting mark: the target's health is set to NaN, and the rest of the
 * class finds marked entities with Float.isNaN or by the "NaNEcho" tag. The item has two shared
 * pieces of state: that marker and the RANDOM field. hurtEnemy marks the target, freezes it
 * through an NBT round trip and moves the attacking player behind it. use removes every marked
 * entity within 100 blocks and carves a sphere of terrain around each one. While the sword is
 * held, inventoryTick deletes foreign projectiles, slows nearby entities every 5 ticks, and every
 * 40 ticks makes each marked entity pass the mark on by calling hurtEnemy, or else spawn a tagged
 * echo stand.
 */
package com.example.examplemod.item;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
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
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class NaNHealthSwordItem extends SwordItem {
    /**
     * Shared generator for the crater's block choices and for echo placement; victim picking uses
     * level.random instead.
     */
    private static final Random RANDOM = new Random();

    /**
     * Uses the Netherite tier with an attack damage bonus of 3 and a speed modifier of -2.4, and
     * makes the item fire resistant.
     */
    public NaNHealthSwordItem(Properties properties) {
        super(Tiers.NETHERITE,
                properties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4f))
                        .fireResistant());
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal("§k||§r §5§l[ FATAL_NaN_ERROR ]§r §k||§r");
    }

    /**
     * Runs only on the server. A target that already has NaN health is not marked again; the
     * player is only dashed, and returning false skips super.hurtEnemy. inventoryTick also calls
     * this method, with the holding player as attacker.
     */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = target.level();
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            // This must use Float.isNaN because NaN compares unequal to everything, itself
            // included.
            if (Float.isNaN(target.getHealth())) {
                glitchDash(serverLevel, attacker, target);
                return false;
            }

            // NaN health is the mark that use, inventoryTick and the early return above all test
            // for.
            target.setHealth(Float.NaN);
            // Round-trip the entity through NBT to force the flags onto it
            CompoundTag tag = new CompoundTag();
            // load reads the whole saved tag back, so the four flags are added on top of the
            // entity's current saved state rather than replacing it.
            target.saveWithoutId(tag);
            tag.putBoolean("NoAI", true);
            tag.putBoolean("NoGravity", true);
            tag.putBoolean("Silent", true);
            tag.putBoolean("Invulnerable", true);
            target.load(tag);

            // A duration of Integer.MAX_VALUE makes these effects last indefinitely; the three
            // false arguments turn off the ambient flag, the particles and the icon.
            target.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, Integer.MAX_VALUE, 0, false, false, false));
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, Integer.MAX_VALUE, 0, false, false, false));
            target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, Integer.MAX_VALUE, 0, false, false, false));
            target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, Integer.MAX_VALUE, 0, false, false, false));

            // The target is lifted 1.5 blocks and its velocity is zeroed; with NoGravity set
            // above, it stays suspended there.
            target.setPos(target.getX(), target.getY() + 1.5, target.getZ());
            target.setDeltaMovement(0, 0, 0);

            serverLevel.sendParticles(ParticleTypes.DRAGON_BREATH, target.getX(), target.getY(), target.getZ(), 50, 0.5,
                    1, 0.5, 0.05);
            serverLevel.sendParticles(ParticleTypes.SOUL, target.getX(), target.getY(), target.getZ(), 30, 0.5, 1, 0.5,
                    0.1);
            serverLevel.sendParticles(ParticleTypes.ENCHANT, target.getX(), target.getY(), target.getZ(), 100, 1, 1.5, 1,
                    0.2);
            serverLevel.playSound(null, target.blockPosition(), SoundEvents.ILLUSIONER_PREPARE_MIRROR,
                    SoundSource.PLAYERS, 1.0f, 0.5f);
            serverLevel.playSound(null, target.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f,
                    0.1f);

            // The dash runs after the lift, so the destination uses the raised Y. A target at y 64
            // ends at 65.5, and the player lands at that height.
            glitchDash(serverLevel, attacker, target);
        }
        // Only a newly marked target reaches the normal sword handling.
        return super.hurtEnemy(stack, target, attacker);
    }

    // Teleports the attacking player two blocks behind the target
    private void glitchDash(ServerLevel level, LivingEntity attacker, LivingEntity target) {
        // Non-player attackers are not moved.
        if (attacker instanceof Player player) {
            Vec3 look = target.getLookAngle();
            // The destination is the target's position minus twice its look vector. For a target
            // at (10, 64, 10) looking straight along +Z, that is (10, 64, 8); the look vector
            // includes pitch, so the destination can also be higher or lower.
            Vec3 behind = target.position().subtract(look.scale(2.0));
            player.teleportTo(behind.x, behind.y, behind.z);
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY(), player.getZ(), 40, 0.5, 1,
                    0.5, 0.1);
            level.playSound(null, player.blockPosition(), SoundEvents.CHORUS_FRUIT_TELEPORT, SoundSource.PLAYERS, 1.0f,
                    2.0f);
        }
    }

    /**
     * On the server this scans a box reaching 100 blocks from the player's bounding box, excluding
     * the player. Each marked entity found is cratered, given effects and removed. It reports
     * success on both sides, even when nothing was found.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            double radius = 100;
            AABB area = player.getBoundingBox().inflate(radius);
            List<LivingEntity> allEntities = level.getEntitiesOfClass(LivingEntity.class, area, e -> e != player);

            // The flag decides between the cooldown branch and the failure message once the loop
            // ends.
            boolean triggered = false;
            for (LivingEntity entity : allEntities) {
                if (Float.isNaN(entity.getHealth()) || entity.getTags().contains("NaNEcho")) {
                    triggered = true;
                    BlockPos center = entity.blockPosition();
                    int craterRadius = 4;
                    for (int x = -craterRadius; x <= craterRadius; x++) {
                        for (int y = -craterRadius; y <= craterRadius; y++) {
                            for (int z = -craterRadius; z <= craterRadius; z++) {
                                // This keeps only offsets inside a sphere of radius 4: (4, 0, 0)
                                // gives 16 and is kept, while (3, 3, 0) gives 18 and is skipped.
                                if (x * x + y * y + z * z <= craterRadius * craterRadius) {
                                    BlockPos p = center.offset(x, y, z);
                                    BlockState state = serverLevel.getBlockState(p);
                                    // Air is skipped. Blocks whose destroy speed is negative,
                                    // which Minecraft uses for unbreakable blocks such as bedrock,
                                    // are left in place, so bedrock placed by an earlier crater
                                    // survives later ones.
                                    if (!state.isAir() && state.getDestroySpeed(serverLevel, p) >= 0) {
                                        serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state),
                                                p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, 2, 0.2, 0.2, 0.2,
                                                0.0);
                                        // About 5% of the affected blocks become one of six glitch
                                        // blocks; the rest become air. nextInt(6) returns 0 to 5,
                                        // and default covers 5. Flag 3 makes setBlock update
                                        // neighbours and send the change to clients.
                                        if (RANDOM.nextFloat() < 0.05f) {
                                            BlockState glitchState = switch (RANDOM.nextInt(6)) {
                                            case 0 -> Blocks.MAGENTA_GLAZED_TERRACOTTA.defaultBlockState();
                                            case 1 -> Blocks.CRYING_OBSIDIAN.defaultBlockState();
                                            case 2 -> Blocks.TARGET.defaultBlockState();
                                            case 3 -> Blocks.SOUL_SOIL.defaultBlockState();
                                            case 4 -> Blocks.LODESTONE.defaultBlockState();
                                            default -> Blocks.BEDROCK.defaultBlockState();
                                            };
                                            serverLevel.setBlock(p, glitchState, 3);
                                        } else {
                                            serverLevel.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, entity.getX(), entity.getY(), entity.getZ(), 1,
                            0, 0, 0, 0);
                    serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, entity.getX(), entity.getY(),
                            entity.getZ(), 2, 0, 0, 0, 0);
                    serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, entity.getX(), entity.getY(), entity.getZ(),
                            200, 2, 2, 2, 0.5);
                    serverLevel.playSound(null, entity.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS,
                            1.0f, 0.1f);
                    serverLevel.playSound(null, entity.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM,
                            SoundSource.PLAYERS, 1.0f, 0.5f);
                    // The bolt is visual only, so it causes no damage or fire. create can return
                    // null, which is checked.
                    LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
                    if (bolt != null) {
                        bolt.moveTo(entity.position());
                        bolt.setVisualOnly(true);
                        serverLevel.addFreshEntity(bolt);
                    }
                    // Removed outright rather than killed, so the death path never runs. A connected
                    // player goes through death instead, from a health that can reach 0.
                    if (entity instanceof Player) {
                        entity.setHealth(1);
                        entity.kill();
                    } else {
                        entity.discard();
                    }
                    // The entity id is shown in hexadecimal, so an id of 255 prints as ff,
                    // followed by the crater centre.
                    player.sendSystemMessage(Component.literal("§4[KERNEL] §cMemory address 0x"
                            + Integer.toHexString(entity.getId()) + " purged at " + center.toShortString() + "."));
                }
            }
            if (triggered) {
                // The 100-tick cooldown applies only when at least one entity was removed, so a
                // use that finds nothing can be repeated at once.
                player.getCooldowns().addCooldown(this, 100);
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 40, 0, false, false, false));
            } else {
                player.sendSystemMessage(Component.literal("§8[KERNEL] No corrupted memory segments found."));
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.DISPENSER_FAIL, SoundSource.PLAYERS,
                        1.0f, 1.0f);
            }
        }
        return InteractionResultHolder.success(stack);
    }

    /**
     * Runs for the stack every tick while it sits in an inventory, but only on the server and only
     * when the holder is a player.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide() && entity instanceof Player player) {
            // The custom data is copied, changed and written back only when the key is missing, so
            // the write happens once per stack.
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            if (!tag.contains("HideFlags")) {
                tag.putInt("HideFlags", 2);
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
            // The three passive effects below run only while this stack is the selected item.
            if (isSelected && level instanceof ServerLevel serverLevel) {
                AABB firewall = player.getBoundingBox().inflate(8);
                List<Projectile> projectiles = level.getEntitiesOfClass(Projectile.class, firewall);
                for (Projectile proj : projectiles) {
                    // Any projectile not owned by the holder is discarded, including one with no
                    // owner.
                    if (proj.getOwner() != player) {
                        serverLevel.sendParticles(ParticleTypes.SQUID_INK, proj.getX(), proj.getY(), proj.getZ(), 10,
                                0.1, 0.1, 0.1, 0.05);
                        serverLevel.playSound(null, proj.blockPosition(), SoundEvents.ITEM_BREAK, SoundSource.PLAYERS,
                                0.5f, 2.0f);
                        proj.discard();
                    }
                }
                // This pulses every 5 ticks of the player's tickCount. Each effect lasts 10 ticks,
                // so each pulse renews it before it runs out, and it wears off within 10 ticks of
                // leaving the aura. Marked entities are excluded.
                if (player.tickCount % 5 == 0) {
                    AABB stasisArea = player.getBoundingBox().inflate(15);
                    List<LivingEntity> frozen = level.getEntitiesOfClass(LivingEntity.class, stasisArea,
                            e -> e != player && !Float.isNaN(e.getHealth()));
                    for (LivingEntity f : frozen) {
                        f.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 10, 255, false, false, false));
                        f.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 10, 255, false, false, false));
                        f.addEffect(new MobEffectInstance(MobEffects.JUMP, 10, 250, false, false, false));
                        f.addEffect(new MobEffectInstance(MobEffects.GLOWING, 10, 0, false, false, false));
                    }
                    serverLevel.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1, player.getZ(), 10,
                            0.5, 0.5, 0.5, 0.5);
                    // Twelve particles are drawn, every 30 degrees from 0 to 330, on a circle of
                    // radius 15 that matches the aura box.
                    for (int i = 0; i < 360; i += 30) {
                        double px = player.getX() + 15 * Math.cos(Math.toRadians(i));
                        double pz = player.getZ() + 15 * Math.sin(Math.toRadians(i));
                        serverLevel.sendParticles(ParticleTypes.WITCH, px, player.getY(), pz, 1, 0, 0, 0, 0);
                    }
                }
                // Every 40 ticks, each marked entity within 100 blocks tries to spread the mark.
                if (player.tickCount % 40 == 0) {
                    AABB globalArea = player.getBoundingBox().inflate(100);
                    List<LivingEntity> allMobs = level.getEntitiesOfClass(LivingEntity.class, globalArea,
                            e -> e != player);
                    for (LivingEntity anomaly : allMobs) {
                        if (Float.isNaN(anomaly.getHealth()) || anomaly.getTags().contains("NaNEcho")) {
                            serverLevel.sendParticles(ParticleTypes.WITCH, anomaly.getX(), anomaly.getY(),
                                    anomaly.getZ(), 20, 0.5, 0.5, 0.5, 0.1);
                            AABB infectArea = anomaly.getBoundingBox().inflate(8);
                            List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class, infectArea,
                                    v -> v != player && !Float.isNaN(v.getHealth()) && !v.getTags().contains("NaNEcho"));
                            if (!victims.isEmpty()) {
                                // The list is non-empty here, so the bound passed to nextInt is at
                                // least 1.
                                LivingEntity victim = victims.get(level.random.nextInt(victims.size()));
                                serverLevel.playSound(null, anomaly.blockPosition(), SoundEvents.ZOMBIE_VILLAGER_CURE,
                                        SoundSource.PLAYERS, 0.5f, 2.0f);
                                drawGlitchLine(serverLevel, anomaly.position().add(0, 1, 0),
                                        victim.position().add(0, 1, 0));
                                // This reuses the on-hit path, so the victim is marked and the
                                // holding player is also teleported behind it; a newly marked
                                // victim can spread the mark in turn on later pulses.
                                hurtEnemy(stack, victim, player);
                            } else if (!anomaly.getTags().contains("NaNEcho") && RANDOM.nextFloat() < 0.1f) {
                                // Echoes make no echoes, or their count would grow tenfold every
                                // 24 pulses.
                                ArmorStand echo = EntityType.ARMOR_STAND.create(serverLevel);
                                if (echo != null) {
                                    // The echo is placed within 2 blocks of the anomaly on X and
                                    // Z, at the same Y.
                                    echo.moveTo(anomaly.getX() + (RANDOM.nextDouble() - 0.5) * 4, anomaly.getY(),
                                            anomaly.getZ() + (RANDOM.nextDouble() - 0.5) * 4);
                                    echo.setInvisible(true);
                                    echo.setNoGravity(true);
                                    echo.setInvulnerable(true);
                                    echo.setGlowingTag(true);
                                    // The tag alone makes the echo count as an anomaly for use and
                                    // for the spread scan, even though its health is not NaN.
                                    echo.addTag("NaNEcho");
                                    serverLevel.addFreshEntity(echo);
                                    serverLevel.sendParticles(ParticleTypes.FLASH, echo.getX(), echo.getY() + 1,
                                            echo.getZ(), 1, 0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    /**
     * Draws a particle line from start to end for the spread effect.
     */
    private void drawGlitchLine(ServerLevel level, Vec3 start, Vec3 end) {
        double dist = start.distanceTo(end);
        // Four samples per block, at least one. A distance of 2.6 gives points = 10, so 11
        // particles at t = 0, 0.1 … 1.
        int points = Math.max(1, (int) (dist * 4));
        for (int i = 0; i <= points; i++) {
            // The Math.max(1, ...) guard means points is never 0, so t never becomes 0 divided by
            // 0. Because i runs to points inclusive, t reaches exactly 1 and both endpoints are
            // drawn.
            double t = (double) i / points;
            double px = start.x + (end.x - start.x) * t;
            double py = start.y + (end.y - start.y) * t;
            double pz = start.z + (end.z - start.z) * t;
            level.sendParticles(ParticleTypes.PORTAL, px, py, pz, 1, 0.1, 0.1, 0.1, 0.0);
            // END_ROD particles are added on even samples only, half as dense as PORTAL.
            if (i % 2 == 0)
                level.sendParticles(ParticleTypes.END_ROD, px, py, pz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Adds fixed lines ahead of the lines super adds. The damage and speed lines are text only;
     * the actual modifiers are the ones set in the constructor.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag tooltipFlag) {
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§7When in Main Hand:"));
        tooltip.add(Component.literal("§5 NaN Attack Damage"));
        tooltip.add(Component.literal("§5 NaN Attack Speed"));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§8§o\"A self-replicating paradox.\""));
        tooltip.add(Component.literal("§d> Passive: Anti-Projectile Firewall deletes incoming attacks"));
        tooltip.add(Component.literal("§d> Passive: Chrono-Stasis Aura freezes nearby enemies"));
        tooltip.add(Component.literal("§d> Passive: Anomalies automatically infect nearby mobs"));
        tooltip.add(Component.literal("§d> Passive: Anomalies without targets generate Memory Echoes"));
        tooltip.add(Component.literal("§d> On Hit: Corrupts entity into a viral anomaly"));
        tooltip.add(Component.literal("§d> On Hit: Player glitch-dashes behind the target"));
        tooltip.add(Component.literal("§d> Right Click: SYSTEM FORMAT (Erases anomalies and terrain)"));
        super.appendHoverText(stack, context, tooltip, tooltipFlag);
    }
}
