/*
 * These tests check the Midas apple in a game seeded with 4, made new for each test. Eating it
 * through `eat` raises "MidasCurseLevel" in the player's persistent data, turns gear and the
 * nearby ground to gold for a time, and cages nearby mobs. Footsteps also turn the ground gold for
 * a short time. Curse levels of three or more add a damaging breath and turn diamonds into ingots.
 * Gold that has not yet reverted is reverted after every test by running 300 ticks, and also when
 * the server stops.
 */
package com.example.examplemod.item;

import static com.example.examplemod.Summons.summon;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MidasAppleTest {
    private final Main game = new Main(4);

    private Block block(int x, int y, int z) {
        return game.player.level().getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    @AfterEach
    void letTheGoldRevert() {
        // 300 ticks is longer than the sphere lasts: the revert test still sees gold 185 ticks
        // after eating and grass by 205.
        game.tick(300);
    }

    @Test
    void eatingCursesConvertsGearTurnsTheGroundGoldCagesMobsAndBroadcasts() {
        // The apple goes into slot 0 and the iron sword into slot 1.
        game.run("give cheatmod:midas_apple 0");
        game.run("give minecraft:iron_sword 1");
        Zombie z = summon(game, "minecraft:zombie 4 64 0");
        String out = game.run("eat");
        assertTrue(out.contains("has touched the Midas Apple"), out);
        assertTrue(out.contains("1 mobs caged in gold"), out);
        assertEquals(1, game.player.getPersistentData().getInt("MidasCurseLevel"));
        assertTrue(game.player.hasEffect(MobEffects.GLOWING));
        assertTrue(game.player.getItemBySlot(EquipmentSlot.HEAD).is(Items.GOLD_BLOCK));
        assertTrue(game.player.getInventory().getItem(1).is(Items.GOLDEN_SWORD));
        // Gold at x 5 and grass at x 11 on row 63 put the edge of the sphere between them.
        assertEquals(Blocks.GOLD_BLOCK, block(5, 63, 0));
        assertEquals(Blocks.GRASS_BLOCK, block(11, 63, 0));
        // The gold at (4, 66, 0) is the cage above the zombie summoned at x 4, and the zombie has
        // lost half of its 20 health.
        assertEquals(Blocks.GOLD_BLOCK, block(4, 66, 0));
        assertEquals(10f, z.getHealth());
    }

    @Test // issue 20 find 4: the golden sword made from an iron one keeps the golden sword's attack
    void aConvertedIronSwordHitsLikeAGoldenSword() {
        game.run("give cheatmod:midas_apple 0");
        game.run("give minecraft:iron_sword 1");
        game.run("eat");
        Zombie z = summon(game, "minecraft:zombie 30 64 0");
        game.run("select 1");
        // The zombie is placed at x 30, outside the gold sphere, so it is not caged and only the
        // converted sword damages it.
        game.run("attack " + z.getId());
        // The converted sword deals 4, so the zombie drops from 20 to 16.
        assertEquals(16f, z.getHealth());
    }

    @Test
    void goldSphereRevertsAfterTheTimerAndFootstepsTurnGoldBriefly() {
        game.run("give cheatmod:midas_apple");
        game.run("eat");
        game.run("tp 40.5 64 0.5");
        // Five ticks at x 40.5 turn the block under the player to gold.
        game.tick(5);
        assertEquals(Blocks.GOLD_BLOCK, block(40, 63, 0));
        game.run("tp 80.5 64 0.5");
        game.tick(40);
        // After the player moves away, 40 ticks are enough for that footstep to turn back to
        // grass.
        assertEquals(Blocks.GRASS_BLOCK, block(40, 63, 0));
        game.tick(140);
        // 185 ticks after eating, the sphere is still gold. Twenty ticks later it has reverted.
        assertEquals(Blocks.GOLD_BLOCK, block(5, 63, 0));
        game.tick(20);
        assertEquals(Blocks.GRASS_BLOCK, block(5, 63, 0));
        // Below and above the sphere, the dirt and air return as well, not only the surface.
        assertEquals(Blocks.DIRT, block(0, 60, 0));
        assertEquals(Blocks.AIR, block(0, 64, 0));
    }

    @Test // issue 20 find 15: chests in the sphere or under the footsteps keep their contents
    void chestsAreNotTurnedToGoldAndKeepTheirContents() {
        Level level = game.player.level();
        BlockPos near = new BlockPos(3, 64, 0), underfoot = new BlockPos(40, 63, 0);
        for (BlockPos p : new BlockPos[] {near, underfoot}) {
            // One chest sits inside the sphere at (3, 64, 0) and one where the player will stand
            // at (40, 63, 0), and each holds a diamond in slot 0.
            level.setBlock(p, Blocks.CHEST.defaultBlockState(), 3);
            ((ChestBlockEntity) level.getBlockEntity(p)).setItem(0, new ItemStack(Items.DIAMOND));
        }
        game.run("give cheatmod:midas_apple");
        game.run("eat");
        game.run("tp 40.5 64 0.5");
        game.tick(5);
        // The block beside the chest under the player turns gold, so the chest is kept as a chest
        // while the ground around it still changes.
        assertEquals(Blocks.GOLD_BLOCK, block(39, 63, 0));
        game.tick(300);
        for (BlockPos p : new BlockPos[] {near, underfoot}) {
            assertTrue(((ChestBlockEntity) level.getBlockEntity(p)).getItem(0).is(Items.DIAMOND), p.toShortString());
        }
    }

    @Test // issue 20 find 17: the gold waiting to revert is put back when the server stops
    void stoppingTheServerRevertsTheWaitingGold() {
        game.run("give cheatmod:midas_apple");
        game.run("eat");
        game.run("tp 40.5 64 0.5");
        game.tick(5);
        // The server stops five ticks after eating, well before the timed revert, so both the
        // sphere and the footstep still have gold waiting to revert.
        game.server.stopServer();
        assertEquals(Blocks.GRASS_BLOCK, block(5, 63, 0));
        assertEquals(Blocks.GRASS_BLOCK, block(40, 63, 0));
    }

    @Test
    void breathHurtsNearbyMobsFromCurseDepthThree() {
        // Three apples raise the curse to level 3.
        for (int i = 0; i < 3; i++) {
            game.run("give cheatmod:midas_apple");
            game.run("eat");
        }
        Zombie z = summon(game, "minecraft:zombie 3 64 0");
        game.tick(40);
        assertEquals(3, game.player.getPersistentData().getInt("MidasCurseLevel"));
        // In 40 ticks the breath takes the zombie from 20 to 14.
        assertEquals(14f, z.getHealth());
    }

    @Test // issue 20 find 10: seventeen diamonds give 68 ingots in stacks of at most 64
    void diamondsBecomeFourIngotsEachInFullStacksFromCurseDepthThree() {
        // 17 diamonds at four ingots each make 68, which needs a full stack of 64 plus one of 4.
        game.player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 17));
        for (int i = 0; i < 3; i++) {
            game.run("give cheatmod:midas_apple");
            game.run("eat");
        }
        int ingots = 0;
        for (ItemStack s : game.player.getInventory().items) {
            if (s.is(Items.GOLD_INGOT)) ingots += s.getCount();
            // Every stack in the main inventory must stay within its item's maximum size.
            assertTrue(s.getCount() <= s.getMaxStackSize(), s.toString());
        }
        assertEquals(68, ingots);
    }

    @Test
    void onlyAGoldenPlayersKillsDropGoldIngots() {
        Zombie plain = summon(game, "minecraft:zombie 30 64 0");
        // Twenty attacks kill the zombie before the player has eaten anything, and the single-drop
        // check below shows that this kill left no item.
        for (int i = 0; i < 20; i++) game.run("attack " + plain.getId());
        assertFalse(plain.isAlive());
        game.run("give cheatmod:midas_apple");
        game.run("eat");
        Zombie caged = summon(game, "minecraft:zombie 4 64 0");
        // The loop stops once the caged zombie dies, so no attack is spent on a corpse.
        for (int i = 0; i < 20 && caged.isAlive(); i++) game.run("attack " + caged.getId());
        var drops = game.player.level().getEntitiesOfClass(ItemEntity.class, new AABB(-50, 0, -50, 50, 100, 50));
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(Items.GOLD_INGOT));
        // The golden player's kill drops one stack of at most two ingots, which still has a pickup
        // delay.
        assertTrue(drops.get(0).getItem().getCount() <= 2 && drops.get(0).hasPickUpDelay());
    }

    @Test
    void aGoldenPlayersDeathLeavesAGoldPlinthAndABroadcast() {
        game.run("give cheatmod:midas_apple");
        game.run("eat");
        String out = game.run("/kill " + game.player.getId());
        assertTrue(out.contains("Player §emet a golden end."), out);
        // The plinth is placed at (0, 64, 0), the block the player was standing in.
        assertEquals(Blocks.GOLD_BLOCK, block(0, 64, 0));
    }
}
