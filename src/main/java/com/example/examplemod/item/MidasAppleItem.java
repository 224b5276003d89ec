package com.example.examplemod.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "cheatmod", bus = EventBusSubscriber.Bus.GAME)
public class MidasAppleItem extends Item {

    // ── Revert machinery ────────────────────────────────────────────────────
    private static final List<RevertTask> REVERT_QUEUE  = new ArrayList<>();
    private static int  revertTimer = 0;

    // ── Footstep gold queue: pos → (originalState, revertTick) ──────────────
    private static final ConcurrentLinkedQueue<FootstepTask> FOOTSTEP_QUEUE = new ConcurrentLinkedQueue<>();

    // ── Curse depth per player UUID ──────────────────────────────────────────
    private static final Map<UUID, Integer> CURSE_DEPTH = new HashMap<>();

    // ── Start tick of the current Midas episode per UUID ────────────────────
    private static final Map<UUID, Long> MIDAS_START_TIME = new HashMap<>();

    // ── Which players are currently in golden state ──────────────────────────
    // UUID → last seen game-tick
    private static final Map<UUID, Long> GOLDEN_PLAYERS = new HashMap<>();

    // ── Global tick counter (incremented in onServerTick) ───────────────────
    private static long globalTick = 0;

    public MidasAppleItem(Item.Properties properties) {
        // Nutrition 20 fills the whole hunger bar. alwaysEdible lets the apple be eaten even when
        // the player is full, so the curse can be stacked.
        super(properties.food(new FoodProperties.Builder()
                .nutrition(20) // Full hunger restore
                .saturationModifier(20.0f)
                .alwaysEdible() // Can be eaten anytime
                .build()));
    }

