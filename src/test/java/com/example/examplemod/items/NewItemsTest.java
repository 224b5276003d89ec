/*
 * Checks several items, one per test. JUnit makes a new instance for each test method, so each
 * test gets its own game and overworld from the field initialisers. Entities are placed with
 * Spawn.at, and all() finds them by scanning every entity in the overworld.
 */
package com.example.examplemod.items;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.Spawn;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class NewItemsTest {
    private final Main game = new Main(1);
    private final ServerLevel level = game.server.overworld();

    private <T extends Entity> List<T> all(Class<T> type) {
        // The filter uses isInstance, so subclasses match and all(Mob.class) gathers every mob
        // type together.
        return StreamSupport.stream(level.getAllEntities().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void zeroHealthSwordHitLeavesTheTargetDead() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 2, 64, 0);
        game.run("give cheatmod:zero_health_sword");
        game.run("attack " + zombie.getId());
        assertEquals(0.0f, zombie.getHealth());
        // Health is 0 right after the hit, but removal waits for the next tick.
        game.tick();
        assertTrue(zombie.isRemoved());
    }

    @Test
    void singularityBladePullsOthersTowardTheTarget() {
        Zombie target = Spawn.at(level, EntityType.ZOMBIE, 2, 64, 0);
        Pig near = Spawn.at(level, EntityType.PIG, 8, 64, 0);
        Pig far = Spawn.at(level, EntityType.PIG, 20, 64, 0);
        game.run("give cheatmod:singularity_blade");
        game.run("attack " + target.getId());
        // The pig 6 blocks from the target is pulled toward it at 1.5 on x. The pig 18 away, the
        // player and the target stay still, which bounds the pull's reach.
        assertEquals(-1.5, near.getDeltaMovement().x, 1e-9);
        assertEquals(0, far.getDeltaMovement().length());
        assertEquals(0, game.player.getDeltaMovement().length());
        assertEquals(0, target.getDeltaMovement().length());
    }

    @Test
    void obliterateSelfKillsTheUserAndIsUsedUp() {
        game.run("give cheatmod:obliterate_self");
        game.run("use");
        assertTrue(game.player.isDeadOrDying());
        assertTrue(game.player.getMainHandItem().isEmpty());
    }

    @Test
    void schrodingersBoxGivesACatOrADeathEachTimeAndIsUsedUp() {
        // Each round gives a fresh box, uses it up and waits 20 ticks before the next.
        for (int i = 0; i < 2; i++) {
            game.run("give cheatmod:schrodingers_box");
            game.run("use");
            assertTrue(game.player.getMainHandItem().isEmpty());
            game.tick(20);
        }
        // seed 1: the first box holds a live cat, the second a dead one
        assertEquals(1, all(Cat.class).size());
        assertEquals(List.of("§a[Box] §fThe cat is alive!", "§8[Box] §7The cat is dead."), game.player.chat);
    }

    @Test
    void sheetSpawnerMakesAFiveByFiveSheetOfOneMob() {
        game.run("give cheatmod:sheet_spawner");
        game.run("use");
        List<Mob> mobs = all(Mob.class);
        assertEquals(25, mobs.size());
        assertEquals(1, mobs.stream().map(Entity::getType).distinct().count());
        // Positions are shifted back by 0.5 to block corners. The grid is every second block from
        // -4 to 4 on both axes, 5 by 5 giving 25 spots, one for each of the 25 mobs.
        Set<String> cells = mobs.stream().map(m -> (m.getX() - 0.5) + "," + (m.getZ() - 0.5)).collect(Collectors.toSet());
        for (int x = -4; x <= 4; x += 2) for (int z = -4; z <= 4; z += 2) assertTrue(cells.contains((double) x + "," + (double) z));
    }

    @Test
    void voxelizerRemovesTheTargetAndFillsItsCellsWithStone() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 3.5, 64, 0.5);
        game.run("give cheatmod:the_voxelizer");
        game.run("attack " + zombie.getId());
        assertTrue(zombie.isRemoved());
        // The zombie is removed with 19 health left, so removal here is not a kill.
        assertEquals(19.0f, zombie.getHealth());
        // Stone fills the two cells the zombie filled, at y 64 and 65, and stops below 66.
        assertTrue(level.getBlockState(new BlockPos(3, 64, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(3, 65, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(3, 66, 0)).isAir());
    }

    @Test
    void realityAnchorHoldsPushedEntitiesWhileSelected() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 3, 64, 0);
        game.run("give cheatmod:reality_anchor 1");
        // The anchor is given but not yet selected, so the push of 1 on x survives a tick.
        zombie.setDeltaMovement(1, 0, 0);
        game.tick();
        assertEquals(1, zombie.getDeltaMovement().x);
        game.run("select 1");
        game.tick();
        // Once it is selected, the next tick zeroes the motion, and five more ticks leave X
        // unchanged.
        assertEquals(0, zombie.getDeltaMovement().length());
        double x = zombie.getX();
        game.tick(5);
        assertEquals(x, zombie.getX());
    }
}
