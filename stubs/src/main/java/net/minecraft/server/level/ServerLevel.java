// Stand-in for Minecraft: ServerLevel, a level of the server that ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    /**
     * A fixed spawn, where Minecraft reads the spawn from the level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    /**
     * Always true here; Minecraft answers by whether the chunk at pos is entity-ticking.
     */
    public boolean isPositionEntityTicking(BlockPos pos) { return true; }

    @SuppressWarnings("unchecked")
    @Override
    public List<ServerPlayer> players() { return (List<ServerPlayer>) (List<?>) super.players(); }

    public Iterable<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (!e.isRemoved()) out.add(e);
        return out;
    }

    /** The player leaves this level's entity list, to join another level. */
    void removePlayer(ServerPlayer player) { entities.remove(player); }

    /**
     * Only adds count to particleCount and returns it; Minecraft sends the particles to nearby
     * players and returns how many players got them.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleCount += count;
        return count;
    }

    /** One tick: every live entity ticks (dead living ones, but players, leave), then LevelTickEvent.Post. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) continue;
            e.tickCount++;
            e.tick();
            if (!e.isRemoved()) {
                BlockPos at = e.blockPosition();
                BlockState below = getBlockState(at.below());
                below.getBlock().stepOn(this, at.below(), below, e);
                BlockState inside = getBlockState(at);
                if (!e.isRemoved()) inside.getBlock().entityInside(inside, this, at, e);
            }
            if (e instanceof LivingEntity le && !(e instanceof Player) && le.isDeadOrDying() && !e.isRemoved()) {
                e.remove(Entity.RemovalReason.KILLED);
            }
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
