/*
 * Adds a sword whose effects run on the server: each melee hit adds a corruption stack to the
 * target (five trigger a chain blast), rolls one of six random effects, may siphon max health on a
 * kill and may spawn a homing phantom. Left clicks toggle an anchor, and right clicks either
 * rewind the holder or scramble everything within 15 blocks. The hit, click and use handlers only
 * record bombs, anchors, phantoms and position samples in static collections, and inventoryTick
 * advances them on game-time intervals. That state is shared by every stack and holder, so
 * whichever holder ticks drives it, and the rewind works only after inventoryTick has recorded
 * samples.
 */
package com.example.examplemod.item;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Sword whose effects all run on the server side. Effect state lives in static maps shared by
 * every copy of the item, so one holder's inventory tick advances anchors planted by any holder,
 * and the bombs and phantoms of any holder that are in its own level.
 */
public class IntMaxDamageSwordItem extends SwordItem {

    /**
     * Keyed by player UUID. Each deque holds at most MAX_HISTORY samples, oldest first, all taken
     * in the dimension that HISTORY_DIMENSION holds for the player.
     */
    private static final Map<UUID, ArrayDeque<Vec3>> POSITION_HISTORY = new HashMap<>();
    /**
     * Dimension of the samples now in POSITION_HISTORY for each player. The recorder reads the
     * previous value from the return of put, so a missing entry (the first sample) or a different
     * dimension both clear the deque before the new sample goes in.
     */
    private static final Map<UUID, ResourceKey<Level>> HISTORY_DIMENSION = new HashMap<>();
    /**
     * Per-player orbit angle in degrees for the glitch ring, advanced by 5 on every selected tick
     * and wrapped with % 360, so it cycles through 0, 5, ... 355.
     */
    private static final Map<UUID, Double>           RING_ANGLES      = new HashMap<>();
    /**
     * Anchored entity mapped to the game time it was pinned. The tick loop releases entries older
     * than 600 ticks or no longer alive.
     */
    private static final Map<LivingEntity, Long>     ANCHORED         = new WeakHashMap<>();
    /**
     * Phantom armor stands still flying, capped at MAX_PHANTOMS across all holders; entries leave
     * only through the tick loop, when they age out, die or strike.
     */
    private static final List<ArmorStand>            PHANTOMS         = new ArrayList<>();
    /**
     * Bomb target mapped to the game time at or after which it detonates.
     */
    private static final Map<LivingEntity, Long>     GLITCH_BOMBS     = new WeakHashMap<>();
    private static final Map<LivingEntity, Vec3>     ROCKET_VICTIMS   = new WeakHashMap<>();

    /**
     * Key of the corruption counter in each target's persistent data, so the count follows the
     * entity, not the sword or the attacker.
     */
    private static final String NBT_STACKS = "ErrCorruptionStacks";
    /**
     * At one sample per 20 ticks, 100 samples cover about 100 seconds of movement.
     */
    private static final int    MAX_HISTORY = 100;
    private static final int    MAX_PHANTOMS = 20;

