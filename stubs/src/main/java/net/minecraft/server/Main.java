// Stand-in for the game's start: loads the mod, makes the server (overworld, nether, end) and one player, ticks at
// 20 ticks a second on its own thread, and runs typed lines from standard input as the player's actions and commands.
package net.minecraft.server;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import org.lwjgl.glfw.GLFW;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.ITooltip;

/**
 * Unlike Minecraft's dedicated server entry point, which reads launch options and server settings
 * and starts the server, this class holds one server and one player and runs typed lines against
 * them.
 */
public class Main {
    private static final Map<String, Integer> KEYS = Map.of("Z", GLFW.GLFW_KEY_Z, "X", GLFW.GLFW_KEY_X, "C", GLFW.GLFW_KEY_C,
            "V", GLFW.GLFW_KEY_V, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE);

    public final ModLoader loader;
    public final MinecraftServer server;
    public final ServerPlayer player;
    private int chatSeen;
    private int actionBarSeen;

    /** Loads the mod (once per process) and makes a new server with one player standing on the grass at 0 64 0. */
    public Main(long seed) {
        loader = ModLoader.load();
        server = new MinecraftServer(seed);
        player = new ServerPlayer(server, server.overworld(), "Player");
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().add(player);
        Minecraft.getInstance().player = player;
    }

    /** One game tick: the client tick (key polling), then the server tick. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        server.tickServer();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** Runs one typed line and returns what it printed: its result, what the player was told, and what changed. */
    public String run(String line) {
        Map<Integer, String> before = snapshot();
        List<String> out = new ArrayList<>();
        try {
            out.add(execute(line.trim()));
        } catch (RuntimeException e) {
            out.add("Error: " + e.getMessage());
        }
        for (; chatSeen < player.chat.size(); chatSeen++) out.add("[chat] " + player.chat.get(chatSeen));
        for (; actionBarSeen < player.actionBar.size(); actionBarSeen++) out.add("[action bar] " + player.actionBar.get(actionBarSeen));
        Map<Integer, String> after = snapshot();
        List<String> added = new ArrayList<>(), removed = new ArrayList<>();
        after.forEach((id, s) -> { if (!before.containsKey(id)) added.add(s); });
        before.forEach((id, s) -> { if (!after.containsKey(id)) removed.add(s); });
        if (!added.isEmpty()) out.add("[new] " + summary(added));
        if (!removed.isEmpty()) out.add("[gone] " + summary(removed));
        return String.join("\n", out);
    }

    private static String summary(List<String> list) {
        return list.size() <= 12 ? String.join(", ", list) : String.join(", ", list.subList(0, 12)) + " and " + (list.size() - 12) + " more";
    }

    private Map<Integer, String> snapshot() {
        Map<Integer, String> m = new HashMap<>();
        for (ServerLevel l : server.getAllLevels()) for (Entity e : l.getAllEntities()) m.put(e.getId(), describe(e));
        return m;
    }

    private static String describe(Entity e) {
        return e.getType() + "#" + e.getId();
    }

