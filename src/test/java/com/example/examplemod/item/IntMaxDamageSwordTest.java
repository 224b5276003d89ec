/*
 * These tests check the int-max sword. `armed` stores each game in `g` so that `dropLeftovers` can
 * clean it after every test. The seed passed to `armed` fixes the rolls a hit makes: 0 plants a
 * phantom, and 21 plants a bomb and a phantom. Corruption stacks live in the target's persistent
 * data under "ErrCorruptionStacks". The tests cover the anchor, the fifth-hit cascade, the
 * scramble use, the rewind (sneaking use), the aura of the selected sword, and when the phantoms
 * and bombs act.
 */
package com.example.examplemod.item;

import com.example.examplemod.Summons;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IntMaxDamageSwordTest {
    /**
     * This field is null until `armed` runs, so every test must call `armed` before
     * `dropLeftovers` uses it.
     */
    private Main g;

    private Main armed(long seed) {
        g = new Main(seed);
        g.run("give cheatmod:int_max_sword");
        return g;
    }

    @AfterEach // the sword keeps anchors, bombs and phantoms in static maps: end this game's so the next test starts clean
    void dropLeftovers() {
        // Entities in every level are discarded, not just the overworld, since some tests place
        // entities in the nether.
        g.server.getAllLevels().forEach(l -> l.getAllEntities().forEach(e -> { if (e != g.player) e.discard(); }));
        g.tick(2);
    }

    @Test // I1 + issue 8: the left-click anchors and still strikes
    void hitStacksCorruptionAnchorsAndStrikes() {
        armed(1);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 3 64 0");
        assertTrue(g.run("attack " + z.getId()).contains("[ANCHOR] Pinned"));
        // One hit adds one stack, turns off the zombie's gravity, and leaves it at 5 health or
        // less out of 20.
        assertEquals(1, z.getPersistentData().getInt("ErrCorruptionStacks"));
        assertTrue(z.isNoGravity() && z.getHealth() <= 5);
    }

    @Test // I1: the fifth hit detonates: chain kill within 14, sculk below, soul siphon, attacker spared
    void fifthHitCascades() {
        armed(1);
        LivingEntity golem = Summons.summon(g, "minecraft:iron_golem 2 64 0");
        for (int i = 0; i < 4; i++) g.run("attack " + golem.getId());
        assertEquals(4, golem.getPersistentData().getInt("ErrCorruptionStacks"));
        // The cow is placed 10 blocks from the golem, which is inside the 14-block chain range.
        LivingEntity other = Summons.summon(g, "minecraft:cow " + (golem.getX() + 10) + " " + golem.getY() + " " + golem.getZ());
        assertTrue(g.run("attack " + golem.getId()).contains("[SOUL SIPHON] §7+12.0 Max HP §8(→ 32.0)"));
        // The fifth hit clears the golem's stack count.
        assertFalse(golem.getPersistentData().contains("ErrCorruptionStacks"));
        assertTrue(golem.isDeadOrDying() && other.isDeadOrDying());
        assertTrue(g.player.level().getBlockState(golem.blockPosition().below()).is(Blocks.SCULK));
        assertEquals(32f, g.player.getHealth(), 1e-4);
    }

    @Test // I2
    void secondLeftClickReleasesTheAnchor() {
        armed(1);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 3 64 0");
        g.run("attack " + z.getId());
        // A second left-click on the same pinned zombie releases it and gives its gravity back.
        assertTrue(g.run("attack " + z.getId()).contains("[ANCHOR] Released"));
        assertFalse(z.isNoGravity());
    }

    @Test // I3
    void useScramblesEntitiesWithin15() {
        armed(1);
        // From the player at x 0.5, the zombie is 2.5 away and the cow 8.5, both inside 15. The
        // pig at 29.5 is outside.
        LivingEntity a = Summons.summon(g, "minecraft:zombie 3 64 0"), b = Summons.summon(g, "minecraft:cow 9 64 0"), far = Summons.summon(g, "minecraft:pig 30 64 0");
        a.setDeltaMovement(0.2, -0.5, 0);
        assertTrue(g.run("use").contains("Scrambled §f2 §7entities."));
        // The two scrambled entities swap x: the zombie moves to the cow's 9 and the cow to the
        // zombie's 3.
        assertEquals(9.0, a.getX());
        assertEquals(3.0, b.getX());
        // The zombie's x velocity of 0.2 is flipped and scaled into (-0.4, -0.2], and its fall of
        // -0.5 becomes a climb of at least 1.
        assertTrue(a.getDeltaMovement().x <= -0.2 && a.getDeltaMovement().x > -0.4 && a.getDeltaMovement().y >= 1);
        assertTrue(a.hasEffect(MobEffects.LEVITATION) && b.hasEffect(MobEffects.BLINDNESS) && !far.hasEffect(MobEffects.LEVITATION));
        assertEquals(30.0, far.getX());
        g.tick(100);
        // The use is still refused after 100 ticks, so the scramble's cooldown is longer than
        // that.
        assertEquals("use: PASS", g.run("use"));
    }

    @Test // I4
    void sneakUseRewindsToTheOldestRecordedPosition() {
        armed(1);
        // Twenty ticks at spawn record (0.5, 64, 0.5), which the rewind later finds as the oldest
        // entry.
        g.tick(20);
        g.run("tp 20 64 20");
        g.tick(20);
        g.run("sneak on");
        assertTrue(g.run("use").contains("[REWIND] §7Timeline restored."));
        assertEquals("(0.5, 64.0, 0.5)", g.player.position().toString());
    }

    @Test // I4, issue 21 find 14: after a change of dimension the rewind uses only positions taken in the new one
    void rewindStaysInTheCurrentDimension() {
        armed(1);
        g.tick(20);
        g.run("tp 20 64 20 the_nether");
        g.run("sneak on");
        // Right after the move to the nether there is no position from that dimension, so the
        // rewind has nothing to use.
        assertTrue(g.run("use").contains("[REWIND] §7No data yet"));
        // The 100 ticks record nether positions at (20, 64, 20) and also let the cooldown from the
        // failed rewind run out.
        g.tick(100);
        g.run("tp 30 64 30");
        assertTrue(g.run("use").contains("[REWIND] §7Timeline restored."));
        assertEquals("(20.0, 64.0, 20.0) in the_nether", g.player.position() + " in " + g.player.level().dimension().location().getPath());
    }

    @Test // I4 with no history: says so, still cools down
    void rewindWithoutHistorySaysSo() {
        armed(1);
        g.run("sneak on");
        assertTrue(g.run("use").contains("[REWIND] §7No data yet"));
        assertEquals("use: PASS", g.run("use"));
    }

    @Test // I5: drain aura, regen, full food
    void selectedSwordDrainsNearbyAndRegenerates() {
        armed(1);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 6 64 0");
        // The player starts at 10 health and food level 5, so the regeneration and the refill can
        // both be seen.
        g.player.setHealth(10);
        g.player.getFoodData().setFoodLevel(5);
        g.tick(10);
        // In 10 ticks the zombie's base max health drops from 20 to 18, the player rises from 10
        // to 14, and food is refilled to 20.
        assertEquals(18.0, z.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
        assertEquals(14f, g.player.getHealth(), 1e-4);
        assertEquals(20, g.player.getFoodData().getFoodLevel());
    }

    @Test // I1/I5, issue 21 find 9: with seed 0 the hit plants a phantom; its target dies and it spares the holder
    void phantomSparesTheHolder() {
        armed(0);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 2 64 0");
        // The output names the armor stand the hit spawned to act as the phantom.
        assertTrue(g.run("attack " + z.getId()).contains("[new] minecraft:armor_stand"));
        g.run("/kill " + z.getId());
        g.tick(40);
        // The phantom's target is killed and the phantom is given 40 ticks to act, yet the
        // holder's health stays at 20.
        assertEquals(20f, g.player.getHealth());
    }

    @Test // I1/I5, issue 21: the sword handed to a player in the nether drives no bomb or phantom left in the overworld
    void bombAndPhantomActOnlyInTheirOwnDimension() {
        armed(21);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 6 64 0");
        assertTrue(g.run("attack " + z.getId()).contains("[new] minecraft:armor_stand"));
        ServerLevel nether = g.server.getLevel(Level.NETHER);
        ServerPlayer other = CommandKillSwordTest.otherPlayer(g, 40);
        other.teleportTo(nether, 40, 64, 40, 0, 0);
        // The sword moves to the other player in the nether and the first player is left with
        // none.
        other.getInventory().setItem(0, g.player.getInventory().getItem(0));
        g.player.getInventory().setItem(0, ItemStack.EMPTY);
        Zombie there = EntityType.ZOMBIE.create(nether);
        // The nether zombie sits at nearly the same coordinates as the overworld target, so only
        // the dimension separates them.
        there.setPos(6, 64, 2);
        nether.addFreshEntity(there);
        g.tick(60);
        assertEquals(20f, there.getHealth());
    }

    @Test // I1/I5 with seed 21: the hit plants a 40-tick bomb and a phantom that strikes for 25
    void bombAndPhantomStrikeLater() {
        armed(21);
        LivingEntity z = Summons.summon(g, "minecraft:zombie 6 64 0");
        // Health is raised to 100 so the zombie survives the hit, the phantom and the bomb, and
        // each loss can be read.
        z.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        z.setHealth(100);
        assertTrue(g.run("attack " + z.getId()).contains("[BOMB] §72s fuse planted"));
        // The hit itself takes 15, from 100 to 85.
        assertEquals(85f, z.getHealth());
        g.tick(2);
        // Two ticks later the phantom strikes for 25, from 85 to 60.
        assertEquals(60f, z.getHealth());
        g.tick(37);
        assertEquals(60f, z.getHealth());
        g.tick(1);
        // The bomb fires on the 40th tick after the hit (2 + 37 + 1) for 40, from 60 to 20.
        assertEquals(20f, z.getHealth());
    }
}
