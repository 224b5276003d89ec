package com.example.examplemod.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.MinecartTNT;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * The ultimate test subject for the Absolute Nullifier.
 * Boasts 8192 Health, no collision, massive resistances, and pathological
 * survival instincts.
 */
@EventBusSubscriber(modid = "cheatmod", bus = EventBusSubscriber.Bus.GAME)
public class DoomAnomalyEntity extends Monster {

    // Global registry to track all active dummies loaded across the server
    private static final CopyOnWriteArrayList<DoomAnomalyEntity> ACTIVE_BOSSES = new CopyOnWriteArrayList<>();

    /**
     * The cast is needed because the chained setters return BossEvent. Players are added and
     * removed as they start and stop tracking the entity.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.literal("§4§lDOOM ANOMALY (TARGET DUMMY)"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.NOTCHED_20).setDarkenScreen(true).setCreateWorldFog(true);

    /**
     * Starts at the origin. Until the first level tick records a position, any reset to the last
     * valid position sends the entity to 0,0,0.
     */
    private Vec3 lastValidPosition = Vec3.ZERO;

    // When true, we are explicitly unloading the entity and we MUST NOT intercept
    // it. Volatile, as the watchdog thread reads it.
    private volatile boolean isLegitimatelyUnloading = false;
    /**
     * Set before the thread starts, so each instance launches at most one watchdog.
     */
    private boolean soulThreadStarted = false;

    // Watchdog tracker: the level's game time at this entity's last tick. Game time stands still
    // while the server is paused, so only this entity's own stall counts.
    private volatile long lastTickTime;

    // Fallback UUID and id, restored if the entity loses them
    private final UUID originalUUID = UUID.randomUUID();
    /**
     * The id is assigned in the super constructor, so the copy taken in the constructor captures
     * it.
     */
    private int originalId = -1;