    private String execute(String line) {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "give": {
                Item item = item(a[1]);
                int slot = a.length > 2 ? Integer.parseInt(a[2]) : player.getInventory().selected;
                player.getInventory().setItem(slot, new ItemStack(item));
                return "Gave " + a[1] + " (slot " + slot + ")";
            }
            case "wear": {
                Item item = item(a[1]);
                EquipmentSlot slot = item instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.HEAD;
                player.setItemSlot(slot, new ItemStack(item));
                return "Wearing " + a[1] + " (" + slot + ")";
            }
            case "select":
                player.getInventory().selected = Integer.parseInt(a[1]);
                return "Selected slot " + a[1] + ": " + player.getMainHandItem();
            case "sneak":
                player.setShiftKeyDown(a[1].equals("on"));
                return "Sneaking: " + player.isShiftKeyDown();
            case "use":
                return "use: " + player.gameMode.useItem(InteractionHand.MAIN_HAND);
            case "useon":
                return "use on " + pos(a, 1).toShortString() + ": " + player.gameMode.useItemOn(InteractionHand.MAIN_HAND, pos(a, 1));
            case "eat": {
                var result = player.gameMode.useItem(InteractionHand.MAIN_HAND);
                while (player.isUsingItem()) tick();
                return "eat: " + result + "; food " + player.getFoodData().getFoodLevel();
            }
            case "attack": {
                Entity target = entity(a[1]);
                player.attack(target);
                return "Attacked " + describe(target) + state(target);
            }
            case "break":
                return "break " + pos(a, 1).toShortString() + ": " + (player.gameMode.destroyBlock(pos(a, 1)) ? "broken" : "refused");
            case "key": {
                Integer key = KEYS.get(a[1].toUpperCase());
                if (key == null) return "Unknown key " + a[1] + " (Z, X, C, V or BACKSPACE)";
                InputConstants.setKeyDown(key, true);
                tick();
                InputConstants.setKeyDown(key, false);
                tick();
                return "Pressed " + a[1].toUpperCase();
            }
            case "tp": {
                ServerLevel to = a.length > 4 ? server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(a[4]))) : player.serverLevel();
                if (to == null) throw new IllegalArgumentException("Unknown dimension: " + a[4]);
                player.teleportTo(to, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), player.getYRot(), player.getXRot());
                tick();
                return "Player at " + player.position() + state(player);
            }
            case "unload":
                server.unloadLevel(player.serverLevel());
                return "Unloaded " + player.level().dimension().location().getPath() + " (saved data written, LevelEvent.Unload posted)";
            case "tick":
                tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                return "Ticked " + (a.length > 1 ? a[1] : "1");
            case "entities": {
                List<String> list = new ArrayList<>();
                for (ServerLevel l : server.getAllLevels())
                    for (Entity e : l.getAllEntities()) list.add(describe(e) + " in " + l.dimension().location().getPath() + " at " + e.blockPosition().toShortString() + state(e));
                return list.isEmpty() ? "No entities" : String.join("\n", list);
            }
            case "block": {
                BlockPos p = pos(a, 1);
                return "Block at " + p.toShortString() + ": " + player.level().getBlockState(p);
            }
            case "tab": {
                List<String> list = new ArrayList<>();
                for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                    List<ItemStack> items = tab.getDisplayItems();
                    list.add("Tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ", " + items.size() + " entries:");
                    for (ItemStack s : items) list.add("  " + BuiltInRegistries.ITEM.getKey(s.getItem()) + " \"" + s.getHoverName().getString() + "\"");
                }
                return String.join("\n", list);
            }
            case "jei": {
                Item item = item(a[1]);
                List<String> pages = new ArrayList<>();
                loader.jeiInfo.forEach((k, v) -> { if (k instanceof ItemStack s && s.is(item)) v.forEach(c -> pages.add(c.getString())); });
                return pages.isEmpty() ? "No JEI info for " + a[1] : "JEI info for " + a[1] + ":\n" + String.join("\n", pages);
            }
            case "jade": {
                Entity target = entity(a[1]);
                List<String> lines = jade(target);
                return "Jade on " + describe(target) + (lines.isEmpty() ? ": (nothing)" : ":\n" + String.join("\n", lines));
            }
            default:
                if (line.startsWith("/")) return command(line);
                return "Unknown command: " + a[0];
        }
    }

    /** The lines every Jade provider bound to the entity's class adds to its tooltip. */
    public List<String> jade(Entity target) {
        List<String> lines = new ArrayList<>();
        ITooltip tooltip = c -> lines.add(c.getString());
        EntityAccessor accessor = () -> target;
        for (var e : loader.jadeEntityProviders) {
            if (e.getValue().isInstance(target)) e.getKey().appendTooltip(tooltip, accessor, null);
        }
        return lines;
    }

    /** A command: CommandEvent first; if nothing cancels it, /summon and /kill run. */
    public String command(String line) {
        if (NeoForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(new StringReader(line.substring(1)), new CommandSourceStack(player)))).isCanceled()) {
            return "Command cancelled: " + line;
        }
        String[] a = line.substring(1).split("\\s+");
        if (a[0].equals("summon") && a.length > 1) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1]));
            if (type == null || type == EntityType.PLAYER) return "Unknown entity: " + a[1];
            Entity e = type.create(player.level());
            if (a.length > 4) e.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            else e.setPos(player.getX(), player.getY(), player.getZ());
            List<ServerBossEvent> seen = bossBars();
            player.level().addFreshEntity(e);
            StringBuilder bars = new StringBuilder();
            for (ServerBossEvent bar : bossBars()) if (!seen.contains(bar)) bars.append(" [boss bar] ").append(bar.getName().getString());
            return "Summoned new " + describe(e) + state(e) + bars;
        }
        if (a[0].equals("kill") && a.length > 1) {
            List<Entity> targets = new ArrayList<>();
            for (ServerLevel l : server.getAllLevels()) for (Entity e : l.getAllEntities()) {
                boolean all = a[1].equals("@e");
                boolean ofType = a[1].startsWith("@e[type=") && String.valueOf(e.getType()).equals(ResourceLocation.parse(a[1].substring(8, a[1].length() - 1)).toString());
                if (all || ofType || a[1].equals(String.valueOf(e.getId()))) targets.add(e);
            }
            targets.forEach(Entity::kill);
            return "Killed " + targets.size() + " entities";
        }
        return "Unknown command: " + line;
    }

    /** The boss bars the player sees. */
    private List<ServerBossEvent> bossBars() {
        List<ServerBossEvent> out = new ArrayList<>();
        for (ServerBossEvent bar : ServerBossEvent.ALL) if (bar.getPlayers().contains(player)) out.add(bar);
        return out;
    }

    private static String state(Entity e) {
        String s = e.isRemoved() ? " (removed)" : "";
        if (e instanceof LivingEntity l) s += " health " + l.getHealth() + "/" + l.getMaxHealth();
        return s;
    }

    private Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null || item == Items.AIR) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    private Entity entity(String id) {
        for (ServerLevel l : server.getAllLevels()) {
            Entity e = l.getEntity(Integer.parseInt(id));
            if (e != null) return e;
        }
        throw new IllegalArgumentException("No entity with id " + id);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /**
     * Minecraft's main starts a dedicated server from launch options; here the first argument, if
     * given, is the seed, and a thread loops about every 50 ms, running either one queued typed
     * line or one tick in that pass.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(args.length > 0 ? Long.parseLong(args[0]) : 0L);
        ConcurrentLinkedQueue<Runnable> lines = new ConcurrentLinkedQueue<>();
        game.server.setRunning(true);
        Thread ticker = new Thread(() -> {
            while (game.server.isRunning()) {
                long start = System.currentTimeMillis();
                Runnable task = lines.poll();
                if (task != null) task.run();
                else game.tick();
                try {
                    Thread.sleep(Math.max(1, 50 - (System.currentTimeMillis() - start)));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Server thread");
        ticker.setDaemon(true);
        ticker.start();
        System.out.println("Loaded " + game.loader.mods.keySet() + "; player #" + game.player.getId() + " at " + game.player.blockPosition().toShortString() + ". Type commands, 'quit' to stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            CompletableFuture<String> result = new CompletableFuture<>();
            String l = line;
            lines.add(() -> result.complete(game.run(l)));
            System.out.println("> " + line + "\n" + result.get());
        }
        game.server.setRunning(false);
        ticker.join();
        game.server.stopServer();
        System.exit(0);
    }
}
