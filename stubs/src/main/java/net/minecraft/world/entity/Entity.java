// Stand-in for Minecraft: Entity, the plain state of a thing in a level (position, velocity, flags, tags, data).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public int tickCount;
    public boolean noPhysics;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public float fallDistance;
    public int invulnerableTime;
    protected boolean onGround;
    /**
     * The seed is the id this entity is about to take, so the first entity gets 31; Minecraft
     * seeds each entity's random unpredictably.
     */
    protected final RandomSource random = RandomSource.create(NEXT_ID.get() * 31L);
    protected final SynchedEntityData entityData;
    private final CompoundTag persistentData = new CompoundTag();
    private final Set<String> tags = new HashSet<>();
    private Component customName;
    private boolean customNameVisible, noGravity, invisible, invulnerable, glowing, silent;
    private RemovalReason removalReason;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private int remainingFireTicks;
    private int ticksFrozen;
    private AABB bb;
    private Pose pose = Pose.STANDING;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        this.bb = makeBoundingBox();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** One tick of this entity: it moves by its velocity. */
    public void tick() {
        // Moves by velocity with no collision, gravity or drag; Minecraft's Entity.tick only runs
        // baseTick.
        if (!Double.isNaN(deltaMovement.x) && !Double.isNaN(deltaMovement.y) && !Double.isNaN(deltaMovement.z)) {
            setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
        }
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public double getEyeY() { return y + getEyeHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85f; }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public float getBbHeight() { return type.getHeight(); }
    public RandomSource getRandom() { return random; }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public net.minecraft.world.damagesource.DamageSources damageSources() { return level.damageSources(); }
    public void setPose(Pose pose) { this.pose = pose; }
    public Pose getPose() { return pose; }

    public void moveTo(Vec3 pos) { setPos(pos); }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    /** The stack drops as an item entity where this entity stands; an empty stack drops nothing. */
    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(net.minecraft.world.item.ItemStack stack) {
        if (stack.isEmpty()) return null;
        var item = new net.minecraft.world.entity.item.ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    /**
     * No collision, and the mover type is ignored, unlike Minecraft.
     */
    public void move(MoverType type, Vec3 by) {
        setPos(x + by.x, y + by.y, z + by.z);
    }

    protected AABB makeBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public void push(double dx, double dy, double dz) { setDeltaMovement(deltaMovement.add(dx, dy, dz)); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { this.yRot = r; }
    public void setXRot(float r) { this.xRot = r; }
    public void setYHeadRot(float r) { }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public Vec3 getViewVector(float partialTicks) {
        // partialTicks is ignored; Minecraft blends from xRotO and yRotO.
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public Vec3 getLookAngle() { return getViewVector(1.0f); }
    public boolean onGround() { return onGround; }
    public double distanceToSqr(Entity e) { return position().distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return position().distanceToSqr(v); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public CompoundTag getPersistentData() { return persistentData; }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }
    public void setCustomNameVisible(boolean v) { this.customNameVisible = v; }
    public boolean isCustomNameVisible() { return customNameVisible; }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getDisplayName() { return getName(); }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean v) { this.noGravity = v; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean v) { this.invisible = v; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean v) { this.invulnerable = v; }
    public void setGlowingTag(boolean v) { this.glowing = v; }
    public boolean isSilent() { return silent; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int t) { this.remainingFireTicks = t; }
    public void igniteForSeconds(float s) { this.remainingFireTicks = Math.max(remainingFireTicks, (int) (s * 20)); }
    public void setTicksFrozen(int t) { this.ticksFrozen = t; }
    /**
     * Always false; Minecraft reads the crouch flag.
     */
    public boolean isShiftKeyDown() { return false; }
    public boolean isCrouching() { return isShiftKeyDown(); }
    public boolean isSpectator() { return false; }
    /**
     * Both true for every entity here; Minecraft's Entity returns false for each.
     */
    public boolean isPickable() { return true; }
    public boolean isPushable() { return true; }
    public boolean canBeCollidedWith() { return false; }
    public boolean isAlive() { return !isRemoved(); }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /**
     * Plays even when the entity is silent, unlike Minecraft.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public net.minecraft.sounds.SoundSource getSoundSource() { return net.minecraft.sounds.SoundSource.NEUTRAL; }

    // --- removal ---
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            // Leaves its vehicle for any reason; Minecraft does so only for reasons that destroy
            // the entity, and also runs a level callback.
            stopRiding();
            for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
        }
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }

    /** Undoes a removal: the entity is live again, and back in its level if the level dropped it. */
    public void revive() {
        removalReason = null;
        level.addFreshEntity(this);
    }

    public Entity changeDimension(DimensionTransition transition) {
        // Always null and nothing moves; Minecraft moves the entity to the transition's level.
        return null;
    }

    // --- riding ---
    public boolean startRiding(Entity vehicle, boolean force) {
        // force is ignored and only self or null is refused; Minecraft also refuses riding loops
        // and vehicles that can't take it.
        if (vehicle == this || vehicle == null) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // --- players seeing it ---
    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    // --- saving ---
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Saves only these four values; Minecraft also writes position, motion, rotation, UUID,
        // tags and more.
        tag.putBoolean("NoGravity", noGravity);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putBoolean("Silent", silent);
        tag.putInt("Fire", remainingFireTicks);
        addAdditionalSaveData(tag);
        return tag;
    }

    public boolean save(CompoundTag tag) {
        // Always true here; Minecraft returns false for entities removed in a way that isn't
        // saved.
        tag.putString("id", type.toString());
        saveWithoutId(tag);
        return true;
    }

    public void load(CompoundTag tag) {
        noGravity = tag.getBoolean("NoGravity");
        invulnerable = tag.getBoolean("Invulnerable");
        silent = tag.getBoolean("Silent");
        remainingFireTicks = tag.getInt("Fire");
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + String.format("%.1f, %.1f, %.1f", x, y, z) + "]";
    }
}
