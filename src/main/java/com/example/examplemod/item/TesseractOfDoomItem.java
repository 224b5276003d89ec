/*
 * Places a two-part maze from a right-click. useOn picks the clicked column and a random far point
 * as the two centres, builds a starter box below each, and starts a worker thread that fills a
 * 151-cube byte grid with rooms, corridors, loot and trap markers. Once the grid is ready, the
 * server tick copies it into the world a slice at a time. It writes stateFor blocks around the
 * first centre and stateForMirror blocks around the second, then fills spawners and chests.
 * Per-tick player handling fires trap markers, wraps players at the cube faces, swaps them between
 * twins at the core or a rift, and ends the run at the beacon, while block events keep both cubes
 * intact. The static zone list is shared by all these handlers, and only the two centres of each
 * zone are saved and restored, never the grid.
 */
package com.example.examplemod.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * TESSERACT OF DOOM — asynchronously generated 151^3 maze with traps,
 * a mirrored twin zone and toroidal wrapping at the edges.
 */
@EventBusSubscriber(modid = "cheatmod")
public class TesseractOfDoomItem extends Item {

    /**
     * Every zone known to this server, shared by the tick handlers, the block events and
     * isInTesseract. A load from saved data replaces its contents, and unloading any server-side
     * level empties it.
     */
    public static final List<TesseractZone> activeTesseracts = new ArrayList<>();
    /**
     * Set once the saved data has been requested, so onLevelTick asks for it only on its first
     * tick; onWorldUnload resets it so the next tick loads again.
     */
    public static boolean dataLoaded = false;