    public DoomAnomalyEntity(EntityType<? extends Monster> type, Level level) {

        super(type, level);
        this.setCustomName(Component.literal("§k|||§4§l DOOM ANOMALY §k|||"));
        this.setCustomNameVisible(true);
        this.originalId = this.getId();
        // Every instance constructed on the server joins the list. The level tick only acts on those
        // whose level is the server level being ticked.
        if (!level.isClientSide) {
            ACTIVE_BOSSES.add(this);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        // Runs after every server level's tick. The copy-on-write list lets constructors add
        // entries during this loop without throwing.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            for (DoomAnomalyEntity boss : ACTIVE_BOSSES) {
                if (boss.level() == serverLevel) {
                    // revive() undoes the removal. NaN coordinates are reset first so the entity
                    // comes back at a real position.
                    if (boss.isRemoved() && !boss.isLegitimatelyUnloading) {
                        // Forcefully revive it if ANY plugin or mod calls remove() without legitimate
                        // unloading
                        if (Double.isNaN(boss.getX()) || Double.isNaN(boss.getY()) || Double.isNaN(boss.getZ())) {
                            boss.setPos(boss.lastValidPosition.x, boss.lastValidPosition.y, boss.lastValidPosition.z);
                        }
                        boss.revive();
                    } else if (!boss.isRemoved() && !Double.isNaN(boss.getX()) && !Double.isNaN(boss.getY())
                            && !Double.isNaN(boss.getZ())) {
                        // Cache the last safe location
                        boss.lastValidPosition = boss.position();
                    }
                }
            }
            // Drop bosses that were unloaded legitimately
            ACTIVE_BOSSES.removeIf(b -> b.isLegitimatelyUnloading);
        }
    }

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        // Block /kill commands targeting the boss or all entities
        String command = event.getParseResults().getReader().getString().toLowerCase();
        // This is a substring test on the lowercased command text, so "/kill @e[type=pig]" is
        // cancelled too.
        if (command.contains("kill") && (command.contains("@e") || command.contains("doom_anomaly"))) {
            // Matches on the raw command string rather than the parsed targets
            event.setCanceled(true);
        }
    }

    /**
     * The returned builder must be registered as this entity type's attributes, or the type has no
     * max health to read.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 8192.0)
                .add(Attributes.MOVEMENT_SPEED, 0.45)
                .add(Attributes.FOLLOW_RANGE, 256.0)
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0) // Cannot be pushed
                .add(Attributes.ARMOR, 100.0) // Absurd armor for UI display
                .add(Attributes.ARMOR_TOUGHNESS, 50.0); // Toughness for UI display
    }

    @Override
    protected void registerGoals() {
        // Float at priority 1 outranks strolling at 2, so it keeps swimming in water.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0));
    }

    @Override
    public void tick() {
        // super.tick runs first so the corrections below apply to the state after vanilla
        // movement.
        super.tick();
        // Feed the watchdog thread
        this.lastTickTime = this.level().getGameTime();

        // Restore the entity ID if it was invalidated
        if (this.getId() < 0 && this.originalId > 0) {
            // Only restores an id that was positive when the constructor ran.
            this.setId(this.originalId);
        }

        // Restore the UUID if it was lost
        if (this.getUUID() == null) {
            this.setUUID(this.originalUUID);
        }

        // Rebuild a collapsed bounding box
        if (this.getBoundingBox().getSize() < 0.1) {
            this.setBoundingBox(this.makeBoundingBox());
        }

        if (!soulThreadStarted && this.level() instanceof ServerLevel serverLevel) {
            soulThreadStarted = true;
            final UUID myId = this.getUUID();
            final MinecraftServer server = serverLevel.getServer();

            // Watchdog thread: respawns the anomaly if it is removed, its ticking stalls for more
            // than 30 game ticks (1.5 seconds) where its position ticks entities, or its state
            // becomes corrupted. It stops once the anomaly is legitimately unloaded.
            Thread soulThread = new Thread(() -> {
                try {
                    while (true) {
                        Thread.sleep(50); // Check roughly once per server tick
                        if (server == null || !server.isRunning() || this.isLegitimatelyUnloading) {
                            return;
                        }

                        boolean isTickFrozen = (this.level().getGameTime() - this.lastTickTime) > 30
                                && serverLevel.isPositionEntityTicking(this.blockPosition());
                        boolean isCorrupted = this.getUUID() == null || this.getId() < 0
                                || this.getBoundingBox().getSize() < 0.1;

                        if ((this.isRemoved() || this.isDeadOrDying()) && !this.isLegitimatelyUnloading) {
                            // Removed or dead without a legitimate unload: respawn
                        } else if (!isTickFrozen && !isCorrupted) {
                            continue; // Entity is alive, ticking perfectly smoothly, and hitbox is valid
                        }

                        // Respawn on the server thread in the same dimension
                        server.execute(() -> {
                            ServerLevel lvl = server.getLevel(this.level().dimension());
                            if (lvl != null) {

                                // Discard the old instance. The remove override ignores DISCARDED, so
                                // the flag and super.remove take it out for good.
                                this.isLegitimatelyUnloading = true;
                                if (!this.isRemoved()) {
                                    super.remove(Entity.RemovalReason.DISCARDED);
                                }

                                DoomAnomalyEntity clone = new DoomAnomalyEntity(com.example.examplemod.registry.ModEntities.DOOM_ANOMALY.get(), lvl);
                                clone.setPos(this.lastValidPosition.x, this.lastValidPosition.y,
                                        this.lastValidPosition.z);
                                clone.setHealth(clone.getMaxHealth());

                                lvl.addFreshEntity(clone);

                                // Announce the respawn to all players
                                server.getPlayerList()
                                        .broadcastSystemMessage(Component.literal("§4§lNULLIFICATION FAILED. THE ANOMALY ADAPTS."),
                                                false);
                            }
                        });
                        // Stops after scheduling one respawn. The clone starts its own watchdog on
                        // its first tick.
                        break; // The clone has taken over; stop this watchdog
                    }
                } catch (Exception e) {
                    // Interrupted or failed: stop the watchdog
                }
            });
            soulThread.setName("DoomAnomaly-Oversoul-Thread-" + myId.toString().substring(0, 5));
            // Daemon, so this thread never keeps the JVM running on shutdown.
            soulThread.setDaemon(true);
            soulThread.start();
        }

        // Reset to the last valid position if any coordinate is NaN or beyond the world border range
        if (Double.isNaN(getX()) || Math.abs(getX()) > 30000000.0 || Double.isNaN(getY())
                || Math.abs(getY()) > 30000000.0 || Double.isNaN(getZ()) || Math.abs(getZ()) > 30000000.0) {
            this.setPosRaw(lastValidPosition.x, lastValidPosition.y, lastValidPosition.z);
        }
        
        Vec3 delta = this.getDeltaMovement();
        // Any velocity component above 5 blocks per tick, or NaN, is zeroed. Infinite values pass
        // the setter override and are caught here.
        if (Math.abs(delta.x) > 5.0 || Math.abs(delta.y) > 5.0 || Math.abs(delta.z) > 5.0 || Double.isNaN(delta.x) || Double.isNaN(delta.y) || Double.isNaN(delta.z)) {
            this.setDeltaMovement(Vec3.ZERO);
        }

        // Zeroed every tick so the death animation and the red hurt flash never show.
        this.deathTime = 0;
        this.hurtTime = 0;

        // Ensure health stays at max (Doom Anomaly cannot die) safely
        if (this.getHealth() < this.getMaxHealth()) {
            // Goes through the setHealth override below, which also rejects zero and NaN.
            this.setHealth(this.getMaxHealth());
        }

        // Clear all effects
        this.removeAllEffects();

        // Only perform server-side fail-safe logic
        if (!this.level().isClientSide) {
            if (this.isDeadOrDying() || this.isRemoved()) {
                return;
            }
            // Infinite Fall Prevention & Void Protection
            if (this.getY() < this.level().getMinBuildHeight() - 30) {
                this.setPos(this.getX(), this.level().getMaxBuildHeight() + 20, this.getZ());
                this.setDeltaMovement(Vec3.ZERO);
                this.playSound(SoundEvents.ENDER_DRAGON_GROWL, 10.0f, 0.5f);
            }

            // Discard projectiles, TNT and falling blocks within 50 blocks
            List<Entity> threats = this.level().getEntities(this, this.getBoundingBox().inflate(50.0));
            for (Entity threat : threats) {
                if (threat instanceof Projectile || threat instanceof PrimedTnt
                        ||
                        threat instanceof MinecartTNT
                        ||
                        threat instanceof FallingBlockEntity) {
                    // Visual feedback for blocked threat
                    if (threat instanceof Projectile && this.level() instanceof ServerLevel sl) {
                        sl.sendParticles(ParticleTypes.SONIC_BOOM, threat.getX(), threat.getY(),
                                threat.getZ(), 1, 0, 0, 0, 0);
                    }
                    // Removes any matching entity regardless of who fired or placed it.
                    threat.remove(Entity.RemovalReason.DISCARDED);
                }
            }
        }
    }

    // --- NO INTERACTION OR COLLISION ---
    public boolean isPickable() {
        // Not pickable, so the crosshair and melee hits never target it.
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Cannot be damaged at all. If attempted, shift its coordinates
        // instantly!
        if (!this.level().isClientSide) {
            // X and Z move by up to ±32 blocks; Y moves by -8 to +7.
            double tpX = this.getX() + (this.random.nextDouble() - 0.5D) * 64.0D;
            double tpY = this.getY() + (this.random.nextInt(16) - 8);
            double tpZ = this.getZ() + (this.random.nextDouble() - 0.5D) * 64.0D;
            this.teleportTo(tpX, tpY, tpZ);
            this.playSound(SoundEvents.ENDERMAN_TELEPORT, 5.0f, 1.5f);

            if (this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, this.getX(), this.getY(), this.getZ(), 100, 2.0,
                        2.0, 2.0, 0.1);
            }
        }
        // Returning false means no damage, knockback or hurt sound is applied by the caller.
        return false; // Indicate damage failed
    }

    @Override
    public void setHealth(float health) {
        // Non-positive, NaN or infinite values become max health, so this setter never lets health
        // reach 0.
        if (health <= 0.0f || Float.isNaN(health) || Float.isInfinite(health)) {
            super.setHealth(this.getMaxHealth());
        } else {
            super.setHealth(health);
        }
    }

    @Override
    public void setDeltaMovement(Vec3 vec) {
        // A vector with any NaN component is dropped, and the previous motion is kept.
        if (!Double.isNaN(vec.x) && !Double.isNaN(vec.y) && !Double.isNaN(vec.z)) {
            super.setDeltaMovement(vec);
        }
    }

    @Override
    public void load(CompoundTag tag) {
        // Skip loading empty data or data with non-positive health
        if (!tag.isEmpty() && (!tag.contains("Health") || !(tag.getFloat("Health") <= 0.0f))) {
            super.load(tag);
        }
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Not affected by any status effect
        return false;
    }

    @Override
    public void kill() {
        // Disabled. Cannot be killed.
    }

    @Override
    public void die(DamageSource cause) {
        // Disabled. Cannot be killed.
    }

    /**
     * Returning null keeps the entity in its current dimension when it enters a portal.
     */
    @Override
    public Entity changeDimension(DimensionTransition tp) {
        // Disabled. Keep boss in its designated dimension.
        return null;
    }

    // --- STRICT PROTECTION FROM UNWANTED DELETION ---

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Ignore removal while coordinate data is corrupt
        if (Double.isNaN(this.getX()) || Double.isNaN(this.getY()) || Double.isNaN(this.getZ())) {
            // While any coordinate is NaN, every removal reason is ignored.
            return;
        }

        // Both kill and discard requests return before super.remove, so neither takes the entity
        // out of the level.
        if (reason == Entity.RemovalReason.KILLED
                || reason == Entity.RemovalReason.DISCARDED) {
            // Intercept kill and discard requests and clear the taint tag
            this.getTags().remove("AbsoluteNullificationTaint");
            this.getPersistentData().remove("AbsoluteNullificationTaint");
            return; // Survive removal!
        }

        if (reason == Entity.RemovalReason.UNLOADED_TO_CHUNK
                || reason == Entity.RemovalReason.UNLOADED_WITH_PLAYER) {

            // Block the unload while its position is still entity-ticking
            if (this.level() instanceof ServerLevel serverLevel) {
                // Refuses to unload while its chunk still ticks entities. Otherwise the unload is
                // flagged so the level tick drops it instead of reviving it.
                if (serverLevel.isPositionEntityTicking(this.blockPosition())) {
                    return;
                }
            }
            // Mark the unload as legitimate so the level tick doesn't revive it
            this.isLegitimatelyUnloading = true;
        }

        // Any other reason is removed normally, without the unload flag.
        super.remove(reason);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Does not attack. It is pacifist.
        return false;
    }

    // --- BOSS BAR TRACKING ---
    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(Component name) {
        super.setCustomName(name);
        // Field initializers run before the constructor body, so bossEvent exists when the
        // constructor's setCustomName reaches this line.
        this.bossEvent.setName(this.getDisplayName());
    }
}