    // ── finishUsingItem: the curse hits ─────────────────────────────────────
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entityLiving) {
        // Everything below runs only on the server. The super call at the end still runs on both
        // sides.
        if (!level.isClientSide() && entityLiving instanceof Player player) {
            UUID pid = player.getUUID();

            // Escalate curse depth (1 = touched, 2 = deeper, 3 = consumed, 4+ = fully golden)
            int curseLevel = CURSE_DEPTH.merge(pid, 1, Integer::sum);
            // The depth is also written to persistent data, because the static tick, drop and
            // death handlers read it from the player rather than from CURSE_DEPTH.
            player.getPersistentData().putInt("MidasCurseLevel", curseLevel);
            // Each bite adds 3 blocks of radius: depth 1 gives 10, depth 2 gives 13, depth 3 gives
            // 16, and depth 6 or more is capped at 25.
            int radius = Math.min(25, 10 + (curseLevel - 1) * 3); // up to radius 25

            // ── Stat transformations ─────────────────────────────────────────
            player.addEffect(new MobEffectInstance(MobEffects.GLOWING,       200, 0));
            player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION,    200, 19));
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 255));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 3));
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION,     200, 0));
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION,  200, 0));

            // ── Midas Helmet: gold block on head ─────────────────────────────
            // Only placed if the head slot is empty.
            if (player.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.HEAD).isEmpty()) {
                player.setItemSlot(net.minecraft.world.entity.EquipmentSlot.HEAD,
                    new ItemStack(Items.GOLD_BLOCK));
            }

            // ── Midas Boots: extreme speed ───────────────────────────────────
            // Speed scales with curse depth: level 1 = speed 1, level 3+ = speed 3
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200,
                Math.min(2, curseLevel - 1), false, false));
            // Health is filled before HEALTH_BOOST is applied, so the extra hearts from the boost
            // start empty.
            player.setHealth(player.getMaxHealth());
            player.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST,  200,
                Math.min(4, curseLevel - 1)));
            // ── Depth 3+: fire resistance and luck ───────────────────────────
            if (curseLevel >= 3) {
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0));
                player.addEffect(new MobEffectInstance(MobEffects.LUCK, 200, curseLevel - 1));
            }

            // ── Convert every tool and armor piece in inventory to its gold variant ─
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack invStack = player.getInventory().getItem(i);
                if (invStack.isEmpty()) continue;

                String name = BuiltInRegistries.ITEM.getKey(invStack.getItem()).getPath();
                if ((name.contains("sword") || name.contains("pickaxe") || name.contains("axe") || name.contains("shovel") || name.contains("hoe") ||
                    name.contains("helmet") || name.contains("chestplate") || name.contains("leggings") || name.contains("boots"))) {
                    
                    if (!name.contains("golden") && !name.contains("gold")) {
                        String[] parts = name.split("_");
                        // The golden item is named after the last underscore segment:
                        // "iron_pickaxe" becomes "golden_pickaxe". Names with no vanilla golden
                        // match resolve to air and the slot is left as it was.
                        String newName = "golden_" + parts[parts.length - 1];
                        Item goldenItem = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("minecraft", newName));
                        if (goldenItem != null && goldenItem != Items.AIR) {
                            ItemStack newGoldStack = new ItemStack(goldenItem, invStack.getCount());
                            // The old stack's own components, such as enchantments, are carried
                            // over to the gold item, which keeps its own defaults.
                            newGoldStack.applyComponents(invStack.getComponentsPatch());
                            player.getInventory().setItem(i, newGoldStack);
                        }
                    }
                }
            }

            // ── Convert iron resources in inventory to gold ─────────────────
            if (curseLevel >= 2) {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack invStack = player.getInventory().getItem(i);
                    if (invStack.isEmpty()) continue;

                    String path = BuiltInRegistries.ITEM.getKey(invStack.getItem()).getPath();
                    if (path.equals("iron_ingot")) {
                        player.getInventory().setItem(i, new ItemStack(Items.GOLD_INGOT, invStack.getCount()));
                    } else if (path.equals("iron_nugget")) {
                        player.getInventory().setItem(i, new ItemStack(Items.GOLD_NUGGET, invStack.getCount()));
                    } else if (path.equals("iron_block")) {
                        player.getInventory().setItem(i, new ItemStack(Items.GOLD_BLOCK, invStack.getCount()));
                    } else if (path.equals("diamond") && curseLevel >= 3) {
                        // At depth 3+, each diamond becomes four gold ingots
                        int count = invStack.getCount();
                        // Each diamond becomes four ingots: 10 diamonds give 40 gold ingots. They
                        // go back in full stacks, and what does not fit drops at the player.
                        player.getInventory().setItem(i, ItemStack.EMPTY);
                        player.getInventory().placeItemBackInInventory(new ItemStack(Items.GOLD_INGOT, count * 4));
                    }
                }
            }

            // ── World transformation ─────────────────────────────────────────
            BlockPos center = player.blockPosition();

            for (int x = -radius; x <= radius; x++)
                for (int y = -radius; y <= radius; y++)
                    for (int z = -radius; z <= radius; z++) {
                        // This keeps a sphere out of the scanned cube. At radius 25 the loops test
                        // 51³ = 132,651 positions in a single tick.
                        if (x * x + y * y + z * z <= radius * radius) {
                            BlockPos pos = center.offset(x, y, z);
                            BlockState state = level.getBlockState(pos);
                            // Gold blocks are skipped so a bite during an earlier episode never
                            // records gold as the state to restore. Bedrock, air and blocks with a
                            // block entity (chests, furnaces, signs), whose contents the restore
                            // could not put back, are never recorded at all.
                            if (!state.isAir() && !state.is(Blocks.BEDROCK) && !state.is(Blocks.GOLD_BLOCK) && !state.hasBlockEntity()) {
                                REVERT_QUEUE.add(new RevertTask(level.dimension(), pos, state));
                                // Flag 3 notifies neighbours and sends the change to clients.
                                level.setBlock(pos, Blocks.GOLD_BLOCK.defaultBlockState(), 3);
                            }
                        }
                    }

            // Every bite resets the countdown to 200 ticks. Blocks from earlier bites that have
            // not yet been restored revert together with the new ones.
            revertTimer = 200;
            level.playSound(null, center, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1f, 1.5f);
            player.sendSystemMessage(Component.literal("§6You have been cursed by Midas."));

            // ── Area Curse ──────────────────────────────────────────────────
            // Radius scales with the player's curse depth
            AABB wrathArea = player.getBoundingBox().inflate(radius * 0.75);
            List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, wrathArea,
                e -> e != player && e.isAlive() && !(e instanceof Player));

            int caged = 0;
            for (LivingEntity mob : nearby) {
                BlockPos mobPos = mob.blockPosition();
                // MIDAS WRATH: Bury in gold cage 3 blocks tall
                for (int cy = 0; cy <= 2; cy++) {
                    BlockPos cage = mobPos.above(cy);
                    BlockState bs = level.getBlockState(cage);
                    // A negative destroy speed means the block cannot be broken, so unbreakable
                    // blocks, anything of hardness 5 or more and blocks with a block entity stay
                    // in place.
                    if (bs.isAir() || (!bs.hasBlockEntity() && bs.getDestroySpeed(level, cage) >= 0 && bs.getDestroySpeed(level, cage) < 5f)) {
                        REVERT_QUEUE.add(new RevertTask(level.dimension(), cage, bs));
                        level.setBlock(cage, Blocks.GOLD_BLOCK.defaultBlockState(), 3);
                    }
                }
                // Slow the caged mob
                mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 10, false, false));
                mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 5, false, false));
                mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0, false, false));
                // Current health, not maximum health, is halved, so repeated bites keep halving
                // it.
                mob.setHealth(mob.getHealth() * 0.5f); // Halve their health inside the gold!
                caged++;
            }
            if (caged > 0) {
                player.sendSystemMessage(Component.literal("§6[MIDAS WRATH] §e" + caged + " mobs caged in gold."));
            }

            // ── Track golden player & announce to server ────────────────────
            if (level instanceof ServerLevel sl) {
                GOLDEN_PLAYERS.put(pid, sl.getGameTime());
                MIDAS_START_TIME.put(pid, sl.getGameTime());

                // Depths 4 and above all share the final message.
                String proclamation = switch (curseLevel) {
                    case 1 -> "§e§l✦ " + player.getName().getString() + " §6has touched the Midas Apple. §e+1 Curse";
                    case 2 -> "§6§l✦✦ " + player.getName().getString() + " §efeeds the golden hunger again. §6The curse deepens.";
                    case 3 -> "§c§l✦✦✦ " + player.getName().getString() + " §6is consumed by gold. §cAll that glitters...";
                    default -> "§4§l☠ " + player.getName().getString() + " §chas gone fully golden. §4The world weeps in gold.";
                };

                for (ServerPlayer sp : sl.getServer().getPlayerList().getPlayers()) {
                    sp.sendSystemMessage(Component.literal(proclamation));
                }

                // Massive sound to everyone nearby
                sl.playSound(null, center, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 2.0f, 0.8f);
                sl.playSound(null, center, SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.5f, 1.2f);

                // Ominous warning if getting deep
                if (curseLevel >= 3) {
                    sl.playSound(null, center, SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 0.6f, 2.0f);
                }
            }
        }
        // This lets the base food item apply nutrition and consume the stack.
        return super.finishUsingItem(stack, level, entityLiving);
    }

    @Override
    public Component getName(ItemStack stack) {
        // A literal name with formatting codes replaces the translated item name.
        return Component.literal("§e§lThe Midas Apple");
    }



    // ── inventoryTick: gold aura while holding ──────────────────────────────
    @Override
    public void inventoryTick(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide() && isSelected && entity instanceof Player player) {
            if (level instanceof ServerLevel sl) {
                long gt = sl.getGameTime();
                // Orbiting gold dust ring around player while holding the apple
                double angle = (gt * 8.0) % 360.0;
                double r = 1.1;
                DustParticleOptions gold = new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 1.4f);
                for (int i = 0; i < 8; i++) {
                    double a = Math.toRadians(angle + i * 45.0);
                    double px = player.getX() + Math.cos(a) * r;
                    double pz = player.getZ() + Math.sin(a) * r;
                    // The height bobs by ±0.2 at twice the orbit rate.
                    double py = player.getY() + 2.3 + Math.sin(Math.toRadians(angle * 2 + i * 45)) * 0.2;
                    sl.sendParticles(gold, px, py, pz, 1, 0, 0, 0, 0);
                }
                // Honey drip above the player every third tick
                if (gt % 3 == 0) {
                    double rx = player.getX() + (sl.random.nextDouble() - 0.5) * 3;
                    double ry = player.getY() + 3.5 + sl.random.nextDouble();
                    double rz = player.getZ() + (sl.random.nextDouble() - 0.5) * 3;
                    // With a count of 0, the offsets act as a velocity direction scaled by 0.8, so
                    // one drop falls straight down.
                    sl.sendParticles(ParticleTypes.FALLING_HONEY, rx, ry, rz, 0, 0, -0.3, 0, 0.8);
                }
            }
        }

        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    // ── Server tick: Radioactive Footstep Curse + Midas Breath ─────────────
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // This counter starts when the class loads and is separate from level game time. Footstep
        // revertAt values are measured against it.
        globalTick++;
        MinecraftServer server = net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // ── Revert delayed blocks ────────────────────────────────────────────
        if (revertTimer > 0) {
            revertTimer--;
            if (revertTimer == 0 && !REVERT_QUEUE.isEmpty()) {
                // Moving the batch into PENDING_REVERT leaves REVERT_QUEUE empty, so blocks queued
                // from here on wait for the next countdown instead of joining a restore that is
                // already under way.
                List<RevertTask> snapshot = new ArrayList<>(REVERT_QUEUE);
                REVERT_QUEUE.clear();
                PENDING_REVERT.addAll(snapshot);
            }
        }
        if (!PENDING_REVERT.isEmpty()) {
            Iterator<RevertTask> iter = PENDING_REVERT.iterator();
            int processed = 0;
            while (iter.hasNext() && processed < 500) {
                RevertTask task = iter.next();
                ServerLevel lvl = server.getLevel(task.dimension);
                // A block is put back only if it is still gold, so anything players placed or
                // broke there in the meantime is kept.
                if (lvl != null && lvl.getBlockState(task.pos).is(Blocks.GOLD_BLOCK)) {
                    lvl.setBlock(task.pos, task.originalState, 3);
                }
                // Each task is dropped after one try, even when its dimension is not loaded or the
                // block is no longer gold, so it is never retried.
                iter.remove();
                processed++;
            }
            // This runs on the tick the last batch of up to 500 drains. At 500 per tick, a
            // radius-25 sphere of over 60,000 blocks takes more than 120 ticks.
            if (PENDING_REVERT.isEmpty()) {
                triggerMidasFanfare(server);
            }
        }

        // ── Radioactive Gold Footsteps (runs every 5 ticks) ─────────────────
        if (globalTick % 5 == 0) {
            for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
                // Any Glowing effect marks a player as golden here, whatever its source. The same
                // test is used by the breath, fanfare, drops and death handlers.
                if (!sp.hasEffect(MobEffects.GLOWING)) {
                    GOLDEN_PLAYERS.remove(sp.getUUID());
                    continue;
                }
                // This records the tick counter here, whereas finishUsingItem records level game
                // time for the same map.
                GOLDEN_PLAYERS.put(sp.getUUID(), globalTick);
                ServerLevel spLevel = sp.serverLevel();

                BlockPos feet = sp.blockPosition().below();
                // Convert a 3×3 patch of ground under the player to gold
                for (int fx = -1; fx <= 1; fx++) {
                    for (int fz = -1; fz <= 1; fz++) {
                        BlockPos fp = feet.offset(fx, 0, fz);
                        BlockState fs = spLevel.getBlockState(fp);
                        // Only full, opaque blocks are converted, so slabs, plants and fluids
                        // under the player are left alone, and so are blocks with a block entity.
                        if (!fs.isAir() && !fs.is(Blocks.BEDROCK) && !fs.is(Blocks.GOLD_BLOCK)
                                && fs.isSolidRender(spLevel, fp) && !fs.hasBlockEntity()) {
                            // Radioactive: revert after 40 ticks (2 seconds)
                            FOOTSTEP_QUEUE.add(new FootstepTask(spLevel.dimension(), fp, fs, globalTick + 40));
                            // Flag 2 sends the change to clients without neighbour updates, so
                            // brief footstep blocks do not trigger redstone or physics around
                            // them.
                            spLevel.setBlock(fp, Blocks.GOLD_BLOCK.defaultBlockState(), 2);
                        }
                    }
                }
                // Particle trail
                spLevel.sendParticles(
                    new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 1.2f),
                    sp.getX(), sp.getY() + 0.05, sp.getZ(), 5, 0.4, 0, 0.4, 0.02);
            }
        }

        // ── Tick-expire footstep gold blocks ────────────────────────────────
        Iterator<FootstepTask> footIter = FOOTSTEP_QUEUE.iterator();
        while (footIter.hasNext()) {
            FootstepTask ft = footIter.next();
            // Expired footstep blocks are checked every tick, although new ones are laid only
            // every 5 ticks.
            if (globalTick >= ft.revertAt) {
                ServerLevel fl = server.getLevel(ft.dimension);
                if (fl != null && fl.getBlockState(ft.pos).is(Blocks.GOLD_BLOCK)) {
                    fl.setBlock(ft.pos, ft.originalState, 2);
                }
                footIter.remove();
            }
        }

        // ── Midas Breath: golden ring + mob damage at depth 3+ (every 40 ticks) ─
        if (globalTick % 40 == 0) {
            for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
                if (!sp.hasEffect(MobEffects.GLOWING)) continue;
                ServerLevel spLevel = sp.serverLevel();
                // A missing key reads as 0, which gives a breath radius of 3 and no damage.
                int curseLevel = sp.getPersistentData().getInt("MidasCurseLevel");

                // Ring of gold dust around the player, wider with curse depth
                for (int deg = 0; deg < 360; deg += 20) {
                    double rad = Math.toRadians(deg);
                    // The ring radius is 3 plus the depth, with 18 points spaced 20 degrees apart.
                    double breathR = 3.0 + curseLevel;
                    spLevel.sendParticles(
                        new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 2.0f),
                        sp.getX() + Math.cos(rad) * breathR, sp.getY() + 1.0, sp.getZ() + Math.sin(rad) * breathR,
                        1, 0, 0.3, 0, 0.05);
                }
                // Honey and gold dust around the player
                spLevel.sendParticles(ParticleTypes.FALLING_HONEY,
                    sp.getX(), sp.getY() + 1.0, sp.getZ(), 20, 0.5, 0, 0.5, 0.15);
                spLevel.sendParticles(
                    new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 1.6f),
                    sp.getX(), sp.getY() + 1.5, sp.getZ(), 15, 0.4, 0.8, 0.4, 0.05);

                // At depth 3+, damage all nearby non-player mobs
                if (curseLevel >= 3) {
                    // At depth 3, mobs within 6 blocks take 6 magic damage every 40 ticks. Each
                    // further depth adds 1 block and 2 damage.
                    AABB breathBox = sp.getBoundingBox().inflate(3.0 + curseLevel);
                    spLevel.getEntitiesOfClass(LivingEntity.class, breathBox,
                        e -> e != sp && e.isAlive() && !(e instanceof Player))
                        .forEach(mob -> mob.hurt(mob.damageSources().magic(), 2.0f * curseLevel));
                }

                // Ambient breath sound
                spLevel.playSound(null, sp.blockPosition(), SoundEvents.BEACON_AMBIENT,
                    SoundSource.PLAYERS, 0.5f, 1.8f);
            }
        }
    }

    // Blocks waiting to be restored, processed up to 500 per tick.
    // The fanfare fires once this list has been emptied.
    private static final List<RevertTask> PENDING_REVERT = new ArrayList<>();

    /**
     * Every glowing player gets the fanfare, not only the player who ate. Their golden tracking is
     * cleared here.
     */
    private static void triggerMidasFanfare(MinecraftServer server) {
        // Grand expanding golden ring — visible to ALL nearby players
        DustParticleOptions gold = new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 2.5f);
        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            if (!sp.hasEffect(MobEffects.GLOWING)) continue;
            ServerLevel sl = sp.serverLevel();
            // Five concentric rings of increasing radius
            for (int ring = 1; ring <= 5; ring++) {
                // Rings are drawn at 4, 8, 12, 16 and 20 blocks, with 36 points each.
                double ringR = ring * 4.0;
                for (int deg = 0; deg < 360; deg += 10) {
                    double rad = Math.toRadians(deg);
                    sl.sendParticles(gold,
                        sp.getX() + Math.cos(rad) * ringR,
                        sp.getY() + 1.0,
                        sp.getZ() + Math.sin(rad) * ringR,
                        2, 0, 0.5, 0, 0.05);
                }
            }
            // Golden rain from the sky
            for (int i = 0; i < 80; i++) {
                double ox = sp.getX() + (sl.random.nextDouble() - 0.5) * 20;
                double oy = sp.getY() + 8.0 + sl.random.nextDouble() * 5;
                double oz = sp.getZ() + (sl.random.nextDouble() - 0.5) * 20;
                sl.sendParticles(gold, ox, oy, oz, 1, 0, 0, 0, 0);
            }
            sl.playSound(null, sp.blockPosition(), SoundEvents.TOTEM_USE,
                SoundSource.PLAYERS, 2.0f, 1.5f);
            sl.playSound(null, sp.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                SoundSource.PLAYERS, 1.0f, 0.5f);
            sp.sendSystemMessage(Component.literal(
                "§6§l✦ The Midas curse has lifted... for now. ✦"));
            GOLDEN_PLAYERS.remove(sp.getUUID());
            MIDAS_START_TIME.remove(sp.getUUID());
        }
    }

    // ── Server stopping: the queued gold reverts before the world is saved ──
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // The queues live only in memory, so every block still waiting is put back now.
        PENDING_REVERT.addAll(REVERT_QUEUE);
        REVERT_QUEUE.clear();
        revertTimer = 0;
        for (RevertTask task : PENDING_REVERT) {
            ServerLevel lvl = event.getServer().getLevel(task.dimension);
            if (lvl != null && lvl.getBlockState(task.pos).is(Blocks.GOLD_BLOCK)) {
                lvl.setBlock(task.pos, task.originalState, 3);
            }
        }
        PENDING_REVERT.clear();
        for (FootstepTask ft : FOOTSTEP_QUEUE) {
            ServerLevel fl = event.getServer().getLevel(ft.dimension);
            if (fl != null && fl.getBlockState(ft.pos).is(Blocks.GOLD_BLOCK)) {
                fl.setBlock(ft.pos, ft.originalState, 2);
            }
        }
        FOOTSTEP_QUEUE.clear();
    }

    // ── LivingDropsEvent: farming passive — gold ingots on kill ─────────────
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getSource().getEntity() instanceof Player killer)) return;
        if (!killer.hasEffect(MobEffects.GLOWING)) return; // passive only while golden
        if (!(killer.level() instanceof ServerLevel sl)) return;

        int curseLevel = killer.getPersistentData().getInt("MidasCurseLevel");
        // Drop 1–5 gold ingots based on depth
        int dropCount = sl.random.nextIntBetweenInclusive(1, Math.min(5, 1 + curseLevel));

        LivingEntity dead = event.getEntity();
        ItemEntity goldDrop = new ItemEntity(sl,
            dead.getX(), dead.getY() + 0.5, dead.getZ(),
            new ItemStack(Items.GOLD_INGOT, dropCount));
        // The ingots cannot be picked up for 10 ticks.
        goldDrop.setPickUpDelay(10);
        sl.addFreshEntity(goldDrop);

        // Gold sparkle at death site
        sl.sendParticles(new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 1.5f),
            dead.getX(), dead.getY() + 1, dead.getZ(), 20, 0.5, 0.5, 0.5, 0.05);
    }

    // ── Death Curse: Golden Plinth ───────────────────────────────────────────
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.hasEffect(MobEffects.GLOWING)) return; // only for golden players
        if (!(player.level() instanceof ServerLevel sl)) return;

        BlockPos deathPos = player.blockPosition();
        // Drop a Gold Block where they fell
        BlockState below = sl.getBlockState(deathPos.below());
        // The plinth is placed only where the player died in air above a full, solid block.
        if (below.isSolidRender(sl, deathPos.below()) && sl.getBlockState(deathPos).isAir()) {
            sl.setBlock(deathPos, Blocks.GOLD_BLOCK.defaultBlockState(), 3);
            // Queue for removal after 5 seconds (100 ticks)
            if (revertTimer <= 0) {
                // With no countdown running, the plinth starts a 100-tick one. Otherwise it joins
                // the waiting batch and reverts when that batch does. AIR is stored as the state
                // to restore, so the plinth is removed rather than replaced.
                REVERT_QUEUE.add(new RevertTask(sl.dimension(), deathPos, Blocks.AIR.defaultBlockState()));
                revertTimer = 100;
            } else {
                REVERT_QUEUE.add(new RevertTask(sl.dimension(), deathPos, Blocks.AIR.defaultBlockState()));
            }
        }

        // Server-wide death announcement
        int curseLevel = player.getPersistentData().getInt("MidasCurseLevel");
        String deathMsg = curseLevel >= 3
            ? "§4§l☠ " + player.getName().getString() + " §6was consumed by gold. Midas demands payment."
            : "§6§l✦ " + player.getName().getString() + " §emet a golden end.";
        for (ServerPlayer sp : sl.getServer().getPlayerList().getPlayers()) {
            sp.sendSystemMessage(Component.literal(deathMsg));
        }

        // Massive gold burst + sound
        sl.sendParticles(new DustParticleOptions(new org.joml.Vector3f(1f, 0.82f, 0f), 3f),
            player.getX(), player.getY() + 1, player.getZ(), 80, 1.0, 1.5, 1.0, 0.1);
        sl.playSound(null, deathPos, SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 5f, 0.5f);
    }

    /**
     * A block waiting to be restored, with the dimension stored so it can be found after the
     * player moves away.
     */
    private static class RevertTask {
        public final ResourceKey<Level> dimension;
        public final BlockPos pos;
        public final BlockState originalState;
        public RevertTask(ResourceKey<Level> dimension, BlockPos pos, BlockState originalState) {
            this.dimension = dimension; this.pos = pos; this.originalState = originalState;
        }
    }

    /**
     * A footstep gold block and the globalTick value at which it reverts.
     */
    private static class FootstepTask {
        public final ResourceKey<Level> dimension;
        public final BlockPos pos;
        public final BlockState originalState;
        public final long revertAt;
        public FootstepTask(ResourceKey<Level> dimension, BlockPos pos, BlockState originalState, long revertAt) {
            this.dimension = dimension; this.pos = pos;
            this.originalState = originalState; this.revertAt = revertAt;
        }
    }
}
