/*
 * A netherite-tier sword whose server-side hooks delete things around its holder. While it is the
 * selected stack of a player, each tick sends aura particles and discards every projectile near
 * the player that the player does not own. A melee hit carves an X of air blocks through the
 * target's middle, spawns visual-only lightning, kicks a player target from the server, then
 * zeroes and discards the target. Right-click fires twenty projectiles with a 20-tick cooldown,
 * and sneak-right-click discards every other entity within fifty blocks with a 100-tick cooldown.
 */
package com.example.examplemod.item;

import com.example.examplemod.entity.UniversalProjectileEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CommandKillSwordItem extends SwordItem {

    public CommandKillSwordItem(Properties properties) {
        // The same tier goes to super and to the attribute builder, with bonus damage 3 and speed
        // modifier -2.4 on top of it.
        super(Tiers.NETHERITE, properties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F)));
    }

    @Override
    public Component getName(ItemStack stack) {
        // The same fixed name is returned for every stack, whatever data the stack carries.
        return Component.literal("§4§l§nTHE ERASER§r");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // These lines are added before super's, so this lore shows above anything the parent
        // appends; the empty literals act as spacer lines.
        tooltip.add(Component.literal("§8§oThere is no death animation. There is only the void."));
        tooltip.add(Component.literal(""));
        tooltip.add(Component.literal("§7• §c[Passive] §4Void Aegis §7(Deletes incoming projectiles)"));
        tooltip.add(Component.literal("§7• §c[Left-Click] §4Reality Sever §7(Target Deletion + Void Cross)"));
        tooltip.add(Component.literal("§7• §c[Right-Click] §4Seeker Swarm §7(Fires 20 Void Projectiles)"));
        tooltip.add(Component.literal("§7• §c[Shift+Right-Click] §4Local Wipe §7(50-Block AOE Erasure)"));
        tooltip.add(Component.literal(""));
        tooltip.add(Component.literal("§c§k[WARNING]§r §4§lWielding causes severe ontological degradation."));
        super.appendHoverText(stack, context, tooltip, flag);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Returning false means hits and uses never wear this stack down.
        return false; // Reality doesn't break.
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The enchantment glint shows even on a stack with no enchantments.
        return true; // Always radiating power.
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
        // Runs only on the server and only while this stack is the selected slot of a player; the
        // cast on the next line relies on a non-client level being a ServerLevel.
        if (!level.isClientSide() && isSelected && entity instanceof Player player) {
            ServerLevel serverLevel = (ServerLevel) level;

            // Passive Aura & Void Aegis (Projectile Deletion)
            serverLevel.sendParticles(
                ParticleTypes.SQUID_INK,
                player.getX() + (level.random.nextDouble() - 0.5),
                player.getY() + 1.0,
                player.getZ() + (level.random.nextDouble() - 0.5),
                1, 0.0, -0.1, 0.0, 0.0
            );
            // A one-in-twenty roll per tick gives about one portal burst per second at 20 ticks a
            // second.
            if (level.random.nextInt(20) == 0) {
                serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1, player.getZ(), 5, 0.5, 0.5, 0.5, 0.05);
            }

            // Deletes projectiles within 4 blocks
            AABB shieldBox = player.getBoundingBox().inflate(4.0D);
            // The box is the player's hitbox grown by 4 blocks on every side, so the range counts
            // from the hitbox edges, not from the player's centre.
            List<Projectile> projectiles = serverLevel.getEntitiesOfClass(Projectile.class, shieldBox);
            for (Projectile proj : projectiles) {
                // A projectile with no owner also fails this test and is deleted, because null
                // never equals the player.
                if (proj.getOwner() != player) { // Don't delete own shots
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, proj.getX(), proj.getY(), proj.getZ(), 1, 0, 0, 0, 0);
                    proj.discard(); // Instantly remove from existence
                }
            }
        }
        // super runs on both sides and for every holder, not just the server-side player case
        // above.
        super.inventoryTick(stack, level, entity, itemSlot, isSelected);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Everything below is server-only; on the client only super's result comes back.
        if (!target.level().isClientSide() && target.level() instanceof ServerLevel serverLevel) {

            // The Reality Sever (Special Attack: Widespread X Slash)
            if (attacker instanceof Player player) {
                // The slash plane only follows the player's yaw, staying level with the horizon
                float yRot = player.getYRot();
                
                // Math to find the 'Right' vector (perpendicular to where we're looking)
                float yawRadians = yRot * ((float)Math.PI / 180F);
                // For yaw θ in degrees this is (-cos θ, 0, -sin θ); at θ = 0, facing +Z, it gives
                // (-1, 0, 0), the player's right-hand side.
                Vec3 right = new Vec3(-Math.cos(yawRadians), 0, -Math.sin(yawRadians)).normalize();
                Vec3 up = new Vec3(0, 1, 0);

                // The X is centred on the target's feet raised by half its hitbox height.
                Vec3 pos = target.position().add(0, target.getBbHeight() / 2.0, 0);

                // Create the two diagonal vectors for the X
                Vec3 diag1 = right.add(up).normalize();   // Top-right to bottom-left
                // Both diagonals lie in the vertical plane across the facing direction; at yaw 0
                // they are about (-0.707, 0.707, 0) and (-0.707, -0.707, 0).
                Vec3 diag2 = right.subtract(up).normalize(); // Top-left to bottom-right

                // Draw the X with a width of 10 blocks on each side
                for (double d = -10.0; d <= 10.0; d += 0.5) {
                    // d runs from -10 to 10 in steps of 0.5, so each arm gets 41 sample points
                    // across 20 blocks; a 0.5 step along a 45° diagonal moves about 0.35 per axis,
                    // so neighbouring samples leave no skipped block.
                    Vec3 slash1 = pos.add(diag1.scale(d));
                    Vec3 slash2 = pos.add(diag2.scale(d));

                    // Remove blocks along the X
                    serverLevel.setBlockAndUpdate(BlockPos.containing(slash1), Blocks.AIR.defaultBlockState());
                    // setBlockAndUpdate ignores hardness, so whatever block sits on either arm,
                    // bedrock included, becomes air.
                    serverLevel.setBlockAndUpdate(BlockPos.containing(slash2), Blocks.AIR.defaultBlockState());

                    // Visuals for the X
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, slash1.x, slash1.y, slash1.z, 1, 0, 0, 0, 0);
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, slash2.x, slash2.y, slash2.z, 1, 0, 0, 0, 0);
                    serverLevel.sendParticles(ParticleTypes.SQUID_INK, slash1.x, slash1.y, slash1.z, 2, 0.1, 0.1, 0.1, 0.05);
                    serverLevel.sendParticles(ParticleTypes.SQUID_INK, slash2.x, slash2.y, slash2.z, 2, 0.1, 0.1, 0.1, 0.05);
                }
            }

            // Mass Lightning AoE around the target
            for(int i = 0; i < 20; ++i) {
                // create can return null, which is why each bolt is null-checked before use.
                LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(serverLevel);
                if (lightning != null) {
                    // The offsets fall in [-2.5, 2.5), so the twenty bolts land in a 5 by 5 square
                    // centred on the target.
                    double offsetX = (serverLevel.random.nextDouble() - 0.5) * 5.0;
                    double offsetZ = (serverLevel.random.nextDouble() - 0.5) * 5.0;
                    lightning.moveTo(target.getX() + offsetX, target.getY(), target.getZ() + offsetZ);
                    // Visual-only bolts neither set fires nor deal damage, so the strikes are
                    // purely cosmetic.
                    lightning.setVisualOnly(true);
                    serverLevel.addFreshEntity(lightning);
                }
            }

            // Dismemberment Sounds & Visuals
            serverLevel.playSound(null, target.blockPosition(), SoundEvents.WITHER_DEATH, SoundSource.PLAYERS, 5.0F, 0.1F);
            // A null player in playSound sends the sound to every nearby listener, the attacker
            // included.
            serverLevel.playSound(null, target.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 5.0F, 0.5F);
            serverLevel.playSound(null, target.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 3.0F, 0.1F);
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER, target.getX(), target.getY() + 1, target.getZ(), 3, 0.5, 0.5, 0.5, 0.0);
            serverLevel.sendParticles(ParticleTypes.PORTAL, target.getX(), target.getY() + 1, target.getZ(), 200, 2.0, 2.0, 2.0, -1.0);

            // Disconnect player targets
            if (target instanceof ServerPlayer sp) {
                // A player target is kicked with this message before its health is set and it is
                // removed.
                sp.connection.disconnect(Component.literal("§4§lFATAL ERROR:\n\n§cYour existence has been revoked by The Eraser.\n§7You are no longer part of this timeline."));
            }

            // Health is set to zero and then the entity is discarded, which removes it from the
            // level directly instead of killing it.
            target.setHealth(0);
            target.discard();
        }
        // super still runs after the target has been discarded, and its result is returned on both
        // sides.
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The held stack is fetched first so that both branches and the client return it in the
        // result holder.
        ItemStack itemStack = player.getItemInHand(hand);

        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {

            // The Error Nuke (Local Wipe) - Shift + Right Click
            if (player.isShiftKeyDown()) {
                // Inflating by the radius makes a box, not a sphere, so entities near its corners,
                // up to about 50√3 ≈ 86.6 blocks away, are also taken.
                double radius = 50.0;
                AABB targetArea = player.getBoundingBox().inflate(radius);
                // Entity.class matches every entity type in the box, such as item drops,
                // projectiles, mobs and other players.
                List<Entity> targets = level.getEntitiesOfClass(Entity.class, targetArea);

                int erasedCount = 0;
                for (Entity target : targets) {
                    // Only the user is skipped; every other entity in the box is erased.
                    if (target == player) continue; // Can't erase self

                    // Void absorption FX
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, target.getX(), target.getY() + target.getBbHeight()/2.0, target.getZ(), 1, 0, 0, 0, 0);
                    serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, target.getX(), target.getY() + target.getBbHeight()/2.0, target.getZ(), 50, 0.5, 0.5, 0.5, -0.5);

                    // Disconnect players, discard entities
                    if (target instanceof ServerPlayer sp) {
                        sp.connection.disconnect(Component.literal("§4§lFATAL ERROR:\n\n§cYou were caught in the local wipe.\n§7Data expunged."));
                    }
                    // Kicked players are discarded too, right after their disconnect call.
                    target.discard();
                    // The count includes every non-self entity in the box, whatever its type.
                    erasedCount++;
                }

                // Massive spherical particle burst to indicate the wipe
                for (double r = 5.0; r <= radius; r += 5.0) {
                    // r takes the ten values 5, 10, …, 50; these sums of 5.0 are exact in floating
                    // point, so the r == radius test matches the outer shell and only that shell
                    // gets the extra flame particles.
                    for (double theta = 0; theta < Math.PI; theta += Math.PI / 8) {
                        for (double phi = 0; phi < 2 * Math.PI; phi += Math.PI / 8) {
                            // Here sin θ·cos φ, sin θ·sin φ and cos θ go to x, y and z, so the
                            // shell's poles point along the z axis.
                            double px = player.getX() + r * Math.sin(theta) * Math.cos(phi);
                            double py = player.getY() + 1 + r * Math.sin(theta) * Math.sin(phi);
                            double pz = player.getZ() + r * Math.cos(theta);
                            serverLevel.sendParticles(ParticleTypes.SQUID_INK, px, py, pz, 1, 0, 0, 0, 0);
                            if (r == radius) {
                                serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, px, py, pz, 1, 0, 0, 0, 0);
                            }
                        }
                    }
                }

                serverLevel.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 2.0F, 0.1F);
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 2.0F, 2.0F);
                serverLevel.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS, 5.0F, 2.0F);
                
                // The true flag shows the text in the action bar rather than in chat.
                player.displayClientMessage(Component.literal("§4[SYSTEM] §cWiped §l" + erasedCount + "§c targets from existence."), true);

                // Cooldown on heavy ability
                player.getCooldowns().addCooldown(this, 100);

            } 
            // Seeker Swarm Shot - Right Click
            else {
                // Each of the twenty shots jitters pitch by up to ±10° and yaw by up to ±20°
                // around the player's aim, at speed 3.0 and inaccuracy 1.0.
                for(int i = 0; i < 20; ++i) {
                    UniversalProjectileEntity projectile = new UniversalProjectileEntity(serverLevel, player, 99);
                    projectile.shootFromRotation(player, player.getXRot() + ((level.random.nextFloat() - 0.5F) * 20F), player.getYRot() + ((level.random.nextFloat() - 0.5F) * 40F), 0.0F, 3.0F, 1.0F);
                    serverLevel.addFreshEntity(projectile);
                }

                serverLevel.playSound(null, player.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 2.0F, 0.5F);
                player.displayClientMessage(Component.literal("§8[SYSTEM] §5Seeker Swarm Deployed."), true);
                
                // Shorter cooldown
                player.getCooldowns().addCooldown(this, 20);
            }
        }
        // sidedSuccess gives success on the client and consume on the server.
        return InteractionResultHolder.sidedSuccess(itemStack, level.isClientSide());
    }
}
