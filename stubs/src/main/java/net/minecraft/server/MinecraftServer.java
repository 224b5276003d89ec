// Stand-in for Minecraft: MinecraftServer, its levels (overworld, nether, end), players, tick and task queue.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running;
    private int tickCount;

    public MinecraftServer(long seed) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, seed));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, seed + 1));
        levels.put(Level.END, new ServerLevel(this, Level.END, seed + 2));
        ServerLifecycleHooks.setCurrentServer(this);
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }

    /** True while the server's own tick thread runs (the start); a test that ticks by hand leaves it false. */
    public boolean isRunning() { return running; }
    public void setRunning(boolean running) { this.running = running; }

    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: levels, then each player's inventory and PlayerTickEvent, ServerTickEvent, then queued tasks. */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        for (ServerPlayer p : playerList.getPlayers()) {
            p.getCooldowns().tick();
            var inv = p.getInventory();
            for (int slot = 0; slot < inv.items.size(); slot++) {
                var stack = inv.items.get(slot);
                if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, p.level(), p, slot, slot == inv.selected);
            }
            for (var part : List.of(inv.armor, inv.offhand)) {
                for (int slot = 0; slot < part.size(); slot++) {
                    var stack = part.get(slot);
                    if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, p.level(), p, slot, false);
                }
            }
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** The server stops: ServerStoppingEvent, before the world would be saved. */
    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
    }

    /** A level unloads: its saved data is written, then LevelEvent.Unload. */
    public void unloadLevel(ServerLevel level) {
        level.getDataStorage().save();
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }
}
