/*
 * These tests run a game seeded with 2 and read its overworld directly. Commands go through
 * `game.run`, time advances through `game.tick`, and entities are found by scanning the overworld
 * for `DoomAnomalyEntity`. The anomaly tests check four things in order: the boss bar, immunity to
 * attacks, immunity to `/kill`, and immunity to removal. The watchdog test marks the server as
 * running and uses real `Thread.sleep` pauses between ticks. The projectile tests build a
 * `UniversalProjectileEntity` with a theme number, aim it, add it and tick until it hits.
 */
package com.example.examplemod.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.Spawn;
import java.util.List;
import java.util.stream.StreamSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ModEntitiesTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh game and a fresh
     * `level`.
     */
    private final Main game = new Main(2);
    private final ServerLevel level = game.server.overworld();

    @Test
    void doomAnomalyHasABossBarAndCannotBeHurtKilledOrRemoved() {
        game.run("/summon cheatmod:doom_anomaly 3 64 0");
        // The cast is safe because of the `isInstance` filter. `orElseThrow` fails the test at
        // this point if the summon created no anomaly.
        DoomAnomalyEntity anomaly = (DoomAnomalyEntity) StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .filter(DoomAnomalyEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(8192.0f, anomaly.getMaxHealth());
        // The player is one of the bar's viewers, so exactly one bar should show that player.
        List<ServerBossEvent> bars = ServerBossEvent.ALL.stream().filter(b -> b.getPlayers().contains(game.player)).toList();
        assertEquals(1, bars.size());
        assertTrue(bars.get(0).getName().getString().contains("DOOM ANOMALY"));
        Vec3 before = anomaly.position();
        // The hit must leave health at its 8192 maximum and yet move the anomaly, which is why the
        // position is saved first.
        game.run("attack " + anomaly.getId());
        assertEquals(8192.0f, anomaly.getHealth());
        assertTrue(anomaly.position().distanceTo(before) > 0);
        assertEquals("Command cancelled: /kill @e", game.run("/kill @e"));
        // `discard` does not take effect. `remove` with `CHANGED_DIMENSION` does mark the entity
        // removed, but one tick later it is live again under the same id.
        anomaly.discard();
        assertFalse(anomaly.isRemoved());
        anomaly.remove(Entity.RemovalReason.CHANGED_DIMENSION);
        assertTrue(anomaly.isRemoved());
        game.tick();
        assertFalse(anomaly.isRemoved());
        assertSame(anomaly, level.getEntity(anomaly.getId()));
    }

    @Test
    void watchdogLeavesOneAnomalyAfterAPauseOrACorruptedBox() throws InterruptedException {
        // The `finally` block resets the running flag, so a failed assertion does not leave it
        // set.
        game.server.setRunning(true);
        try {
            DoomAnomalyEntity anomaly = com.example.examplemod.Summons.summon(game, "cheatmod:doom_anomaly 3 64 0");
            game.tick();
            // the server pauses: no tick for 1.7 seconds
            Thread.sleep(1700);
            // After the real 1.7-second gap, the only anomaly present is still the original
            // object.
            game.tick();
            assertEquals(List.of(anomaly), anomalies());
            // a collapsed box makes the watchdog replace the anomaly by one clone
            anomaly.setBoundingBox(new net.minecraft.world.phys.AABB(3, 64, 0, 3, 64, 0));
            Thread.sleep(300);
            // The 300 ms sleep plus two ticks gives the watchdog time to discard the original and
            // leave exactly one replacement.
            game.tick(2);
            assertTrue(anomaly.isRemoved());
            assertEquals(1, anomalies().size());
        } finally {
            game.server.setRunning(false);
        }
    }

    /**
     * This is the same scan as in the first test, but it returns every match so the test can count
     * clones.
     */
    private List<Entity> anomalies() {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false).filter(DoomAnomalyEntity.class::isInstance).toList();
    }

    @Test
    void universalProjectileAppliesItsThemeToTheEntityItHits() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 6, 64, 0.5);
        UniversalProjectileEntity shot = new UniversalProjectileEntity(level, game.player, 13);
        // The direction runs from the shot to the zombie's eye, with speed 1.5 and zero spread, so
        // five ticks are enough to reach a target at x 6.
        shot.shoot(zombie.getX() - shot.getX(), zombie.getEyeY() - shot.getY(), zombie.getZ() - shot.getZ(), 1.5f, 0);
        level.addFreshEntity(shot);
        game.tick(5);
        // theme 13 discards the target without a death
        assertTrue(zombie.isRemoved() && shot.isRemoved());
        // Health stays at the zombie's full 20, which shows the removal came without any damage.
        assertEquals(20.0f, zombie.getHealth());
    }

    @Test
    void universalProjectileAppliesItsThemeToTheBlockItHits() {
        UniversalProjectileEntity shot = new UniversalProjectileEntity(level, game.player, 40);
        // The shot points straight down from the player's spot, so it hits the ground block at (0,
        // 63, 0).
        shot.shoot(0, -1, 0, 1.5f, 0);
        level.addFreshEntity(shot);
        game.tick(2);
        // theme 40 raises a diamond column of 17 from the struck grass block
        assertTrue(shot.isRemoved());
        assertTrue(level.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.DIAMOND_BLOCK));
        // Both ends of the column are checked, and y 80 right above the top must still be air.
        assertTrue(level.getBlockState(new BlockPos(0, 79, 0)).is(Blocks.DIAMOND_BLOCK));
        assertTrue(level.getBlockState(new BlockPos(0, 80, 0)).isAir());
    }
}