    /**
     * Persists only the two centres of each zone under the Tesseracts list; grid, level and
     * placement progress are not stored.
     */
    public static class TesseractSavedData extends SavedData {
        public static TesseractSavedData create() { return new TesseractSavedData(); }
        /**
         * Rebuilds the static list from disk, replacing whatever it held. Restored zones use the
         * two-argument constructor, so they have no level and no grid and are not generating: they
         * still count for isInTesseract and block protection, but get no placement, spawns or
         * traps.
         */
        public static TesseractSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
            // 10 is the compound tag type, so entries are read as compounds.
            ListTag list = tag.getList("Tesseracts", 10);
            activeTesseracts.clear();
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.getCompound(i);
                // Centres are packed BlockPos longs, the same form save writes with asLong.
                BlockPos c1 = BlockPos.of(t.getLong("Center1"));
                BlockPos c2 = BlockPos.of(t.getLong("Center2"));
                activeTesseracts.add(new TesseractZone(c1, c2));
            }
            return new TesseractSavedData();
        }
        /**
         * Writes the current static list, so it captures every zone added since the data was
         * marked dirty.
         */
        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
            ListTag list = new ListTag();
            for (TesseractZone z : activeTesseracts) {
                CompoundTag t = new CompoundTag();
                t.putLong("Center1", z.center1.asLong());
                t.putLong("Center2", z.center2.asLong());
                list.add(t);
            }
            tag.put("Tesseracts", list);
            return tag;
        }
    }

    /**
     * One maze instance: two centres sharing one grid, plus the cursor that tracks how far the
     * tick loop has copied that grid into the world.
     */
    public static class TesseractZone {
        public BlockPos center1, center2;
        /**
         * Half-size of the cube; with 151 grid cells per axis, offsets run from -75 to 75 around
         * each centre.
         */
        public int outerRadius = 75;
        /**
         * Set only by the three-argument constructor; null for zones restored from save.
         */
        public Level level;
        /**
         * Written by the worker thread after buildGrid returns and read on the server thread;
         * being volatile, once it reads true the finished grid contents are visible to the reader.
         */
        public volatile boolean gridReady = false;
        /**
         * True until the tick loop has written every cell; restored zones start false.
         */
        public boolean isGenerating = true;

        /**
         * Placement cursor as offsets from the centre; x advances fastest, then y, then z.
         */
        public int gx, gy, gz;
        /**
         * Indexed [x][y][z] from 0 to 150, where index = offset + 75. Values are block codes read
         * by stateFor and stateForMirror; 30 to 33 are invisible trap markers that wrapPlayer
         * consumes.
         */
        public byte[][][] grid;

        public static final int STARTER_OFF_X = 0;
        /**
         * Offset of the starter room below center1, used for the teleport target in useOn.
         */
        public static final int STARTER_OFF_Y = -66; 
        public static final int STARTER_OFF_Z = 0;

        /**
         * Counts every connect call in this zone's build, so trap and spawner placement in connect
         * falls on every seventh and tenth corridor across the whole build.
         */
        private int corridorCount = 0;

        /**
         * Used for zones restored from save: no grid, no worker, and placement already marked as
         * done.
         */
        public TesseractZone(BlockPos c1, BlockPos c2) {
            this.center1 = c1; this.center2 = c2;
            this.isGenerating = false;
        }

        /**
         * The cursor starts one before -75 on x because onLevelTick increments before reading, so
         * the first cell written is (-75, -75, -75). The seed is drawn here on the calling thread,
         * so the worker gets its own RandomSource instead of sharing the level's.
         */
        public TesseractZone(Level level, BlockPos c1, BlockPos c2) {
            this.level = level; this.center1 = c1; this.center2 = c2;
            this.gx = -outerRadius - 1; this.gy = -outerRadius; this.gz = -outerRadius;
            this.grid = new byte[151][151][151];
            long seed = level.random.nextLong();
            // The worker builds the whole grid, then sets gridReady; the tick loop reads no cell
            // before that.
            Thread genThread = new Thread(() -> {
                buildGrid(RandomSource.create(seed));
                gridReady = true;
            }, "TesseractDungeonGen");
            // Daemon, so a build still running does not keep the JVM alive at shutdown.
            genThread.setDaemon(true);
            genThread.start();
        }

        /**
         * Excludes indices 0 and 150, the glass faces set by buildGrid, so no carving reaches the
         * outer shell.
         */
        private boolean inBounds(int x, int y, int z) {
            return x >= 1 && x < 150 && y >= 1 && y < 150 && z >= 1 && z < 150;
        }

        /**
         * Carves a w×h×d air interior with origin (rx, ry, rz) and treats the one-cell ring around
         * it as walls. Glass cells are never changed. Walls only replace untouched filler (1), so
         * air and walls from earlier rooms stay, while the interior is cleared even where it cuts
         * other walls. For carveBox(71, 8, 71, 8, 5, 8), air spans 71–78, 8–12, 71–78 and walls
         * sit at 70/79, 7/13, 70/79.
         */
        private void carveBox(int rx, int ry, int rz, int w, int h, int d, byte wallMat, RandomSource random, byte eggMat) {
            for (int x = rx - 1; x <= rx + w; x++) {
                for (int y = ry - 1; y <= ry + h; y++) {
                    for (int z = rz - 1; z <= rz + d; z++) {
                        if (!inBounds(x, y, z) || grid[x][y][z] == 15) continue;
                        boolean isWall = (x == rx - 1 || x == rx + w || y == ry - 1 || y == ry + h || z == rz - 1 || z == rz + d);
                        if (isWall) {
                            // A non-zero eggMat overrides the given wall material.
                            if (grid[x][y][z] == 1) grid[x][y][z] = eggMat != 0 ? eggMat : wallMat;
                        } else {
                            grid[x][y][z] = 0;
                            // Egg rooms (non-zero eggMat) and rooms of height 2 or less get no
                            // decoration. A ceiling-row cell first rolls 1 in 60 for a lantern
                            // (21) and a floor-row cell 1 in 80 for magma (24); any cell that did
                            // not take one of these then rolls 1 in 400 for cobweb (22).
                            if (eggMat == 0 && h > 2) {
                                if (y == ry + h - 1 && random.nextInt(60) == 0) grid[x][y][z] = 21;
                                else if (y == ry && random.nextInt(80) == 0) grid[x][y][z] = 24;
                                else if (random.nextInt(400) == 0) grid[x][y][z] = 22;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Carves a straight run of length cells from (x, y, z) along (dirX, dirZ). Air spans
         * offsets -w/2 to w/2 on both horizontal axes (3 wide for w = 2) and 0 to h-1 upward,
         * wrapped in a one-cell wall shell that only replaces filler.
         */
        private void carveHallway(int x, int y, int z, int length, int dirX, int dirZ, int w, int h, byte mat) {
            int hw = w / 2;
            for (int step = 0; step < length; step++) {
                int cx = x + dirX * step; int cy = y; int cz = z + dirZ * step;
                for (int ox = -hw - 1; ox <= hw + 1; ox++) {
                    for (int oy = -1; oy <= h; oy++) {
                        for (int oz = -hw - 1; oz <= hw + 1; oz++) {
                            int gx = cx + ox; int gy = cy + oy; int gz = cz + oz;
                            if (inBounds(gx, gy, gz)) {
                                boolean isWall = ox == -hw - 1 || ox == hw + 1 || oy == -1 || oy == h || oz == -hw - 1 || oz == hw + 1;
                                if (isWall) { if (grid[gx][gy][gz] == 1) grid[gx][gy][gz] = mat; }
                                else { grid[gx][gy][gz] = 0; }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Links two points with an L-shaped corridor of random profile: type 0 is 1 wide and 2
         * high, type 1 is 1 wide and 3 high, type 2 is 2 wide and 3 high. The first leg stays at
         * y1, so any height change happens on the second leg.
         */
        private void connect(int x1, int y1, int z1, int x2, int y2, int z2, byte mat, RandomSource random) {
            corridorCount++;
            int type = random.nextInt(3);
            int innerW = type == 2 ? 2 : 1; 
            int innerH = type == 0 ? 2 : 3;  
            
            // When true the first leg runs along x at z1 and the second covers z and y; otherwise
            // z comes first, then x and y.
            boolean xFirst = random.nextBoolean();
            if (xFirst) {
                drawHallLeg(x1, y1, z1, x2, y1, z1, innerW, innerH, mat);
                drawHallLeg(x2, y1, z1, x2, y2, z2, innerW, innerH, mat);
            } else {
                drawHallLeg(x1, y1, z1, x1, y1, z2, innerW, innerH, mat);
                drawHallLeg(x1, y1, z2, x2, y2, z2, innerW, innerH, mat);
            }

            // The trap marker goes at the midpoint of the two endpoints, which need not lie on the
            // carved path, and only if that cell is already air. 30 + nextInt(4) picks one of the
            // four markers 30–33.
            if (corridorCount % 7 == 0) {
                int tx = (x1 + x2) / 2; int tz = (z1 + z2) / 2;
                int ty = y1;
                if (inBounds(tx, ty, tz) && grid[tx][ty][tz] == 0) {
                    grid[tx][ty][tz] = (byte)(30 + random.nextInt(4));
                }
            }

            // Every tenth corridor puts a low-tier spawner code (16) at its target point if that
            // cell is air.
            if (corridorCount % 10 == 0 && inBounds(x2, y2, z2) && grid[x2][y2][z2] == 0) {
                grid[x2][y2][z2] = 16; 
            }
        }

        /**
         * Walks from start to end one cell per step, carving the cross-section at each cell before
         * moving. The loop stops on reaching the end, so the end cell is not carved by this leg;
         * in buildGrid it is either the start of the next leg or a room point inside carved air.
         * innerW 1 gives offset 0 only, and innerW 2 gives offsets -1 and 0.
         */
        private void drawHallLeg(int x1, int y1, int z1, int x2, int y2, int z2, int innerW, int innerH, byte mat) {
            int hw = innerW / 2;
            int loW = -hw;
            int hiW = (innerW - 1) - hw;

            int cx = x1, cy = y1, cz = z1;
            int totalSteps = Math.abs(x2 - x1) + Math.abs(z2 - z1);
            // ySteps is fixed at the start, so the climbing pace below follows the leg's full
            // height change.
            int ySteps = Math.abs(y2 - y1);
            int stepsTaken = 0;
            // Legs that change height get one extra cell of headroom.
            int actualH = ySteps > 0 ? innerH + 1 : innerH;

            while (cx != x2 || cz != z2 || cy != y2) {
                for (int ox = loW - 1; ox <= hiW + 1; ox++) {
                    for (int oy = -1; oy <= actualH; oy++) {
                        for (int oz = loW - 1; oz <= hiW + 1; oz++) {
                            int gx = cx + ox; int gy = cy + oy; int gz = cz + oz;
                            if (!inBounds(gx, gy, gz)) continue;
                            // Glass is kept unless this corridor is itself glass, which lets the
                            // core's glass corridor pass through the shell.
                            if (grid[gx][gy][gz] == 15 && mat != 15) continue;
                            boolean interior = ox >= loW && ox <= hiW && oy >= 0 && oy < actualH && oz >= loW && oz <= hiW;
                            if (interior) {
                                grid[gx][gy][gz] = 0; 
                            } else {
                                if (grid[gx][gy][gz] == 1) grid[gx][gy][gz] = mat;
                            }
                        }
                    }
                }
                
                // Horizontal movement comes first: x until it matches, then z. Only when both
                // match does y move alone, and the continue leaves the step count untouched for
                // those purely vertical steps.
                if (cx != x2) cx += (x2 > cx ? 1 : -1);
                else if (cz != z2) cz += (z2 > cz ? 1 : -1);
                else if (cy != y2) { cy += (y2 > cy ? 1 : -1); continue; }
                
                // Once stepsTaken × ySteps reaches half the horizontal run, y also moves on each
                // horizontal step until it matches. With totalSteps 10 and ySteps 3, the test 3 ×
                // stepsTaken ≥ 5 first holds at step 2, so y moves on steps 2, 3 and 4.
                stepsTaken++;
                if (cy != y2 && totalSteps > 0) {
                    if (stepsTaken * ySteps >= totalSteps / 2) {
                        cy += (y2 > cy ? 1 : -1);
                    }
                }
            }
        }

        /**
         * Adds features inside a room already carved by carveBox (origin rx, ry, rz; size
         * rw×rh×rd): corner pillars, a ceiling lantern grid, floor clutter and sometimes a lava
         * pit.
         */
        private void decorateRoom(int rx, int ry, int rz, int rw, int rh, int rd, byte mat, RandomSource random) {
            // Pillars are at most 3 tall and always leave the top interior row open.
            int ph = Math.min(rh - 1, 3); 
            // Code 1 becomes 7 and 2 becomes 8, their cracked variants in stateFor; other
            // materials are used as they are.
            byte pillarMat = (mat == 1) ? 7 : (mat == 2) ? 8 : mat;
            int[][] corners = {
                {rx, rz}, {rx + rw - 1, rz}, {rx, rz + rd - 1}, {rx + rw - 1, rz + rd - 1}
            };
            for (int[] c : corners) {
                for (int py = ry; py < ry + ph; py++) {
                    if (inBounds(c[0], py, c[1])) grid[c[0]][py][c[1]] = pillarMat;
                }
            }
            // Lanterns hang from the ceiling row every 4 cells, starting 2 in from the walls; only
            // air cells take one.
            for (int x = rx + 2; x < rx + rw - 1; x += 4) {
                for (int z = rz + 2; z < rz + rd - 1; z += 4) {
                    int cy = ry + rh - 1;
                    if (inBounds(x, cy, z) && grid[x][cy][z] == 0) grid[x][cy][z] = 21;
                }
            }
            // Each free floor cell has a 1 in 6 chance of a raised block in the pillar material.
            for (int x = rx; x < rx + rw; x++) {
                for (int z = rz; z < rz + rd; z++) {
                    if (inBounds(x, ry, z) && grid[x][ry][z] == 0) {
                        if (random.nextInt(6) == 0) grid[x][ry][z] = pillarMat;
                    }
                }
            }
            // Rooms at least 7 by 7 get a pit 1 time in 5. Its centre is at least 2 cells in from
            // the near walls: for rw = 7, rw - 5 = 2 places pitX at rx+2 or rx+3, so the 3×3 ring
            // stays within rx+1 to rx+4.
            if (rw >= 7 && rd >= 7 && random.nextInt(5) == 0) {
                int pitX = rx + 2 + random.nextInt(Math.max(1, rw - 5));
                int pitZ = rz + 2 + random.nextInt(Math.max(1, rd - 5));
                int pitY = ry - 1; 
                for (int px = pitX - 1; px <= pitX + 1; px++) {
                    for (int pz = pitZ - 1; pz <= pitZ + 1; pz++) {
                        // The solid ring is laid first, so the hole is framed whatever was on the
                        // floor before.
                        if (inBounds(px, ry, pz)) grid[px][ry][pz] = mat;
                    }
                }
                // Lava goes in the wall row under the floor, and the ring's centre is reopened,
                // leaving a one-cell hole down onto it.
                if (inBounds(pitX, pitY, pitZ) && pitY >= 2) {
                    grid[pitX][pitY][pitZ] = 25; 
                    grid[pitX][ry][pitZ] = 0;
                }
            }
        }

        /**
         * Runs on the worker thread and fills the grid in a fixed order: solid filler, glass
         * faces, glass core, starter room, normal rooms, boss rooms, egg rooms, corridors, then
         * the beacon, rifts and loot. The loot steps test for air, so they only use cells that
         * earlier steps carved.
         */
        private void buildGrid(RandomSource random) {
            for (int x = 0; x < 151; x++)
                for (int y = 0; y < 151; y++)
                    for (int z = 0; z < 151; z++)
                        grid[x][y][z] = 1;

            // Every face cell becomes glass (15); inBounds excludes these indices, so nothing
            // carves them later.
            for (int x = 0; x < 151; x++)
                for (int y = 0; y < 151; y++)
                    for (int z = 0; z < 151; z++)
                        if (x == 0 || x == 150 || y == 0 || y == 150 || z == 0 || z == 150)
                            grid[x][y][z] = 15;

            // Central core: 15x15x15 glass shell around a 13x13x13 air pocket
            for (int bx = -7; bx <= 7; bx++)
                for (int by = -7; by <= 7; by++)
                    for (int bz = -7; bz <= 7; bz++) {
                        boolean isSurface = Math.abs(bx) == 7 || Math.abs(by) == 7 || Math.abs(bz) == 7;
                        grid[75+bx][75+by][75+bz] = isSurface ? (byte)15 : (byte)0; // 15 (Glass shell), 0 (Air safe pocket)
                    }

            // Starter room (8x5x8, polished blackstone walls) near the bottom of the grid
            int sx = 71, sy = 8, sz = 71;
            // Air spans 71–78 on x and z and 8–12 on y, which is offsets -4 to 3 and -67 to -63
            // from the centre; connect later starts at (75, 9, 75) inside it.
            carveBox(sx, sy, sz, 8, 5, 8, (byte)2, random, (byte)0);

            // Rooms
            int targetNumRooms = 180 + random.nextInt(70); // 180-249 rooms
            // Sized for the target; only the first actualRooms rows are filled and then copied
            // into rooms.
            int[][] tempRooms = new int[targetNumRooms][3];
            int actualRooms = 0;
            for (int i = 0; i < targetNumRooms; i++) {
                boolean placed = false;
                for (int attempt = 0; attempt < 50; attempt++) {
                    // Width and depth are 5–14, height 4–9. The position range keeps rx + rw at
                    // most 142, so room and walls stay clear of the faces.
                    int rw = 5 + random.nextInt(10);
                    int rh = 4 + random.nextInt(6);
                    int rd = 5 + random.nextInt(10);
                    int rx = 8 + random.nextInt(151 - rw - 16);
                    int ry = 8 + random.nextInt(151 - rh - 16);
                    int rz = 8 + random.nextInt(151 - rd - 16);

                    // Rejects any room whose interior meets the 65–85 block around the core, whose
                    // glass shell spans 68–82.
                    if (rx + rw > 65 && rx < 85 && ry + rh > 65 && ry < 85 && rz + rd > 65 && rz < 85) continue;

                    boolean overlap = false;
                    // Scans the interior plus the far-side wall row on each axis for air; the
                    // near-side wall row is not scanned, so walls may touch or share cells with
                    // earlier rooms.
                    for (int x = rx; x <= rx+rw && !overlap; x++)
                        for (int y = ry; y <= ry+rh && !overlap; y++)
                            for (int z = rz; z <= rz+rd && !overlap; z++)
                                if (grid[x][y][z] == 0) overlap = true;

                    if (overlap) continue;

                    // Codes 1–10 are the ten wall blocks in stateFor.
                    byte mat = (byte)(1 + random.nextInt(10));
                    carveBox(rx, ry, rz, rw, rh, rd, mat, random, (byte)0);
                    decorateRoom(rx, ry, rz, rw, rh, rd, mat, random);
                    // The stored point is the room's horizontal centre, one cell above the floor
                    // row; for rw = 9 that is rx + 4.
                    tempRooms[actualRooms] = new int[]{ rx+rw/2, ry+1, rz+rd/2 };
                    actualRooms++;
                    placed = true;
                    break;
                }
                // A room that fails all 50 tries ends placement altogether, so the count can fall
                // short of the target.
                if (!placed) break;
            }

            int numRooms = actualRooms;
            int[][] rooms = new int[numRooms][3];
            System.arraycopy(tempRooms, 0, rooms, 0, numRooms);

            // Boss rooms (15–24 wide and deep, 10–17 high) skip the overlap and core checks, so
            // they may cut into earlier rooms.
            int[][] bossRooms = new int[3][3];
            for (int i = 0; i < 3; i++) {
                int rw = 15 + random.nextInt(10);
                int rh = 10 + random.nextInt(8);
                int rd = 15 + random.nextInt(10);
                int rx = 8 + random.nextInt(151 - rw - 16);
                int ry = 8 + random.nextInt(151 - rh - 16);
                int rz = 8 + random.nextInt(151 - rd - 16);
                byte mat = (byte)(1 + random.nextInt(10));
                carveBox(rx, ry, rz, rw, rh, rd, mat, random, (byte)0);
                bossRooms[i] = new int[]{ rx+rw/2, ry+1, rz+rd/2 };
            }

            // Egg rooms have a fixed 7×5×7 interior with diamond- or emerald-block walls (19 or
            // 20).
            int[][] eggRooms = new int[7][3];
            for (int i = 0; i < 7; i++) {
                int rx = 8 + random.nextInt(119);
                int ry = 8 + random.nextInt(131);
                int rz = 8 + random.nextInt(119);
                byte eggWall = (byte)(random.nextBoolean() ? 19 : 20); 
                // Passing the wall code as eggMat turns off carveBox's decoration.
                carveBox(rx, ry, rz, 7, 5, 7, eggWall, random, eggWall);
                // Clears the interior again; unlike carveBox, this pass does not skip glass cells.
                for (int ex = rx; ex < rx+7; ex++)
                    for (int ey = ry; ey < ry+5; ey++)
                        for (int ez = rz; ez < rz+7; ez++)
                            if (inBounds(ex, ey, ez)) grid[ex][ey][ez] = 0;
                eggRooms[i] = new int[]{ rx+3, ry+1, rz+3 };
            }

            // Starts at (75, 9, 75) inside the starter room, joining it to the first placed room.
            connect(75, 9, 75, rooms[0][0], rooms[0][1], rooms[0][2], (byte)(1+random.nextInt(10)), random);

            // Chains each room to the next, and half the time adds a link to a random other room,
            // which forms loops.
            for (int i = 0; i < numRooms; i++) {
                byte mat = (byte)(1 + random.nextInt(10));
                if (i < numRooms - 1) connect(rooms[i][0], rooms[i][1], rooms[i][2], rooms[i+1][0], rooms[i+1][1], rooms[i+1][2], mat, random);
                if (random.nextBoolean()) {
                    int target = random.nextInt(numRooms);
                    if (target != i) connect(rooms[i][0], rooms[i][1], rooms[i][2], rooms[target][0], rooms[target][1], rooms[target][2], (byte)(1+random.nextInt(10)), random);
                }
            }

            // Glass corridor out of the core to a random room. Because its material is 15, it may
            // cut the glass shell.
            int coreTarget = random.nextInt(numRooms);
            connect(75, 76, 75, rooms[coreTarget][0], rooms[coreTarget][1], rooms[coreTarget][2], (byte)15, random);

            // Each boss room, and below each egg room, is joined to a random normal room.
            for (int i = 0; i < 3; i++) {
                int target = random.nextInt(numRooms);
                connect(bossRooms[i][0], bossRooms[i][1], bossRooms[i][2], rooms[target][0], rooms[target][1], rooms[target][2], (byte)(1+random.nextInt(10)), random);
            }

            for (int i = 0; i < 7; i++) {
                int target = random.nextInt(numRooms);
                connect(eggRooms[i][0], eggRooms[i][1], eggRooms[i][2], rooms[target][0], rooms[target][1], rooms[target][2], (byte)(1+random.nextInt(10)), random);
            }

            // The last room in placement order holds the exit.
            if (numRooms > 0) {
                int ex = rooms[numRooms-1][0];
                int ey = rooms[numRooms-1][1];
                int ez = rooms[numRooms-1][2];
                grid[ex][ey][ez] = 34; // Maze-end Beacon
            }

            // Places three rifts in distinct rooms, never the last one with the beacon. numRooms >
            // 4 leaves at least four candidates, so the loop can always find three.
            int riftsPlaced = 0;
            while (riftsPlaced < 3 && numRooms > 4) {
                int rIndex = random.nextInt(numRooms - 1);
                int rx = rooms[rIndex][0];
                int ry = rooms[rIndex][1]; 
                int rz = rooms[rIndex][2];
                if (grid[rx][ry][rz] == 36) continue;

                // A rift is a sea lantern base (36) with two end rods (35) above it; wrapPlayer
                // reacts to either block.
                grid[rx][ry][rz] = 36; 
                grid[rx][ry+1][rz] = 35; 
                grid[rx][ry+2][rz] = 35; 
                riftsPlaced++;
            }

            // Per room: 1 in 2 a chest (12) at the point, 1 in 4 a high-tier spawner (11) two
            // cells along +x and +z, and 1 in 5 a second chest two cells along -x and -z. Only air
            // cells are used, so points holding the beacon or a rift get no chest.
            for (int i = 0; i < numRooms; i++) {
                int cx = rooms[i][0], cy = rooms[i][1], cz = rooms[i][2];
                if (!inBounds(cx, cy, cz)) continue;
                if (random.nextInt(2) == 0 && grid[cx][cy][cz] == 0) grid[cx][cy][cz] = 12; 
                if (random.nextInt(4) == 0) {
                    int sx2 = cx+2, sz2 = cz+2;
                    if (inBounds(sx2, cy, sz2) && grid[sx2][cy][sz2] == 0) grid[sx2][cy][sz2] = 11; 
                }
                if (random.nextInt(5) == 0) {
                    int cx2 = cx-2, cz2 = cz-2;
                    if (inBounds(cx2, cy, cz2) && grid[cx2][cy][cz2] == 0) grid[cx2][cy][cz2] = 12; 
                }
            }

            for (int i = 0; i < 3; i++) {
                int cx = bossRooms[i][0], cy = bossRooms[i][1], cz = bossRooms[i][2];
                if (!inBounds(cx, cy, cz)) continue;
                // Boss and egg rooms get the special chest code 13, which setupBE fills with a
                // fixed item set; boss rooms also get four spawners 3 cells out diagonally.
                if (grid[cx][cy][cz] == 0) grid[cx][cy][cz] = 13;
                int[][] offsets = {{3, 0, 3}, {-3, 0, 3}, {3, 0, -3}, {-3, 0, -3}};
                for (int[] off : offsets) {
                    int nx = cx + off[0], ny = cy, nz = cz + off[2];
                    if (inBounds(nx, ny, nz) && grid[nx][ny][nz] == 0) grid[nx][ny][nz] = 11;
                }
            }

            for (int i = 0; i < 7; i++) {
                int cx = eggRooms[i][0], cy = eggRooms[i][1], cz = eggRooms[i][2];
                if (inBounds(cx, cy, cz) && grid[cx][cy][cz] == 0) grid[cx][cy][cz] = 13;
            }
        }
    }

    public TesseractOfDoomItem(Properties properties) {
        super(properties);
    }

    /**
     * The item never takes durability damage.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    /**
     * On the server, creates a zone around the clicked column and a random far point, builds a
     * starter box below both, registers the zone and teleports the player into the box. The grid
     * is filled later, so the box gives the player an enclosed space before placement begins.
     */
    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        if (!level.isClientSide) {
            int clickY = ctx.getClickedPos().getY();
            // Clamped to 16–239; a click at y = 300 puts the centre at 239.
            int startY = Math.max(16, Math.min(239, clickY));
            BlockPos center1 = new BlockPos(ctx.getClickedPos().getX(), startY, ctx.getClickedPos().getZ());
            // nextInt(58,000,000) gives 0 to 57,999,999, so rx runs from -29,000,000 to
            // 28,999,999; ry runs from 16 to 215.
            int rx = level.random.nextInt(58_000_000) - 29_000_000;
            int rz = level.random.nextInt(58_000_000) - 29_000_000;
            int ry = 16 + level.random.nextInt(200);
            BlockPos center2 = new BlockPos(rx, ry, rz);

            Player player = ctx.getPlayer();
            TesseractZone zone = new TesseractZone(level, center1, center2);

            if (level instanceof ServerLevel sl) {
                // Loads or creates the saved data for this level, then marks it dirty so the next
                // save writes the whole list, including the new zone. The zone joins the list only
                // after this, as a load replaces the list.
                TesseractSavedData data = sl.getDataStorage().computeIfAbsent(
                    new SavedData.Factory<>(TesseractSavedData::create, TesseractSavedData::load, null),
                    "cheatmod_tesseracts");
                data.setDirty();

                // A 9×9 shell, 7 tall, from 62 to 68 below each centre, around a 7×5×7 air pocket
                // (offsets -3 to 3 and -67 to -63). Flag 18 sends the change to clients without
                // neighbour shape updates.
                for (int dx = -4; dx <= 4; dx++)
                    for (int dy = -68; dy <= -62; dy++)
                        for (int dz = -4; dz <= 4; dz++) {
                            boolean isWall = dx == -4 || dx == 4 || dy == -68 || dy == -62 || dz == -4 || dz == 4;
                            BlockState bs = isWall ? Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState() : Blocks.AIR.defaultBlockState();
                            sl.setBlock(center1.offset(dx, dy, dz), bs, 18); 
                            sl.setBlock(center2.offset(dx, dy, dz), bs, 18);
                        }
            }
            activeTesseracts.add(zone);

            // The target is 64.5 below center1, in the middle of the centre column; the item then
            // cools down for 200 ticks.
            if (player != null) {
                double wx = center1.getX() + TesseractZone.STARTER_OFF_X + 0.5;
                double wy = center1.getY() + TesseractZone.STARTER_OFF_Y + 1.5;
                double wz = center1.getZ() + TesseractZone.STARTER_OFF_Z + 0.5;
                player.sendSystemMessage(Component.literal("§d[Tesseract] §fBuilding dungeon async… spawning you in the Starter Room!"));
                player.teleportTo(wx, wy, wz);
                player.getCooldowns().addCooldown(this, 200);
            }
        }
        // Reports success on both sides, though only the server does the work.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Maps grid codes to blocks for the first twin. 11 and 16 are both spawners and 12 and 13 both
     * chests; their difference matters only to setupBE. The markers 30–33 place air, so traps are
     * invisible. Any code without a case becomes deepslate bricks.
     */
    public static BlockState stateFor(byte val) {
        switch (val) {
            case 0:  return Blocks.AIR.defaultBlockState();
            case 1:  return Blocks.DEEPSLATE_BRICKS.defaultBlockState();
            case 2:  return Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
            case 3:  return Blocks.OBSIDIAN.defaultBlockState();
            case 4:  return Blocks.CRYING_OBSIDIAN.defaultBlockState();
            case 5:  return Blocks.NETHER_BRICKS.defaultBlockState();
            case 6:  return Blocks.RED_NETHER_BRICKS.defaultBlockState();
            case 7:  return Blocks.CRACKED_DEEPSLATE_BRICKS.defaultBlockState();
            case 8:  return Blocks.CRACKED_POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
            case 9:  return Blocks.CHISELED_DEEPSLATE.defaultBlockState();
            case 10: return Blocks.CHISELED_POLISHED_BLACKSTONE.defaultBlockState();
            case 11:
            case 16: return Blocks.SPAWNER.defaultBlockState();
            case 12: return Blocks.CHEST.defaultBlockState();
            case 13: return Blocks.CHEST.defaultBlockState(); 
            case 15: return Blocks.GLASS.defaultBlockState();
            case 18: return Blocks.POLISHED_BLACKSTONE_PRESSURE_PLATE.defaultBlockState();
            case 19: return Blocks.DIAMOND_BLOCK.defaultBlockState();
            case 20: return Blocks.EMERALD_BLOCK.defaultBlockState();
            case 21: return Blocks.SOUL_LANTERN.defaultBlockState();
            case 22: return Blocks.COBWEB.defaultBlockState();
            case 23: return Blocks.TNT.defaultBlockState();
            case 24: return Blocks.MAGMA_BLOCK.defaultBlockState();
            case 25: return Blocks.LAVA.defaultBlockState();
            case 30: return Blocks.AIR.defaultBlockState(); // ARROW TRAP: Meta marker
            case 31: return Blocks.AIR.defaultBlockState(); // TNT TRAP: Meta marker
            case 32: return Blocks.AIR.defaultBlockState(); // LAVA TRAP: Meta marker
            case 33: return Blocks.AIR.defaultBlockState(); // VOID TRAP: Meta marker
            case 34: return Blocks.BEACON.defaultBlockState(); // Maze-end exit
            case 35: return Blocks.END_ROD.defaultBlockState(); // Rift column
            case 36: return Blocks.SEA_LANTERN.defaultBlockState(); // Rift base
            default: return Blocks.DEEPSLATE_BRICKS.defaultBlockState();
        }
    }

    /**
     * Same mapping for the mirror twin, with the wall materials swapped for nether-brick blocks
     * and soul lanterns for plain lanterns; all other codes fall back to stateFor.
     */
    public static BlockState stateForMirror(byte val) {
        switch (val) {
            case 1:  return Blocks.NETHER_BRICKS.defaultBlockState();
            case 2:  return Blocks.RED_NETHER_BRICKS.defaultBlockState();
            case 7:  return Blocks.CRACKED_NETHER_BRICKS.defaultBlockState();
            case 8:  return Blocks.NETHER_BRICKS.defaultBlockState();
            case 9:  return Blocks.CHISELED_NETHER_BRICKS.defaultBlockState();
            case 10: return Blocks.RED_NETHER_BRICKS.defaultBlockState();
            case 21: return Blocks.LANTERN.defaultBlockState();
            case 30: return Blocks.AIR.defaultBlockState();
            case 31: return Blocks.AIR.defaultBlockState();
            case 32: return Blocks.AIR.defaultBlockState();
            case 33: return Blocks.AIR.defaultBlockState();
            case 34: return Blocks.BEACON.defaultBlockState();
            case 35: return Blocks.END_ROD.defaultBlockState();
            case 36: return Blocks.SEA_LANTERN.defaultBlockState();
            default: return stateFor(val);
        }
    }

    /**
     * Fills a just-placed spawner or chest from the code at its grid position. The index is the
     * offset from the nearer centre plus outerRadius, so matching blocks in both twins read the
     * same cell.
     */
    private static void setupBE(Level level, BlockPos pos, BlockState state, TesseractZone zone) {
        // Offsets are measured from the centre of the twin that holds pos.
        BlockPos centre = pos.distSqr(zone.center1) <= pos.distSqr(zone.center2) ? zone.center1 : zone.center2;
        if (state.getBlock() == Blocks.SPAWNER) {
            if (level.getBlockEntity(pos) instanceof SpawnerBlockEntity sp) {
                int dx = pos.getX() - centre.getX();
                int dy = pos.getY() - centre.getY();
                int dz = pos.getZ() - centre.getZ();
                byte val = 11;
                // Any position whose index falls outside the grid lands in the catch and keeps
                // the default.
                try { val = zone.grid[dx + zone.outerRadius][dy + zone.outerRadius][dz + zone.outerRadius]; } catch (Exception ignored) {}

                // Code 16, the corridor spawners, draws from zombie, silverfish and skeleton; any
                // other spawner code draws from vindicator, evoker and warden.
                if (val == 16) {
                    EntityType<?>[] low = { EntityType.ZOMBIE, EntityType.SILVERFISH, EntityType.SKELETON };
                    sp.getSpawner().setEntityId(low[level.random.nextInt(low.length)], level, level.random, pos);
                } else {
                    EntityType<?>[] high = { EntityType.VINDICATOR, EntityType.EVOKER, EntityType.WARDEN };
                    sp.getSpawner().setEntityId(high[level.random.nextInt(high.length)], level, level.random, pos);
                }
            }
        } else if (state.getBlock() == Blocks.CHEST) {
            if (level.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
                int dx = pos.getX() - centre.getX();
                int dy = pos.getY() - centre.getY();
                int dz = pos.getZ() - centre.getZ();
                byte val = 12;
                try { val = zone.grid[dx + zone.outerRadius][dy + zone.outerRadius][dz + zone.outerRadius]; } catch (Exception ignored) {}

                // Code 13 gets six fixed stacks in slots 0–5; any other chest gets the end-city
                // loot table with a random seed.
                if (val == 13) {
                    chest.setItem(0, makeItem("absolute_nullifier"));
                    chest.setItem(1, makeItem("chaos_sword"));
                    chest.setItem(2, makeItem("doom_anomaly"));
                    chest.setItem(3, makeItem("tesseract_of_doom"));
                    chest.setItem(4, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 64));
                    chest.setItem(5, new ItemStack(Items.NETHERITE_BLOCK, 64));
                } else {
                    chest.setLootTable(BuiltInLootTables.END_CITY_TREASURE, level.random.nextLong());
                }
            }
        }
    }

    /**
     * Looks up an item in the cheatmod namespace and falls back to an empty stack when the lookup
     * gives null.
     */
    private static ItemStack makeItem(String id) {
        Item it = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cheatmod", id));
        return it != null ? new ItemStack(it) : ItemStack.EMPTY;
    }

    /**
     * Runs on any server-side level unload and drops every zone, not only that level's; the next
     * level tick loads the saved list again.
     */
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        if (!event.getLevel().isClientSide()) {
            activeTesseracts.clear();
            dataLoaded = false;
        }
    }

    /**
     * Each server-level tick: load saved zones once, copy up to 20,000 grid cells per generating
     * zone into the world, then every fourth tick spawn armed monsters near players inside a zone.
     */
    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel().isClientSide() || !(event.getLevel() instanceof ServerLevel sl)) return;

        if (!dataLoaded) {
            // computeIfAbsent calls TesseractSavedData.load when saved data exists, which replaces
            // the static list.
            sl.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(TesseractSavedData::create, TesseractSavedData::load, null),
                "cheatmod_tesseracts");
            dataLoaded = true;
        }

        // Iterates over a copy, so changes to the shared list during the pass do not disturb the
        // loop.
        for (TesseractZone zone : new ArrayList<>(activeTesseracts)) {
            // Only zones whose worker has finished, that still have cells left and that belong to
            // this level.
            if (zone.gridReady && zone.isGenerating && zone.level == sl) {
                // The grid holds 151³ = 3,442,951 cells, so a full copy takes 173 ticks.
                for (int i = 0; i < 20_000; i++) {
                    zone.gx++;
                    if (zone.gx > zone.outerRadius) { zone.gx = -zone.outerRadius; zone.gy++; }
                    if (zone.gy > zone.outerRadius) { zone.gy = -zone.outerRadius; zone.gz++; }
                    // Past the last z layer: placement is done, and players inside any zone are
                    // told.
                    if (zone.gz > zone.outerRadius) { zone.isGenerating = false; 
                        for (ServerPlayer p : sl.players()) {
                            if (isInTesseract(p.blockPosition())) p.displayClientMessage(Component.literal("§a[Tesseract] §fGeneration Complete!"), true);
                        }
                        break; }

                    // Offsets become grid indices by adding outerRadius.
                    int gridX = zone.gx + zone.outerRadius;
                    int gridY = zone.gy + zone.outerRadius;
                    int gridZ = zone.gz + zone.outerRadius;
                    byte val = zone.grid[gridX][gridY][gridZ];
                    BlockState state1 = stateFor(val);
                    BlockState state2 = stateForMirror(val);
                    BlockPos p1 = zone.center1.offset(zone.gx, zone.gy, zone.gz);
                    BlockPos p2 = zone.center2.offset(zone.gx, zone.gy, zone.gz);
                    // Lava gets flag 3, which also notifies neighbours; everything else uses 18,
                    // as the starter box does.
                    int flag = (val == 25) ? 3 : 18;
                    sl.setBlock(p1, state1, flag);
                    sl.setBlock(p2, state2, flag);

                    // Block entities exist only after setBlock, so setup follows placement; each
                    // twin gets its own random roll.
                    if (val == 11 || val == 16 || val == 12 || val == 13) {
                        setupBE(sl, p1, state1, zone);
                        setupBE(sl, p2, state2, zone);
                    }
                }
            }
        }

        // Every 4 ticks, each player inside a zone cube causes one spawn attempt for that zone,
        // while fewer than 30 monsters are in that cube.
        if (sl.getGameTime() % 4L == 0 && !activeTesseracts.isEmpty()) {
            for (ServerPlayer player : sl.players()) {
                for (TesseractZone zone : activeTesseracts) {
                    if (zone.level != sl) continue;
                    // The first twin containing the player is used; a player in neither is
                    // skipped.
                    BlockPos mazeCenter = null;
                    if (Math.abs(player.getX() - zone.center1.getX()) <= zone.outerRadius &&
                        Math.abs(player.getY() - zone.center1.getY()) <= zone.outerRadius &&
                        Math.abs(player.getZ() - zone.center1.getZ()) <= zone.outerRadius) mazeCenter = zone.center1;
                    else if (Math.abs(player.getX() - zone.center2.getX()) <= zone.outerRadius &&
                             Math.abs(player.getY() - zone.center2.getY()) <= zone.outerRadius &&
                             Math.abs(player.getZ() - zone.center2.getZ()) <= zone.outerRadius) mazeCenter = zone.center2;

                    // The cube is a one-block box inflated by 75, matching the 151-cell zone. The
                    // monster count is taken once, before the attempts.
                    if (mazeCenter != null && sl.getEntitiesOfClass(Monster.class, new AABB(mazeCenter).inflate(zone.outerRadius)).size() < 30) {
                        for (int attempt = 0; attempt < 30; attempt++) {
                            // A random cell anywhere in that cube, -75 to 75 from the centre on
                            // each axis.
                            int rx = mazeCenter.getX() + sl.random.nextInt(zone.outerRadius * 2 + 1) - zone.outerRadius;
                            int ry = mazeCenter.getY() + sl.random.nextInt(zone.outerRadius * 2 + 1) - zone.outerRadius;
                            int rz = mazeCenter.getZ() + sl.random.nextInt(zone.outerRadius * 2 + 1) - zone.outerRadius;

                            BlockPos spawnPos = new BlockPos(rx, ry, rz);
                            // Needs two air cells for body and head over a non-air floor that is
                            // not lava.
                            if (!sl.getBlockState(spawnPos).isAir() || !sl.getBlockState(spawnPos.above()).isAir() ||
                                sl.getBlockState(spawnPos.below()).isAir() || sl.getBlockState(spawnPos.below()).getBlock() == Blocks.LAVA) continue;

                            // A successful spot gets three monsters, each a zombie or a skeleton
                            // by coin flip.
                            for (int i = 0; i < 3; i++) {
                                Monster entity = sl.random.nextBoolean() ? new Zombie(EntityType.ZOMBIE, sl) : new Skeleton(EntityType.SKELETON, sl);
                                entity.setPos(rx + 0.5, ry, rz + 0.5);

                                Item[] helmets = { Items.IRON_HELMET, Items.DIAMOND_HELMET, Items.NETHERITE_HELMET };
                                Item[] chestplates = { Items.IRON_CHESTPLATE, Items.DIAMOND_CHESTPLATE, Items.NETHERITE_CHESTPLATE };
                                Item[] leggings = { Items.IRON_LEGGINGS, Items.DIAMOND_LEGGINGS, Items.NETHERITE_LEGGINGS };
                                Item[] boots = { Items.IRON_BOOTS, Items.DIAMOND_BOOTS, Items.NETHERITE_BOOTS };
                                Item[] swords = { Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.NETHERITE_SWORD };

                                // One tier for the whole set: 0 iron, 1 diamond, 2 netherite.
                                int tier = sl.random.nextInt(3);
                                ItemStack head = new ItemStack(helmets[tier]);
                                ItemStack chest = new ItemStack(chestplates[tier]);
                                ItemStack legs = new ItemStack(leggings[tier]);
                                ItemStack feet = new ItemStack(boots[tier]);
                                ItemStack hand = new ItemStack(swords[tier]);

                                Registry<Enchantment> enchRegistry = sl.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
                                Holder<Enchantment> prot = enchRegistry.getHolderOrThrow(Enchantments.PROTECTION);
                                Holder<Enchantment> sharp = enchRegistry.getHolderOrThrow(Enchantments.SHARPNESS);
                                // Protection 4 on each armour piece and Sharpness 5 on the sword.
                                head.enchant(prot, 4); chest.enchant(prot, 4); legs.enchant(prot, 4); feet.enchant(prot, 4); hand.enchant(sharp, 5);

                                entity.setItemSlot(EquipmentSlot.HEAD, head); entity.setItemSlot(EquipmentSlot.CHEST, chest);
                                entity.setItemSlot(EquipmentSlot.LEGS, legs); entity.setItemSlot(EquipmentSlot.FEET, feet);
                                entity.setItemSlot(EquipmentSlot.MAINHAND, hand);
                                // No equipment ever drops.
                                entity.setDropChance(EquipmentSlot.HEAD, 0.0F); entity.setDropChance(EquipmentSlot.CHEST, 0.0F);
                                entity.setDropChance(EquipmentSlot.LEGS, 0.0F); entity.setDropChance(EquipmentSlot.FEET, 0.0F);
                                entity.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
                                // A follow range of 150 spans the whole cube; the null checks skip
                                // attributes the mob lacks.
                                if (entity.getAttribute(Attributes.FOLLOW_RANGE) != null) entity.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(150.0D);
                                if (entity.getAttribute(Attributes.MOVEMENT_SPEED) != null) entity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.35D);

                                // Each mob starts aimed at the player whose presence caused the
                                // spawn.
                                entity.setTarget(player);
                                sl.addFreshEntity(entity);
                            }
                            // Stops after the first successful spot, so each player adds at most
                            // three monsters per zone per run.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True when pos is within 75 on every axis of either centre of any zone, restored zones
     * included.
     */
    public static boolean isInTesseract(BlockPos pos) {
        for (TesseractZone z : activeTesseracts) {
            if (Math.abs(pos.getX() - z.center1.getX()) <= z.outerRadius &&
                Math.abs(pos.getY() - z.center1.getY()) <= z.outerRadius &&
                Math.abs(pos.getZ() - z.center1.getZ()) <= z.outerRadius) return true;
            if (Math.abs(pos.getX() - z.center2.getX()) <= z.outerRadius &&
                Math.abs(pos.getY() - z.center2.getY()) <= z.outerRadius &&
                Math.abs(pos.getZ() - z.center2.getZ()) <= z.outerRadius) return true;
        }
        return false;
    }

    /**
     * Block breaking is cancelled inside any zone cube.
     */
    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent e) { if (isInTesseract(e.getPos())) e.setCanceled(true); }

    /**
     * Block placing by entities is cancelled inside any zone cube.
     */
    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent e) { if (isInTesseract(e.getPos())) e.setCanceled(true); }

    /**
     * Blocks inside a zone cube are dropped from the explosion's list, so they survive.
     */
    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate e) { e.getAffectedBlocks().removeIf(TesseractOfDoomItem::isInTesseract); }

    /**
     * Server-side, each player tick: shows progress while this zone is generating and the player
     * is in any zone cube, then runs wrapPlayer from each twin of every zone on the player's
     * level.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;
        Player player = event.getEntity();
        for (TesseractZone zone : activeTesseracts) {
            // Restored zones have no level, so they are handled on every level.
            if (zone.level != null && zone.level != player.level()) continue;
            if (zone.isGenerating && isInTesseract(player.blockPosition())) {
                int total = 151 * 151 * 151;
                // Linear cursor position in x-fastest order. At z offset 0 (index 75), current is
                // about 75 × 151² = 1,710,075, which shows 49%.
                int current = (zone.gx + zone.outerRadius) + (zone.gy + zone.outerRadius) * 151 + (zone.gz + zone.outerRadius) * 151 * 151;
                int percent = (int) (((float) current / total) * 100);
                player.displayClientMessage(Component.literal("§d[Tesseract] §fGenerating Maze: " + percent + "%"), true);
            }
            // Called from both twins; each call acts only when the player is near its own centre.
            wrapPlayer(player, zone, zone.center1, zone.center2, zone.outerRadius);
            wrapPlayer(player, zone, zone.center2, zone.center1, zone.outerRadius);
        }
    }

    /**
     * Handles one twin: fires trap markers at the player, wraps at the cube faces, flips to the
     * twin at the core, ends the run at a beacon and passes through rifts, moving nearby monsters
     * along with the player.
     */
    private static void wrapPlayer(Player player, TesseractZone zone, BlockPos here, BlockPos other, int R) {
        double px = player.getX(), py = player.getY(), pz = player.getZ();
        // Uses the middle of the centre block, so offsets are measured from it.
        double cx = here.getX() + 0.5, cy = here.getY() + 0.5, cz = here.getZ() + 0.5;
        double dx = px - cx, dy = py - cy, dz = pz - cz;

        // Beyond 80 on any axis the player is not near this twin, so nothing happens.
        if (Math.abs(dx) > R + 5 || Math.abs(dy) > R + 5 || Math.abs(dz) > R + 5) return;

        // DEADLY ARTIFACTS! Zones restored from save data have no grid, and a grid is read only
        // once the worker has finished it.
        if (zone.gridReady && !player.isCreative() && !player.isSpectator() && player.level() instanceof ServerLevel sl) {
            // Grid indices of the player's feet cell; the loop below also checks the head cell
            // above it.
            int gx = Mth.floor(px) - here.getX() + R; int gy = Mth.floor(py) - here.getY() + R; int gz = Mth.floor(pz) - here.getZ() + R;
            for (int oy = 0; oy <= 1; oy++) { // Player occupies feet and head block levels
                int checkY = gy + oy;
                if (gx < 0 || gx > 150 || checkY < 0 || checkY > 150 || gz < 0 || gz > 150) continue;
                byte val = zone.grid[gx][checkY][gz];
                if (val >= 30 && val <= 33) {
                    zone.grid[gx][checkY][gz] = 0; // Consume the trap
                    BlockPos ppos = player.blockPosition();
                    if (val == 30) { // ARROW VOLLEY
                        // Three arrows from 3 blocks above, aimed down with a Gaussian sideways
                        // spread, speed 1.5 and inaccuracy 10.
                        for (int i = 0; i < 3; i++) {
                            Arrow arrow = new Arrow(EntityType.ARROW, sl);
                            arrow.setPos(px, py + 3.0, pz);
                            arrow.shoot(sl.random.nextGaussian() * 0.5, -1.0, sl.random.nextGaussian() * 0.5, 1.5F, 10.0F);
                            sl.addFreshEntity(arrow);
                        }
                    } else if (val == 31) { // TNT LOB
                        PrimedTnt tnt = new PrimedTnt(EntityType.TNT, sl);
                        // A fuse of 40 ticks.
                        tnt.setPos(px, py + 2.5, pz); tnt.setFuse(40);
                        sl.addFreshEntity(tnt);
                        sl.playSound(null, ppos, SoundEvents.TNT_PRIMED, SoundSource.HOSTILE, 1.0F, 1.0F);
                    } else if (val == 32) { // LAVA VENT
                        // Lava goes 2 and 3 blocks above the feet block, only into air.
                        if (sl.getBlockState(ppos.above(2)).isAir()) sl.setBlock(ppos.above(2), Blocks.LAVA.defaultBlockState(), 3);
                        if (sl.getBlockState(ppos.above(3)).isAir()) sl.setBlock(ppos.above(3), Blocks.LAVA.defaultBlockState(), 3);
                    } else if (val == 33) { // VOID ABYSS
                        // Removes the three blocks under the feet.
                        sl.setBlock(ppos.below(), Blocks.AIR.defaultBlockState(), 3);
                        sl.setBlock(ppos.below(2), Blocks.AIR.defaultBlockState(), 3);
                        sl.setBlock(ppos.below(3), Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }
        }

        // The new position starts as the current one; moved records whether any jump below
        // applies.
        double nx = px, ny = py, nz = pz; boolean moved = false;
        // Crossing 74 places the player at 73 on the far side, inside the trigger line, so they do
        // not wrap straight back. For example, dx = 74.2 becomes dx = -73. Players outside the cube
        // are not wrapped, as the far side would put them into the maze's solid edge.
        if (Math.abs(dx) <= R && Math.abs(dy) <= R && Math.abs(dz) <= R) {
            // Each axis is tested on its own, so crossing near an edge or corner can wrap two or
            // three axes at once.
            if (dx > R - 1) { nx = cx - R + 2; moved = true; } else if (dx < -R + 1) { nx = cx + R - 2; moved = true; }
            if (dy > R - 1) { ny = cy - R + 2; moved = true; } else if (dy < -R + 1) { ny = cy + R - 2; moved = true; }
            if (dz > R - 1) { nz = cz - R + 2; moved = true; } else if (dz < -R + 1) { nz = cz + R - 2; moved = true; }
        }
        if (moved) player.sendSystemMessage(Component.literal("§d[Tesseract] §fTorus Wrap! You crossed the edge of space."));

        // Reaching the core flips the player into the other zone
        if (Math.abs(dx) < 6 && Math.abs(dy) < 6 && Math.abs(dz) < 6 && !moved) {
            double ox = other.getX() + 0.5, oy = other.getY() + 0.5, oz = other.getZ() + 0.5;
            // The ±6 offset on x and z, at the same height, lands in the other core's air pocket
            // (inside its glass shell at ±7) but outside its 6-block trigger, so the second
            // wrapPlayer call this tick does not flip the player back.
            nx = ox + (dx > 0 ? 6 : dx < 0 ? -6 : 0); 
            ny = oy + dy; 
            nz = oz + (dz > 0 ? 6 : dz < 0 ? -6 : 0);
            moved = true;
            player.sendSystemMessage(Component.literal("§d[Tesseract] §fDimension flipped! You've entered the Mirror Tesseract."));
        }

        // Feet and support blocks are read at the player's current position, before any move
        // computed above is applied.
        BlockState feet = player.level().getBlockState(player.blockPosition());
        BlockState below = player.level().getBlockState(player.blockPosition().below());

        // Reaching a beacon sends the player to the world spawn on the surface and returns early,
        // discarding any wrap or flip computed above.
        if (feet.getBlock() == Blocks.BEACON || below.getBlock() == Blocks.BEACON) {
            if (player.level() instanceof ServerLevel sl) {
                BlockPos spawn = sl.getSharedSpawnPos();
                player.teleportTo(spawn.getX() + 0.5, sl.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn.getX(), spawn.getZ()) + 1, spawn.getZ() + 0.5);
                player.sendSystemMessage(Component.literal("§a[Tesseract] §fYou have escaped the labyrinth!"));
                player.removeTag("tesseract_cooldown");
            }
            return;
        }

        // Standing in an end rod, or on or in a sea lantern, sends the player to the same offset
        // around the other centre.
        if (feet.getBlock() == Blocks.END_ROD || below.getBlock() == Blocks.SEA_LANTERN || feet.getBlock() == Blocks.SEA_LANTERN) {
            // The twin holds the same rift blocks at the same offset, as both are written from one
            // grid and stateForMirror keeps 35 and 36; the tag blocks an immediate jump back until
            // the player steps off rift blocks.
            if (!player.getTags().contains("tesseract_cooldown")) {
                double ox = other.getX() + 0.5, oy = other.getY() + 0.5, oz = other.getZ() + 0.5;
                nx = ox + dx; ny = oy + dy; nz = oz + dz;
                moved = true;
                player.addTag("tesseract_cooldown");
                player.sendSystemMessage(Component.literal("§d[Tesseract] §fYou step through a Rift into the parallel dimension..."));
            }
        } else {
            player.removeTag("tesseract_cooldown");
        }

        // Monsters within 20 blocks of the player's box shift by the same delta first, so pursuers
        // keep their distance across the jump.
        if (moved) {
            double deltaX = nx - px, deltaY = ny - py, deltaZ = nz - pz;
            if (player.level() instanceof ServerLevel sl) {
                List<Monster> hunters = sl.getEntitiesOfClass(Monster.class, player.getBoundingBox().inflate(20.0D));
                for (Monster m : hunters) m.teleportTo(m.getX() + deltaX, m.getY() + deltaY, m.getZ() + deltaZ);
            }
            player.teleportTo(nx, ny, nz);
        }
    }
}