    public IntMaxDamageSwordItem(Properties properties) {
        // The -2.4 attack-speed modifier on the player's base speed of 4 gives the 1.6 shown in
        // the tooltip; fireResistant keeps the dropped item from burning in fire or lava.
        super(Tiers.NETHERITE, properties
                .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 10, -2.4f))
                .fireResistant()
        );
    }

    public boolean isDamageable(ItemStack stack) { return false; }

    public boolean isEnchantable(ItemStack stack) { return false; }

    /**
     * The § codes are standard text formatting codes: §k scrambles the side bars, §3 and §l make
     * the label dark aqua and bold, and §r resets between segments.
     */
    public Component getName(ItemStack stack) {
        return Component.literal("§k|§r §3§l[ ERR_OVERFLOW_EXCEPTION ]§r §k|§r");
    }

    // ===========================================================
    //  MELEE HIT — GLITCH LOTTERY + CORRUPTION + CASCADE + SOUL
    // ===========================================================
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Server-side, a hit runs in a fixed order: add a corruption stack and maybe cascade, roll
        // one lottery effect, check for a kill to siphon, then maybe spawn a phantom. Because the
        // cascade and several lottery cases can kill the target, the siphon check must stay after
        // them. Both exits return the superclass result, so the base hit handling still runs.
        if (target.level().isClientSide()) return super.hurtEnemy(stack, target, attacker);

        if (target.level() instanceof ServerLevel sl) {
            // Zeroing the invulnerability countdown lets the extra hurt calls below apply instead
            // of being swallowed by the window opened by the hit that just landed.
            target.invulnerableTime = 0;

            // ---- CORRUPTION STACK ----
            net.minecraft.nbt.CompoundTag pd = target.getPersistentData();
            // Stacks grow by one per hit on the same entity; a missing key reads as 0, so the
            // first hit stores 1.
            int stacks = pd.getInt(NBT_STACKS) + 1;
            pd.putInt(NBT_STACKS, stacks);
            // Colour shifts from green to red as stacks build: at 2 stacks r = 0.4 and g = 0.6, at
            // 5 stacks r = 1 and g = 0. The particle count 25 * stacks and the pitch 1.1 + 0.18 *
            // stacks rise too, giving 125 particles and pitch 2.0 at 5 stacks.
            float r = Math.min(1f, stacks / 5f), g = Math.max(0f, 1f - stacks / 5f);
            sl.sendParticles(new DustParticleOptions(new Vector3f(r, g, 0f), 1.5f),
                target.getX(), target.getY() + 1.2, target.getZ(), 25 * stacks, 0.5, 0.9, 0.5, 0.07);
            sl.sendParticles(ParticleTypes.ENCHANT, target.getX(), target.getY() + 1.0, target.getZ(), 40, 0.5, 1.0, 0.5, 1.0);
            sl.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                    SoundSource.PLAYERS, 0.7f, 1.1f + stacks * 0.18f);

            // ---- CASCADE DETONATION ----
            if (stacks >= 5) {
                // Removing the counter before the detonation resets the cycle, so a target that
                // survives starts again from 1 on its next hit.
                pd.remove(NBT_STACKS);
                cascadeDetonation(sl, target, attacker);
            }

            // ---- GLITCH LOTTERY: 1-of-6 ----
            int roll = sl.random.nextInt(6);
            // Exactly one case runs per hit, each with chance 1 in 6, and the roll happens even
            // when the cascade above has just fired.
            switch (roll) {
                case 0 -> { // ICARUS ROCKET
                    // Upward speed is drawn from [6, 10) and each horizontal component from
                    // [-0.75, 0.75); hasImpulse marks the new motion to be sent to clients.
                    target.setDeltaMovement(
                        (sl.random.nextDouble() - 0.5) * 1.5,
                        6.0 + sl.random.nextDouble() * 4.0,
                        (sl.random.nextDouble() - 0.5) * 1.5);
                    target.hasImpulse = true;
                    sl.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY(), target.getZ(),
                        60, 0.5, 0.2, 0.5, 0.05);
                    sl.playSound(null, target.blockPosition(), SoundEvents.FIREWORK_ROCKET_LAUNCH,
                        SoundSource.PLAYERS, 2.0f, 0.5f);
                }
                case 1 -> { // GLITCH TELEPORT
                    // The destination lies up to 20 blocks away on each horizontal axis, since
                    // (nextDouble() - 0.5) * 40 ranges over [-20, 20).
                    double tx = target.getX() + (sl.random.nextDouble() - 0.5) * 40;
                    double tz = target.getZ() + (sl.random.nextDouble() - 0.5) * 40;
                    // Search upward for a two-block air gap
                    double ty = target.getY();
                    // Takes the first of ten heights, from the target's own Y upward, where the
                    // block and the one above are both air. If none is clear, ty keeps the
                    // target's current Y and the teleport goes there anyway.
                    for (int dy = 0; dy < 10; dy++) {
                        BlockPos bp = BlockPos.containing(tx, ty + dy, tz);
                        if (sl.getBlockState(bp).isAir() && sl.getBlockState(bp.above()).isAir()) {
                            ty += dy; break;
                        }
                    }
                    sl.sendParticles(ParticleTypes.REVERSE_PORTAL, target.getX(), target.getY() + 1, target.getZ(),
                        40, 0.4, 1.0, 0.4, 0.2);
                    target.teleportTo(tx, ty, tz);
                    sl.sendParticles(ParticleTypes.PORTAL, tx, ty + 1, tz, 40, 0.4, 1.0, 0.4, 0.2);
                    sl.playSound(null, BlockPos.containing(tx, ty, tz), SoundEvents.ENDERMAN_TELEPORT,
                        SoundSource.PLAYERS, 1.0f, 0.3f);
                }
                case 2 -> { // DIMENSION BOMB
                    // The fuse is counted in game time. It only fires when the inventoryTick of some
                    // holder in the target's level runs on an even tick at or past this time.
                    GLITCH_BOMBS.put(target, sl.getGameTime() + 40L); // 2-second fuse
                    target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0, false, false));
                    sl.sendParticles(new DustParticleOptions(new Vector3f(1f, 0.2f, 0f), 2f),
                        target.getX(), target.getY() + 1, target.getZ(), 30, 0.3, 0.8, 0.3, 0.02);
                    sl.playSound(null, target.blockPosition(), SoundEvents.BEACON_ACTIVATE,
                        SoundSource.PLAYERS, 0.8f, 2.0f);
                    if (attacker instanceof Player p) {
                        p.sendSystemMessage(Component.literal("§c[BOMB] §72s fuse planted on §f" + target.getName().getString()));
                    }
                }
                case 3 -> { // STAT HALVING — debuff armor, damage, speed, knockback resistance
                    for (Holder<Attribute> attr : List.of(
                            Attributes.ARMOR, Attributes.ATTACK_DAMAGE,
                            Attributes.MOVEMENT_SPEED, Attributes.KNOCKBACK_RESISTANCE)) {
                        net.minecraft.world.entity.ai.attributes.AttributeInstance inst = target.getAttribute(attr);
                        // Base values are halved, not modified, so the loss lasts and compounds:
                        // three hits of this case leave 0.5^3 = 12.5% of the original base.
                        // Attributes the target lacks return null and are skipped.
                        if (inst != null) inst.setBaseValue(inst.getBaseValue() * 0.5);
                    }
                    // Amplifier 4 means level V; the effects last 200 ticks (10 seconds), and the
                    // last false hides their particles.
                    target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 4, false, false));
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 4, false, false));
                    target.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 200, 4, false, false));
                    target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 1, false, false));
                    sl.sendParticles(ParticleTypes.ANGRY_VILLAGER, target.getX(), target.getY() + 1, target.getZ(),
                        20, 0.5, 0.8, 0.5, 0.1);
                    sl.playSound(null, target.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                        SoundSource.PLAYERS, 1.0f, 2.0f);
                }
                case 4 -> { // LIGHTNING RING
                    // Eight bolts at 45 degree steps on a radius-2.5 circle around the target;
                    // unlike the cascade ring they are not visual-only, so they strike like normal
                    // lightning.
                    for (int i = 0; i < 8; i++) {
                        double ang = Math.toRadians(i * 45.0);
                        double lx = target.getX() + Math.cos(ang) * 2.5;
                        double lz = target.getZ() + Math.sin(ang) * 2.5;
                        net.minecraft.world.entity.LightningBolt bolt =
                            EntityType.LIGHTNING_BOLT.create(sl);
                        if (bolt != null) { bolt.moveTo(lx, target.getY(), lz);
                            bolt.setVisualOnly(false); sl.addFreshEntity(bolt); }
                    }
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
                    sl.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER,
                        SoundSource.PLAYERS, 2.0f, 0.8f);
                }
                case 5 -> { // HEALTH DROP — set to 1 HP, then hit for more than the saved health
                    float savedHP = target.getHealth();
                    target.setHealth(1f);
                    sl.sendParticles(ParticleTypes.DAMAGE_INDICATOR, target.getX(), target.getY() + 1,
                        target.getZ(), 60, 0.4, 0.8, 0.4, 0.3);
                    sl.playSound(null, target.blockPosition(), SoundEvents.IRON_GOLEM_DEATH,
                        SoundSource.PLAYERS, 2.0f, 2.0f);
                    // The damage always exceeds the health the target had before: a target at 20
                    // HP is set to 1 and then hit for 120.
                    target.hurt(target.damageSources().generic(), savedHP + 100f);
                }
            }

            // ---- SOUL SIPHON CHECK ----
            if (!target.isAlive() && attacker instanceof Player p) {
                // Runs only when the hit left the target dead, which covers kills by the cascade,
                // the lightning ring or the health drop, and only for player attackers, whose max
                // health is raised.
                trySoulSiphon((ServerLevel) target.level(), target, p);
            }

            // ---- SPAWN PHANTOM with a 1-in-3 chance ----
            if (sl.random.nextInt(3) == 0) {
                // Chance is 1 in 3 per server-side hit, independent of the lottery roll;
                // spawnPhantom still refuses once the shared cap is reached.
                spawnPhantom(sl, target);
            }

            return super.hurtEnemy(stack, target, attacker);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    // ===========================================================
    //  CASCADE DETONATION — chain explosion
    // ===========================================================
    private void cascadeDetonation(ServerLevel sl, LivingEntity origin, LivingEntity attacker) {
        // Fires the chain blast of a fifth corruption stack: effects at the origin, huge magic
        // damage and a fixed knockback for every other living entity near it, then the origin
        // itself, then a sculk disc underneath and a ring of visual lightning. ep is captured
        // first, so every later step uses the origin's position at the moment of detonation.
        Vec3 ep = origin.position();
        sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, ep.x, ep.y + 1, ep.z, 5, 1, 1, 1, 0);
        sl.sendParticles(ParticleTypes.SONIC_BOOM, ep.x, ep.y + 1, ep.z, 1, 0, 0, 0, 0);
        sl.sendParticles(ParticleTypes.SCULK_SOUL, ep.x, ep.y + 2, ep.z, 100, 1.5, 2.0, 1.5, 0.4);
        sl.playSound(null, origin.blockPosition(), SoundEvents.WITHER_DEATH,
            SoundSource.PLAYERS, 3f, 0.1f);
        sl.playSound(null, origin.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM,
            SoundSource.PLAYERS, 3f, 2f);

        // Hit all entities within the bounding box inflated by 14 blocks
        List<LivingEntity> chain = sl.getEntitiesOfClass(LivingEntity.class,
                origin.getBoundingBox().inflate(14.0),
                e -> e != attacker && e != origin && e.isAlive());
        for (LivingEntity v : chain) {
            v.invulnerableTime = 0;
            // Only the horizontal part of the push direction is kept: the unit vector away from
            // the origin is scaled to 3.5 and its y replaced by a fixed 1.8. A victim 3 blocks due
            // east at the same height gets (3.5, 1.8, 0).
            Vec3 kb = v.position().subtract(ep).normalize().scale(3.5);
            v.setDeltaMovement(kb.x, 1.8, kb.z);
            v.hasImpulse = true;
            // Integer.MAX_VALUE widens to about 2.1e9 as a float, far above any health; bystanders
            // take magic damage, the origin generic damage.
            v.hurt(v.damageSources().magic(), Integer.MAX_VALUE);
            sl.sendParticles(ParticleTypes.CRIT, v.getX(), v.getY() + 1, v.getZ(),
                15, 0.3, 0.5, 0.3, 0.15);
            if (v instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("§c§l[CASCADE DETONATION] Overflow reached you."));
            }
        }

        // Hit the origin itself last
        origin.hurt(attacker.damageSources().generic(), Integer.MAX_VALUE);

        // Terrain degradation — turn solid blocks below into sculk
        BlockPos bc = origin.blockPosition();
        // Covers every offset with x * x + z * z <= 9, a disc of radius 3 (29 positions), one
        // block below the origin's block position.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                if (x * x + z * z <= 9) {
                    BlockPos p = bc.offset(x, -1, z);
                    // Only full opaque blocks with a non-negative destroy speed change;
                    // unbreakable blocks report -1 and stay. Flag 2 sends the change to clients.
                    if (sl.getBlockState(p).isSolidRender(sl, p) &&
                        sl.getBlockState(p).getDestroySpeed(sl, p) >= 0) {
                        sl.setBlock(p, Blocks.SCULK.defaultBlockState(), 2);
                    }
                }
            }
        }

        // Lightning ring
        for (int i = 0; i < 12; i++) {
            // Twelve points at 30 degree steps on a radius-6 circle at the origin's height; these
            // bolts are visual-only, so they add flashes without fire or damage.
            double ang = Math.toRadians(i * 30.0);
            double lx = ep.x + Math.cos(ang) * 6;
            double lz = ep.z + Math.sin(ang) * 6;
            net.minecraft.world.entity.LightningBolt bolt =
                EntityType.LIGHTNING_BOLT.create(sl);
            if (bolt != null) { bolt.moveTo(lx, ep.y, lz);
                bolt.setVisualOnly(true); sl.addFreshEntity(bolt); }
        }
    }

    // ===========================================================
    //  LEFT CLICK — DIMENSIONAL ANCHOR
    // ===========================================================
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Toggles an anchor on a left-clicked living entity: an anchored target is released at
        // once, and a free one is pinned if the shared cap of 20 allows. Pinning only records the
        // game time and turns gravity off; inventoryTick keeps zeroing the motion and ends the
        // anchor after 600 ticks.
        if (player.level().isClientSide() || !(entity instanceof LivingEntity target)) return false;
        if (!(player.level() instanceof ServerLevel sl)) return false;

        if (ANCHORED.containsKey(target)) {
            // Release anchor
            ANCHORED.remove(target);
            // Gravity must be restored here because the tick loop never sees the entry again once
            // it is removed.
            target.setNoGravity(false);
            sl.sendParticles(ParticleTypes.END_ROD, target.getX(), target.getY() + 1, target.getZ(), 30, 0.5, 1.0, 0.5, 0.05);
            player.sendSystemMessage(Component.literal("§3[ANCHOR] Released §7" + target.getName().getString()));
        } else {
            // No more than 20 entities are anchored at once, shared across all holders. When the
            // cap is full, the click only strikes, without anchoring.
            if (ANCHORED.size() >= 20) return false;
            // Anchor them
            ANCHORED.put(target, sl.getGameTime());
            target.setNoGravity(true);
            target.setDeltaMovement(Vec3.ZERO);
            sl.playSound(null, target.blockPosition(), SoundEvents.END_PORTAL_FRAME_FILL,
                SoundSource.PLAYERS, 1f, 1.5f);
            sl.sendParticles(ParticleTypes.END_ROD, target.getX(), target.getY() + 1, target.getZ(), 60, 0.5, 1.0, 0.5, 0.05);
            player.sendSystemMessage(Component.literal("§3[ANCHOR] Pinned §7" + target.getName().getString()));
        }
        // Returning false lets the attack go ahead, so the click also deals melee damage and
        // triggers hurtEnemy.
        return false;
    }

    // ===========================================================
    //  RIGHT CLICK — REALITY OVERWRITE (default)
    //  SHIFT + RIGHT CLICK — TIMELINE REWIND
    // ===========================================================
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Crouching rewinds the holder to the oldest recorded position; otherwise entities within
        // 15 blocks are debuffed, rotated among each other's spots and launched, and random blocks
        // are rewritten. The rewind needs at least one 20-tick sample recorded by inventoryTick in
        // the current dimension. Every path returns success with the held stack.
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide() || !(level instanceof ServerLevel sl)) return InteractionResultHolder.success(stack);

        if (player.isCrouching()) {
            // ===== TIMELINE REWIND =====
            ArrayDeque<Vec3> hist = POSITION_HISTORY.get(player.getUUID());
            // Samples from the dimension the player has just left are not used.
            if (hist != null && !hist.isEmpty() && sl.dimension().equals(HISTORY_DIMENSION.get(player.getUUID()))) {
                // peekFirst is the oldest sample, so the rewind reaches as far back as the history
                // goes: about 100 seconds with a full deque, one second after a single sample.
                // Clearing afterwards makes the next rewind wait for new samples.
                Vec3 rewindPos = hist.peekFirst();
                hist.clear();
                Vec3 from = player.position();

                // Reverse portal draw
                for (int i = 0; i <= 10; i++) {
                    Vec3 lerp = from.lerp(rewindPos, i / 10.0);
                    sl.sendParticles(ParticleTypes.REVERSE_PORTAL, lerp.x, lerp.y + 1, lerp.z,
                        8, 0.3, 0.5, 0.3, 0.05);
                }
                player.teleportTo(rewindPos.x, rewindPos.y, rewindPos.z);
                // Resetting fallDistance stops the fall built up before the jump from counting at
                // the new position.
                player.fallDistance = 0;
                sl.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                        SoundSource.PLAYERS, 1f, 0.4f);
                sl.playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                        SoundSource.PLAYERS, 0.5f, 2.0f);
                player.sendSystemMessage(Component.literal("§3[REWIND] §7Timeline restored."));
            } else {
                player.sendSystemMessage(Component.literal("§c[REWIND] §7No data yet — hold sword longer."));
            }
            // The 100-tick (5 second) cooldown applies whether or not a rewind happened.
            player.getCooldowns().addCooldown(this, 100);

        } else {
            // ===== REALITY OVERWRITE — 15-block entity scramble =====
            int radius = 15;
            BlockPos center = player.blockPosition();
            sl.playSound(null, center, SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 3f, 0.3f);
            sl.playSound(null, center, SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 2f, 2f);

            // Draw reality-tear ring
            for (int deg = 0; deg < 360; deg += 8) {
                // Steps of 8 degrees from 0 to 352 give 45 points, each with one particle on the
                // radius-15 circle and one sonic boom on the radius-7.5 circle.
                double ang = Math.toRadians(deg);
                sl.sendParticles(ParticleTypes.REVERSE_PORTAL,
                    player.getX() + Math.cos(ang) * radius, player.getY() + 1,
                    player.getZ() + Math.sin(ang) * radius, 1, 0, 0.8, 0, 0.1);
                sl.sendParticles(ParticleTypes.SONIC_BOOM,
                    player.getX() + Math.cos(ang) * radius * 0.5, player.getY() + 2,
                    player.getZ() + Math.sin(ang) * radius * 0.5, 1, 0, 0, 0, 0);
            }

            // Gather and scramble entities
            AABB area = player.getBoundingBox().inflate(radius);
            List<LivingEntity> victims = sl.getEntitiesOfClass(LivingEntity.class, area,
                    e -> e != player && e.isAlive() && !(e instanceof Player p && p.isCreative()));

            // Store positions; the shuffle only affects a copy
            List<Vec3> positions = victims.stream().map(Entity::position).toList();
            Collections.shuffle(new ArrayList<>(positions));

            // With victims A, B and C at pA, pB and pC, index i moves to position i + 1 modulo the
            // count: A goes to pB, B to pC and C wraps to pA. A lone victim stays put but still
            // gets the debuffs and launch.
            for (int i = 0; i < victims.size(); i++) {
                LivingEntity v = victims.get(i);
                // Apply debuffs on reality overwrite
                v.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1, false, false));
                v.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0, false, false));
                v.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 2, false, false));
                v.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 5, false, false));

                // Swap: teleport to the next victim's position
                if (positions.size() > 1) {
                    // positions was filled before any teleport, so each victim lands where its
                    // neighbour stood at the start.
                    Vec3 swapTo = positions.get((i + 1) % positions.size());
                    v.teleportTo(swapTo.x, swapTo.y, swapTo.z);
                }

                // Reverse and amplify horizontal velocity
                Vec3 vel = v.getDeltaMovement();
                // Motion is read after the teleport. Each horizontal component is reversed and
                // scaled by a factor in [1, 2), and vertical speed is |vy| * 2 plus up to 2: a
                // motion of (0.2, -0.08, 0) becomes x in (-0.4, -0.2], y in [0.16, 2.16), z 0.
                double newVx = -vel.x * (1.0 + sl.random.nextDouble());
                double newVy =  Math.abs(vel.y) * 2.0 + sl.random.nextDouble() * 2.0; // Always launches up
                double newVz = -vel.z * (1.0 + sl.random.nextDouble());
                v.setDeltaMovement(newVx, newVy, newVz);
                v.hasImpulse = true;
                sl.sendParticles(ParticleTypes.EXPLOSION, v.getX(), v.getY() + 1, v.getZ(), 3, 0.5, 0.5, 0.5, 0);
            }

            // Scramble terrain — replace random breakable blocks with corrupted ones
            for (int attempt = 0; attempt < 500; attempt++) {
                // 500 random samples in a 31 x 7 x 31 box around the player's block; a position
                // can be drawn twice, so fewer than 500 blocks may change.
                int bx = center.getX() + sl.random.nextIntBetweenInclusive(-radius, radius);
                int by = center.getY() + sl.random.nextIntBetweenInclusive(-3, 3);
                int bz = center.getZ() + sl.random.nextIntBetweenInclusive(-radius, radius);
                BlockPos bp = new BlockPos(bx, by, bz);
                BlockState bs = sl.getBlockState(bp);
                // Only non-air blocks with destroy speed from 0 up to but excluding 5 qualify,
                // which skips unbreakable blocks and hard ones; obsidian and crying obsidian
                // placed here are never rewritten, while sculk, magma and soul sand can be again.
                if (!bs.isAir() && bs.getDestroySpeed(sl, bp) >= 0 && bs.getDestroySpeed(sl, bp) < 5) {
                    Block replacement = switch (sl.random.nextInt(5)) {
                        case 0 -> Blocks.SCULK;
                        case 1 -> Blocks.CRYING_OBSIDIAN;
                        case 2 -> Blocks.MAGMA_BLOCK;
                        case 3 -> Blocks.SOUL_SAND;
                        default -> Blocks.OBSIDIAN;
                    };
                    sl.setBlock(bp, replacement.defaultBlockState(), 2);
                    sl.sendParticles(ParticleTypes.ENCHANT, bx, by + 0.5, bz, 2, 0.3, 0.3, 0.3, 0.1);
                }
            }

            // Report the scramble count
            if (attacker(player) != null) {
                player.sendSystemMessage(Component.literal("§3[REALITY OVERWRITE] §7Scrambled §f" +
                        victims.size() + " §7entities."));
            }
            player.getCooldowns().addCooldown(this, 120);
        }

        return InteractionResultHolder.success(stack);
    }
    // Returns the given player unchanged
    private Player attacker(Player p) { return p; }

    // ===========================================================
    //  HELPERS — SOUL SIPHON, PHANTOM STRIKERS
    // ===========================================================
    private void trySoulSiphon(ServerLevel sl, LivingEntity killed, Player attacker) {
        // Adds 12 percent of the victim's maximum health to the player's base max health, capped
        // at 1024, and heals that amount at once. A 20-health kill gives 2.4, raising a base of 20
        // to 22.4; the heal uses the full gain even when the cap cuts the increase.
        double gain = killed.getMaxHealth() * 0.12;
        net.minecraft.world.entity.ai.attributes.AttributeInstance attr =
            attacker.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) return;
        double newMax = Math.min(1024.0, attr.getBaseValue() + gain);
        attr.setBaseValue(newMax);
        attacker.heal((float) gain);
        // Count is gain / 2 truncated, at least 1: a gain of 2.4 gives 1 heart, a gain of 12 gives
        // 6.
        sl.sendParticles(ParticleTypes.HEART, attacker.getX(), attacker.getY() + 2.3, attacker.getZ(),
                (int)Math.max(1, gain / 2), 0.4, 0.3, 0.4, 0.06);
        attacker.sendSystemMessage(Component.literal(
            "§3[SOUL SIPHON] §7+" + String.format("%.1f", gain) + " Max HP §8(→ " + String.format("%.1f", newMax) + ")"));
    }

    /**
     * Places an invisible, gravity-free, invulnerable armor stand at the hit entity and registers
     * it in PHANTOMS, where the tick loop steers and removes it. PhantomAge is the lifetime
     * counter that loop advances. Nothing spawns when the cap is reached or the stand cannot be
     * created.
     */
    private void spawnPhantom(ServerLevel sl, LivingEntity near) {
        if (PHANTOMS.size() >= MAX_PHANTOMS) return;
        ArmorStand ghost = EntityType.ARMOR_STAND.create(sl);
        if (ghost == null) return;
        ghost.setPos(near.getX(), near.getY(), near.getZ());
        ghost.setInvisible(true);
        ghost.setNoGravity(true);
        ghost.setInvulnerable(true);
        ghost.getPersistentData().putInt("PhantomAge", 0);
        ghost.getPersistentData().putBoolean("ErrPhantom", true);
        sl.addFreshEntity(ghost);
        PHANTOMS.add(ghost);
    }

    // ===========================================================
    //  PASSIVE TICK — ALL PASSIVES DRIVEN HERE
    // ===========================================================
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Works on a copy of the custom data, written back once the flag is added.
        CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Runs for every slot holding this item on each tick of its holder and drives all passives
        // plus the shared bomb, anchor and phantom timers. Blocks gate on game time modulo 20, 10,
        // 15 or 2, and the aura, lightning, regeneration and ring also need the stack selected.
        // The bomb, anchor and phantom loops run once per call, so two carried copies or two
        // holders in a level advance them twice per tick.
        net.minecraft.nbt.CompoundTag tag = cd.copyTag();
        // The flag is written only when missing, so later ticks leave the stack alone; this runs
        // on both sides, before the side check below.
        if (!tag.contains("HideFlags")) { tag.putInt("HideFlags", 2); stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag)); }
        if (level.isClientSide() || !(entity instanceof Player player)) { super.inventoryTick(stack, level, entity, slotId, isSelected); return; }
        if (!(level instanceof ServerLevel sl)) { super.inventoryTick(stack, level, entity, slotId, isSelected); return; }
        long gt = sl.getGameTime();
        UUID pid = player.getUUID();

        // --- Position Recorder (every 20 ticks / 1 sec) ---
        if (gt % 20 == 0) {
            // Samples are taken once per 20 game ticks whether the sword is selected or only
            // carried.
            ArrayDeque<Vec3> hist = POSITION_HISTORY.computeIfAbsent(pid, k -> new ArrayDeque<>());
            // A change of dimension drops the samples taken in the one left behind.
            if (!sl.dimension().equals(HISTORY_DIMENSION.put(pid, sl.dimension()))) hist.clear();
            hist.addLast(player.position());
            // Dropping the oldest sample past 100 keeps a sliding window of the latest samples.
            if (hist.size() > MAX_HISTORY) hist.pollFirst();
        }

        // --- Dimension Bombs countdown ---
        if (gt % 2 == 0) {
            var bombIter = GLITCH_BOMBS.entrySet().iterator();
            while (bombIter.hasNext()) {
                var entry = bombIter.next();
                LivingEntity bomb = entry.getKey();
                // Dead or removed targets leave without exploding. A bomb in another level waits
                // for a holder there.
                if (!bomb.isAlive()) { bombIter.remove(); continue; }
                if (bomb.level() != sl) continue;
                // Detonation happens on the first even game tick at or after the stored time: a
                // bomb planted at game time 101 stores 141 and fires at 142.
                if (gt >= entry.getValue()) {
                    // DETONATE
                    sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, bomb.getX(), bomb.getY()+1, bomb.getZ(), 3, 0.5, 0.5, 0.5, 0);
                    sl.sendParticles(ParticleTypes.CRIT, bomb.getX(), bomb.getY()+1, bomb.getZ(), 80, 1,1,1, 0.5);
                    sl.playSound(null, bomb.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2f, 1.5f);
                    bomb.invulnerableTime = 0;
                    // The marked target takes 40 magic damage and others within 5 blocks of its
                    // box take 20, except the holder whose tick set off the blast.
                    bomb.hurt(bomb.damageSources().magic(), 40f);
                    // Bomb splash
                    sl.getEntitiesOfClass(LivingEntity.class, bomb.getBoundingBox().inflate(5),
                        e -> e != player && e != bomb && e.isAlive()).forEach(e -> {
                        e.invulnerableTime = 0;
                        e.hurt(e.damageSources().magic(), 20f);
                    });
                    // The entry is removed even if the target survived, so each bomb fires once.
                    bombIter.remove();
                }
            }
        }

        // --- Attribute Drain Aura — every 10 ticks ---
        if (gt % 10 == 0 && isSelected) {
            // Every 10 ticks while selected, each non-creative living entity within 15 blocks
            // loses 2 base max health, down to a floor of 1, with current health cut to match. A
            // mob at base 20 reaches 1 after 10 pulses, 100 ticks (5 seconds).
            sl.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(15.0),
                e -> e != player && e.isAlive() && !(e instanceof Player p && p.isCreative())).forEach(enemy -> {
                net.minecraft.world.entity.ai.attributes.AttributeInstance inst = enemy.getAttribute(Attributes.MAX_HEALTH);
                if (inst != null) {
                    double next = Math.max(1.0, inst.getBaseValue() - 2.0);
                    inst.setBaseValue(next);
                    if (enemy.getHealth() > next) enemy.setHealth((float) next);
                    sl.sendParticles(new DustParticleOptions(new Vector3f(0.6f, 0f, 1f), 0.9f),
                        enemy.getX(), enemy.getY() + 1, enemy.getZ(), 3, 0.3, 0.5, 0.3, 0.02);
                }
            });
        }

        // --- Anchored mobs — cancel their movement + re-apply gravity after ~30s ---
        if (gt % 2 == 0) {
            var anchIter = ANCHORED.entrySet().iterator();
            while (anchIter.hasNext()) {
                var e = anchIter.next();
                LivingEntity anchored = e.getKey();
                // An entry ends when its entity dies or more than 600 ticks (30 seconds) have
                // passed since pinning; gravity is restored before removal.
                if (!anchored.isAlive() || gt - e.getValue() > 600) {
                    anchored.setNoGravity(false);
                    anchIter.remove();
                } else {
                    // This loop has no level check, so a holder's tick in any level zeroes every
                    // anchored entity's motion.
                    anchored.setDeltaMovement(Vec3.ZERO);
                    sl.sendParticles(ParticleTypes.END_ROD, anchored.getX(), anchored.getY()+anchored.getBbHeight()/2f, anchored.getZ(),
                        2, 0.2, 0.3, 0.2, 0.01);
                }
            }
        }

        // --- Phantom Striker AI — seek & attack ---
        if (gt % 2 == 0) {
            var phantomIter = PHANTOMS.iterator();
            while (phantomIter.hasNext()) {
                ArmorStand ghost = phantomIter.next();
                var gd = ghost.getPersistentData();
                // Age grows by 2 per call, before the level check, so holders in any level age
                // every phantom. With one call per even tick a phantom passes 80 after 41 calls,
                // about 82 game ticks.
                int age = gd.getInt("PhantomAge") + 2;
                gd.putInt("PhantomAge", age);
                if (!ghost.isAlive() || age > 80) { ghost.discard(); phantomIter.remove(); continue; }
                // Only a holder in the phantom's own level moves it and lets it strike.
                if (ghost.level() != sl) continue;

                // Find nearest mob in 30 blocks, sparing the holder
                Optional<LivingEntity> nearest = sl.getEntitiesOfClass(LivingEntity.class,
                    ghost.getBoundingBox().inflate(30),
                    e -> e != player && e.isAlive() && !(e instanceof Player p && p.isCreative()) && !PHANTOMS.contains(e))
                    .stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(ghost)));

                // The target is the closest living entity within 30 blocks of the phantom,
                // excluding the holder running this tick, creative players and other phantoms.
                if (nearest.isPresent()) {
                    LivingEntity tgt = nearest.get();
                    // Each step aims at the middle of the target's height and has a fixed length
                    // of 0.9 blocks per call.
                    Vec3 dir = tgt.position().add(0, tgt.getBbHeight()/2, 0)
                        .subtract(ghost.position()).normalize().scale(0.9);
                    ghost.setDeltaMovement(dir);
                    ghost.move(MoverType.SELF, ghost.getDeltaMovement());
                    sl.sendParticles(ParticleTypes.ENCHANT, ghost.getX(), ghost.getY(), ghost.getZ(),
                        4, 0.1, 0.1, 0.1, 0.6);
                    sl.sendParticles(new DustParticleOptions(new Vector3f(0.3f,0.8f,1f), 0.6f),
                        ghost.getX(), ghost.getY(), ghost.getZ(), 2, 0.1, 0.1, 0.1, 0.01);
                    // Attack if close
                    if (ghost.distanceTo(tgt) < 1.2) {
                        sl.sendParticles(ParticleTypes.CRIT, ghost.getX(), ghost.getY()+1, ghost.getZ(),
                            60, 0.6,0.6,0.6, 0.4);
                        sl.sendParticles(ParticleTypes.SCULK_SOUL, ghost.getX(), ghost.getY()+1, ghost.getZ(),
                            20, 0.4,0.6,0.4, 0.15);
                        sl.playSound(null, ghost.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                            SoundSource.PLAYERS, 1f, 1.8f);
                        tgt.invulnerableTime = 0;
                        // A strike deals 25 magic damage once, then the phantom is discarded
                        // whether or not the target died; a kill credits the siphon to the holder
                        // whose tick drove the phantom, not to whoever spawned it.
                        tgt.hurt(tgt.damageSources().magic(), 25f);
                        if (!tgt.isAlive()) trySoulSiphon(sl, tgt, player);
                        ghost.discard();
                        phantomIter.remove();
                    }
                }
            }
        }

        // --- Chaos Lightning — random visual strikes nearby ---
        if (isSelected && gt % 15 == 0 && sl.random.nextInt(3) == 0) {
            // Every 15 ticks while selected, with chance 1 in 3, one visual-only bolt lands within
            // 8 blocks on each horizontal axis at the player's height.
            double lx = player.getX() + (sl.random.nextDouble() - 0.5) * 16;
            double lz = player.getZ() + (sl.random.nextDouble() - 0.5) * 16;
            net.minecraft.world.entity.LightningBolt chaos =
                EntityType.LIGHTNING_BOLT.create(sl);
            if (chaos != null) { chaos.moveTo(lx, player.getY(), lz); chaos.setVisualOnly(true); sl.addFreshEntity(chaos); }
        }

        // --- Passive Regeneration — health regen, full hunger ---
        if (isSelected) {
            // Heals 0.4 per tick while selected, about 8 health per second at 20 ticks a second.
            if (player.getHealth() < player.getMaxHealth()) player.heal(0.4f);
            // Keep food level full so hunger bar never drops
            if (player.getFoodData().getFoodLevel() < 20) player.getFoodData().setFoodLevel(20);

            // --- Glitch Ring — Orbital Debris System (every 2 ticks) ---
            if (isSelected && gt % 2 == 0) {
                // One debris particle per even tick appears 4.5 to 6.5 blocks above the player and
                // up to 3.5 blocks off on each axis; with a count of 0, the offset (0, -0.6, 0)
                // times speed 1.3 becomes its motion, so it falls.
                double rx = player.getX() + (sl.random.nextDouble()-0.5)*7;
                double ry = player.getY()+4.5 + sl.random.nextDouble()*2.0;
                double rz = player.getZ() + (sl.random.nextDouble()-0.5)*7;
                sl.sendParticles(ParticleTypes.ENCHANT, rx, ry, rz, 0, 0, -0.6, 0, 1.3);
            }
            // The angle advances 5 degrees per call and wraps at 360, so one holder completes an
            // orbit every 72 ticks.
            double angle = RING_ANGLES.compute(pid, (k,v) -> ((v==null?0:v) + 5.0) % 360).doubleValue();
            for (int i = 0; i < 8; i++) {
                double sat = Math.toRadians(angle + i * 45.0);
                // Each satellite's radius swings between 1.8 and 2.6 over 120 ticks, offset 60
                // degrees per satellite; at gt = 30, satellite 0 has sin(90) = 1 and radius 2.6.
                double r = 2.2 + Math.sin(Math.toRadians(gt * 3 + i * 60)) * 0.4;
                double sx = player.getX() + Math.cos(sat) * r;
                double sz = player.getZ() + Math.sin(sat) * r;
                // Height bobs 0.5 around 1.1 above the feet at twice the orbit rate; even
                // satellites draw crits, odd ones soul fire.
                double sy = player.getY() + 1.1 + Math.sin(Math.toRadians(angle * 2 + i * 45)) * 0.5;
                sl.sendParticles(i % 2 == 0 ? ParticleTypes.CRIT : ParticleTypes.SOUL_FIRE_FLAME,
                    sx, sy, sz, 1, 0, 0, 0, 0);
            }
            // Ring damage every second
            if (gt % 20 == 0) {
                // Once a second, every non-creative living entity within 3 blocks of the player's
                // box takes 3 magic damage, with the invulnerability countdown cleared first so
                // each tick lands.
                sl.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(3.0),
                    e -> e != player && e.isAlive() && !(e instanceof Player p && p.isCreative()))
                    .forEach(e -> {
                        e.invulnerableTime = 0;
                        e.hurt(e.damageSources().magic(), 3f);
                        sl.sendParticles(ParticleTypes.CRIT, e.getX(), e.getY()+1, e.getZ(), 5, 0.3,0.5,0.3,0.1);
                    });
            }
        }

        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    /**
     * Builds a fixed tooltip of stats, a quote and one line per ability, then appends the
     * superclass lines. The entries read no stack, flag or state, and their numbers are literals
     * that do not follow the attributes or constants.
     */
    @Override
    public void appendHoverText(ItemStack stack,
                                Item.TooltipContext context,
                                List<Component> tooltip,
                                TooltipFlag flag) {

        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§7When in Main Hand:"));
        tooltip.add(Component.literal("§3 11 Attack Damage  §3 1.6 Attack Speed"));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§8§o\"A fatal exception has occurred at 0x00000000\""));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.literal("§b⚔ Melee: §7Glitch Lottery (1-of-6 random chaotic effects)"));
        tooltip.add(Component.literal("§b⚔ Melee: §7Corruption Stack ×5 → Cascade Detonation"));
        tooltip.add(Component.literal("§b⚔ Kill:  §7Soul Siphon (absorb enemy Max HP)"));
        tooltip.add(Component.literal("§b✦ Left-Click Mob: §7Dimensional Anchor"));
        tooltip.add(Component.literal("§3▶ Right Click: §7Reality Overwrite (15-block entity scramble)"));
        tooltip.add(Component.literal("§3▶ Sneak + Right: §7Timeline Rewind (5–100 sec)"));
        tooltip.add(Component.literal("§d✦ Passive: §7Attribute Drain Aura (15 blocks)"));
        tooltip.add(Component.literal("§d✦ Passive: §7Phantom Strikers · Glitch Ring · Chaos Lightning"));
        tooltip.add(Component.literal("§d✦ Passive: §7Buffer Overflow (infinite HP/hunger regen)"));

        super.appendHoverText(stack, context, tooltip, flag);
    }
}
