package com.example.examplemod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.CheatMod;
import com.example.examplemod.item.TesseractOfDoomItem.TesseractZone;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TesseractOfDoomItemTest {
    private Main game;
    private ServerLevel level;
    private TesseractZone zone;

    private void start() throws InterruptedException {
        game = new Main(3);
        level = game.server.overworld();
        game.run("give cheatmod:tesseract_of_doom");
        game.run("useon 1000 63 1000");
        zone = TesseractOfDoomItem.activeTesseracts.get(TesseractOfDoomItem.activeTesseracts.size() - 1);
        for (int i = 0; i < 2000 && !zone.gridReady; i++) Thread.sleep(5);
    }

    @AfterEach
    void unload() { game.server.unloadLevel(level); }

    @Test // T1: starter rooms at once, player inside, then both zones placed from the grid with chests and spawners set up in each
    void useOnBuildsStarterRoomTeleportsAndPlacesMazeOverTicks() throws Exception {
        start();
        BlockPos c1 = zone.center1, c2 = zone.center2;
        assertEquals(new BlockPos(1000, 63, 1000), c1);
        assertSame(Blocks.POLISHED_BLACKSTONE_BRICKS, level.getBlockState(c1.offset(0, -68, 0)).getBlock());
        assertSame(Blocks.POLISHED_BLACKSTONE_BRICKS, level.getBlockState(c2.offset(4, -65, 0)).getBlock());
        assertTrue(level.getBlockState(c1.offset(0, -65, 0)).isAir());
        assertEquals(List.of(1000.5, -1.5, 1000.5), List.of(game.player.getX(), game.player.getY(), game.player.getZ()));
        game.tick(175);
        assertFalse(zone.isGenerating);
        int wrong = 0;
        for (int x = -75; x <= 75; x++) for (int y = -75; y <= 75; y++) for (int z = -75; z <= 75; z++) {
            byte v = zone.grid[x + 75][y + 75][z + 75];
            BlockPos p = c1.offset(x, y, z);
            if (level.getBlockState(p) != TesseractOfDoomItem.stateFor(v) || level.getBlockState(c2.offset(x, y, z)) != TesseractOfDoomItem.stateForMirror(v)) wrong++;
            for (BlockPos q : List.of(p, c2.offset(x, y, z))) {
                if (v == 13 && !((ChestBlockEntity) level.getBlockEntity(q)).getItem(0).is(CheatMod.ABSOLUTE_NULLIFIER.get())) wrong++;
                if (v == 16 && !List.of(EntityType.ZOMBIE, EntityType.SILVERFISH, EntityType.SKELETON).contains(((SpawnerBlockEntity) level.getBlockEntity(q)).getSpawner().getEntityType())) wrong++;
            }
        }
        assertEquals(0, wrong);
        assertEquals("§a[Tesseract] §fGeneration Complete!", game.player.actionBar.get(game.player.actionBar.size() - 1));
    }

    @Test // T2: standing in a TNT trap cell (off the block centre) lobs one TNT and consumes the cell
    void trapCellFiresOnce() throws Exception {
        start();
        int[] t = null;
        for (int x = 0; x < 151; x++) for (int y = 0; y < 151; y++) for (int z = 0; z < 151; z++) if (zone.grid[x][y][z] == 31) t = new int[] {x, y, z};
        String tp = "tp " + (925.3 + t[0]) + " " + (t[1] - 12) + " " + (925.3 + t[2]);
        game.run(tp);
        game.run(tp);
        assertEquals(0, zone.grid[t[0]][t[1]][t[2]]);
        assertEquals(1, level.getEntitiesOfClass(PrimedTnt.class, game.player.getBoundingBox().inflate(4)).size());
    }

    @Test // T2: the generated maze keeps its exit beacon and three rift columns; a rift's end rod takes the player to the twin
    void generatedBeaconAndRiftsStandAndRiftLeadsToTwin() throws Exception {
        start();
        game.tick(175);
        BlockPos c1 = zone.center1, c2 = zone.center2, rift = null;
        int beacons = 0, rifts = 0;
        for (int x = 0; x < 151; x++) for (int y = 0; y < 151; y++) for (int z = 0; z < 151; z++) {
            BlockPos p = c1.offset(x - 75, y - 75, z - 75);
            if (zone.grid[x][y][z] == 34 && level.getBlockState(p).getBlock() == Blocks.BEACON) beacons++;
            if (zone.grid[x][y][z] == 36 && level.getBlockState(p).getBlock() == Blocks.SEA_LANTERN
                    && level.getBlockState(p.above()).getBlock() == Blocks.END_ROD && level.getBlockState(p.above(2)).getBlock() == Blocks.END_ROD) {
                rifts++;
                rift = p.above();
            }
        }
        assertEquals(List.of(1, 3), List.of(beacons, rifts));
        assertTrue(game.run("tp " + (rift.getX() + 0.5) + " " + rift.getY() + " " + (rift.getZ() + 0.5)).contains("Rift"));
        assertEquals(List.of(c2.getX() + rift.getX() - c1.getX() + 0.5, c2.getY() + rift.getY() - c1.getY() + 0.0, c2.getZ() + rift.getZ() - c1.getZ() + 0.5),
                List.of(game.player.getX(), game.player.getY(), game.player.getZ()));
    }

    @Test // T2: crossing the edge wraps (walking just outside it does not), the core flips to the twin, a beacon exits to spawn
    void torusWrapCoreFlipAndBeaconMoveThePlayer() throws Exception {
        start();
        BlockPos c2 = zone.center2;
        assertFalse(game.run("tp 1077 64 1000").contains("Torus Wrap"));
        assertEquals(1077.0, game.player.getX());
        game.run("tp 1075 30 1010");
        assertEquals(927.5, game.player.getX());
        assertTrue(game.run("tp 1002 63 1002").contains("Dimension flipped!"));
        assertEquals(List.of(c2.getX() + 6.5, c2.getY() + 0.0, c2.getZ() + 6.5), List.of(game.player.getX(), game.player.getY(), game.player.getZ()));
        level.setBlock(new BlockPos(980, 62, 980), Blocks.BEACON.defaultBlockState(), 3);
        assertTrue(game.run("tp 980.5 63 980.5").contains("escaped"));
        assertEquals(List.of(0.5, 65.0, 0.5), List.of(game.player.getX(), game.player.getY(), game.player.getZ()));
    }

    @Test // T2: after generation, the core flip lands the player in the twin core's air pocket, not in its walls
    void coreFlipLandsInTheTwinsAirPocket() throws Exception {
        start();
        game.tick(175);
        assertTrue(game.run("tp 1002 64 1002").contains("Dimension flipped!"));
        BlockPos feet = game.player.blockPosition();
        assertTrue(level.getBlockState(feet).isAir() && level.getBlockState(feet.above()).isAir());
        assertTrue(Math.abs(feet.getX() - zone.center2.getX()) < 7 && Math.abs(feet.getZ() - zone.center2.getZ()) < 7);
    }

    @Test // T2: a player staying in the zone meets armoured hunters, but they stop piling up at 30 (plus one group of 3)
    void huntersStopAtThirtyInTheZone() throws Exception {
        start();
        game.tick(400);
        int hunters = level.getEntitiesOfClass(Monster.class, new AABB(zone.center1).inflate(75)).size();
        assertTrue(hunters >= 30 && hunters <= 32, "hunters: " + hunters);
    }

    @Test // T3: break and place are cancelled up to 75 from the centre, not past it; an explosion keeps the inside blocks
    void blocksInsideZoneCannotBeBrokenPlacedOrExploded() throws Exception {
        start();
        assertTrue(game.run("break 1075 63 1000").endsWith("refused"));
        assertTrue(game.run("break 1076 63 1000").endsWith("broken"));
        game.run("give cheatmod:nullification_void");
        assertTrue(game.run("useon 1000 63 925").endsWith("FAIL"));
        assertTrue(game.run("useon 1000 63 924").endsWith("SUCCESS"));
        level.explode(null, 1075.5, 62.5, 1010.5, 2, Level.ExplosionInteraction.TNT);
        assertSame(Blocks.DIRT, level.getBlockState(new BlockPos(1075, 62, 1010)).getBlock());
        assertTrue(level.getBlockState(new BlockPos(1076, 62, 1010)).isAir());
    }

    @Test // T4: unloading saves the zone list; the next level tick reads it back, and the restored zone still protects
    void zonesAreSavedAndRestored() throws Exception {
        start();
        BlockPos c1 = zone.center1, c2 = zone.center2;
        game.server.unloadLevel(level);
        assertTrue(TesseractOfDoomItem.activeTesseracts.isEmpty());
        game.tick(1);
        assertEquals(1, TesseractOfDoomItem.activeTesseracts.size());
        assertEquals(List.of(c1, c2), List.of(TesseractOfDoomItem.activeTesseracts.get(0).center1, TesseractOfDoomItem.activeTesseracts.get(0).center2));
        assertTrue(game.run("break 1000 63 1000").endsWith("refused"));
    }

    @Test // T4: a use right after the unload, before the saved list is read back, keeps the new zone beside the saved one
    void useBeforeTheSavedListIsReadKeepsTheNewZone() throws Exception {
        start();
        game.tick(200);
        game.run("unload");
        game.run("useon 5000 63 5000");
        assertTrue(game.run("break 5000 63 5010").endsWith("refused"));
        assertTrue(game.run("break 1000 63 1010").endsWith("refused"));
    }
}
