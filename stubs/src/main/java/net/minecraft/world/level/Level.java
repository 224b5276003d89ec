// Stand-in for Minecraft: Level, blocks in a map over a flat world, block entities, entities, time, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

/**
 * A level kept in in-memory maps instead of chunks, with the same build range of -64 to 320 in
 * every dimension. setBlock ignores its flags, makes no neighbour updates, always returns true and
 * creates block entities only for chests and spawners. clip counts any non-air block as a hit,
 * water included, whatever the ClipContext modes are, and reports the 0.1-step sample point rather
 * than the exact face. getHeight counts any non-air block, leaves included, whatever the heightmap
 * type. Sounds and particles are only recorded and never reach players. explode ignores block
 * resistance, so obsidian inside the radius is removed, uses its own damage falloff and posts only
 * the Detonate event, with no Start event before it.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("the_end"));

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    /** Set blocks in 16x16x16 sections (a tesseract sets millions), keyed by the section's packed position. */
    private final Map<Long, BlockState[]> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    /** What the level was asked to show and play, for the start and the tests to read. */
    public final List<String> sounds = new ArrayList<>();
    public int particleCount;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
    public RandomSource getRandom() { return random; }
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public abstract MinecraftServer getServer();

    // --- blocks ---
    /** The flat world under every block not set: bedrock at -64, stone, three dirt, grass at 63, air above. */
    public BlockState getBlockState(BlockPos pos) {
        BlockState[] section = blocks.get(sectionKey(pos));
        BlockState set = section == null ? null : section[sectionIndex(pos)];
        if (set != null) return set;
        int y = pos.getY();
        if (y < -64 || y > 63) return Blocks.AIR.defaultBlockState();
        if (y == -64) return Blocks.BEDROCK.defaultBlockState();
        if (y < 60) return Blocks.STONE.defaultBlockState();
        return y < 63 ? Blocks.DIRT.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        blocks.computeIfAbsent(sectionKey(pos), k -> new BlockState[4096])[sectionIndex(pos)] = state;
        blockEntities.remove(pos);
        if (state.is(Blocks.CHEST)) blockEntities.put(pos, new ChestBlockEntity(pos, state));
        else if (state.is(Blocks.SPAWNER)) blockEntities.put(pos, new SpawnerBlockEntity(pos, state));
        return true;
    }

    private static long sectionKey(BlockPos pos) { return new BlockPos(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4).asLong(); }
    private static int sectionIndex(BlockPos pos) { return (pos.getX() & 15) << 8 | (pos.getY() & 15) << 4 | (pos.getZ() & 15); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight(); y > getMinBuildHeight(); y--) {
            if (!getBlockState(new BlockPos(x, y - 1, z)).isAir()) return y;
        }
        return getMinBuildHeight();
    }

    /** Walks the ray in small steps and returns the first block that is not air, or a miss. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double len = to.subtract(from).length();
        Vec3 step = to.subtract(from).normalize().scale(0.1);
        Vec3 at = from;
        for (double d = 0; d <= len; d += 0.1, at = at.add(step)) {
            BlockPos pos = BlockPos.containing(at);
            if (!getBlockState(pos).isAir()) return new BlockHitResult(at, pos, HitResult.Type.BLOCK);
        }
        return new BlockHitResult(to, BlockPos.containing(to), HitResult.Type.MISS);
    }

    // --- entities ---
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entity.setLevel(this);
        entities.add(entity);
        if (entity instanceof ServerPlayer sp) {
            for (Entity e : entities) if (e != sp) e.startSeenByPlayer(sp);
        } else {
            for (Player p : players()) if (p instanceof ServerPlayer sp) entity.startSeenByPlayer(sp);
        }
        return true;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id && !e.isRemoved()) return e;
        return null;
    }

    // --- sounds, particles, explosions ---
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.getLocation().getPath());
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.getLocation().getPath());
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particleCount++;
    }

    /**
     * Blocks (not air or bedrock) within the radius are listed for ExplosionInteraction other than NONE, entities within
     * twice the radius are hurt; ExplosionEvent.Detonate sees both lists first.
     */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        Vec3 center = new Vec3(x, y, z);
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
                BlockState s = getBlockState(pos);
                if (!s.isAir() && !s.is(Blocks.BEDROCK) && Vec3.atCenterOf(pos).distanceTo(center) <= radius) explosion.getToBlow().add(pos);
            }
        }
        List<Entity> hit = getEntities(source, AABB.ofSize(center, radius * 4, radius * 4, radius * 4));
        if (!isClientSide) NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion));
        for (BlockPos pos : explosion.getToBlow()) setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        for (Entity e : hit) {
            double d = e.position().distanceTo(center) / (radius * 2);
            if (d <= 1.0) e.hurt(damageSources.explosion(source, source), (float) ((1 - d) * 7 * radius));
        }
        sounds.add("entity.generic.explode");
        return explosion;
    }
}
