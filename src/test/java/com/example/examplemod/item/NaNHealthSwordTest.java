/*
 * Tests the NaN health sword through the command-driven game: each test gives the sword, summons
 * targets, then runs attack, use, select and tick and checks entity flags, effects, blocks and
 * command output. An attack first marks a target with NaN health, freezes it and moves it, and the
 * use purge and the passive spread both act on targets marked that way. For that reason every test
 * of them attacks first.
 */
package com.example.examplemod.item;

import com.example.examplemod.Summons;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class NaNHealthSwordTest {
    /**
     * Each test builds its own game, so no corrupted target, echo or cooldown carries over from
     * another test.
     */
    private Main armed() {
        Main g = new Main(7);
        g.run("give cheatmod:nan_health_sword");
        return g;
    }

    @Test // A1
    void hitSetsNaNFreezesHidesAndDashesBehind() {
        Main g = armed();
        Mob z = Summons.summon(g, "minecraft:zombie 4 64 0");
        g.run("attack " + z.getId());
        assertTrue(Float.isNaN(z.getHealth()));
        assertTrue(z.isNoAi() && z.isNoGravity() && z.isSilent() && z.isInvulnerable());
        assertTrue(z.hasEffect(MobEffects.INVISIBILITY) && z.hasEffect(MobEffects.DARKNESS));
        // The zombie summoned at y 64 is expected at 65.5 after the hit, and the player two blocks
        // behind it on z, at -2.0.
        assertEquals("(4.0, 65.5, 0.0)", z.position().toString());
        assertEquals("(4.0, 65.5, -2.0)", g.player.position().toString());
    }

    @Test // A1 then A2
    void useCratersAndPurgesTheNaNTarget() {
        Main g = armed();
        Mob z = Summons.summon(g, "minecraft:zombie 4 64 0");
        g.run("attack " + z.getId());
        String out = g.run("use");
        // The purge line names the target by its entity id in hex, so the expected text is built
        // from that same id.
        assertTrue(out.contains("Memory address 0x" + Integer.toHexString(z.getId()) + " purged at 4, 65, 0."), out);
        assertTrue(out.contains("[new] minecraft:lightning_bolt"));
        assertEquals(Entity.RemovalReason.DISCARDED, z.getRemovalReason());
        // Dirt gone at y 61 but kept at y 60 fixes the crater floor under the target purged at 4,
        // 65, 0.
        assertFalse(g.player.level().getBlockState(new BlockPos(4, 61, 0)).is(Blocks.DIRT));
        assertTrue(g.player.level().getBlockState(new BlockPos(4, 60, 0)).is(Blocks.DIRT));
        assertTrue(g.player.hasEffect(MobEffects.BLINDNESS));
        // A second use at once gives only the bare PASS result, unlike the no-anomaly case below
        // where both uses report.
        assertEquals("use: PASS", g.run("use"));
    }

    @Test // A2 with nothing corrupted: no purge and no cooldown
    void useWithoutAnomaliesReportsAndDoesNotCoolDown() {
        Main g = armed();
        LivingEntity cow = Summons.summon(g, "minecraft:cow 4 64 0");
        // Both uses print the scan result, so a use that purges nothing leaves the item ready at
        // once.
        assertTrue(g.run("use").contains("No corrupted memory segments found."));
        assertTrue(g.run("use").contains("No corrupted memory segments found."));
        assertFalse(cow.isRemoved());
        // Grass still at y 63 under the cow shows no crater was dug.
        assertTrue(g.player.level().getBlockState(new BlockPos(4, 63, 0)).is(Blocks.GRASS_BLOCK));
    }

    @Test // A3
    void selectedSwordShieldsFreezesAndSpreadsNaN() {
        Main g = armed();
        Mob z = Summons.summon(g, "minecraft:zombie 4 64 0");
        g.run("attack " + z.getId());
        Entity arrow = Summons.summon(g, "minecraft:arrow 2 65 0");
        LivingEntity pig = Summons.summon(g, "minecraft:pig 8 64 0");
        // The selected sword removes the arrow within one tick of its spawning.
        g.tick(1);
        assertTrue(arrow.isRemoved());
        g.tick(4);
        // By tick five the pig has slowness at amplifier 255, while the zombie that is already
        // corrupted gets none.
        assertEquals(255, pig.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertFalse(z.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // After 40 ticks in all, the pig is NaN and invulnerable, and the player stands two blocks
        // behind it on z, as after a direct hit.
        g.tick(35);
        assertTrue(Float.isNaN(pig.getHealth()) && pig.isInvulnerable());
        assertEquals("(8.0, 65.5, -2.0)", g.player.position().toString());
    }

    @Test // A3 rule: the passives need the sword selected
    void unselectedSwordLeavesProjectilesAlone() {
        Main g = armed();
        // Selecting slot 1 moves the selection off the sword, so the arrow survives five ticks.
        g.run("select 1");
        Entity arrow = Summons.summon(g, "minecraft:arrow 2 65 0");
        g.tick(5);
        assertFalse(arrow.isRemoved());
    }

    @Test // A1 then A2 on another player: the NaN player dies and its entity is not removed
    void usePurgesANaNPlayerThroughDeath() {
        Main g = armed();
        ServerPlayer other = CommandKillSwordTest.otherPlayer(g, 4);
        g.run("attack " + other.getId());
        assertTrue(g.run("use").contains("Memory address 0x" + Integer.toHexString(other.getId()) + " purged"));
        // A player is purged through death, with health 0, while its entity stays in the level,
        // unlike the discarded zombie.
        assertFalse(other.isRemoved());
        assertEquals(0.0f, other.getHealth());
    }

    @Test // A3 with no victim: echoes come from the corrupted zombie alone, not from other echoes
    void echoesMakeNoEchoesOfTheirOwn() {
        Main g = armed();
        Mob z = Summons.summon(g, "minecraft:zombie 4 64 0");
        g.run("attack " + z.getId());
        g.tick(4000);
        // Echoes are counted as armor stands in a wide box; staying under 40 after 4000 ticks
        // rules out echoes spawning echoes, which would make the count keep growing.
        assertTrue(g.player.level().getEntitiesOfClass(ArmorStand.class, new AABB(-200, -100, -200, 200, 300, 200)).size() < 40);
    }
}
