/*
 * Tests the null pointer blade's two actions, each in a fresh game. A hit strips, hides and
 * discards one target, while a player target is left dead but not removed. A use desyncs living
 * entities within 30 blocks and places twenty named, gravity-free armor-stand ghosts around each
 * one, and those ghosts are not desynced by a later use.
 */
package com.example.examplemod.item;

import com.example.examplemod.Summons;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class NullPointerBladeTest {
    @Test // P1
    void hitStripsHidesDropsAndDiscards() {
        Main g = new Main(5);
        g.run("give cheatmod:null_pointer_blade");
        Mob z = Summons.summon(g, "minecraft:zombie 2 64 0");
        z.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND));
        z.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        // The attack output reports the zombie as gone by type and id, and it is discarded rather
        // than killed.
        assertTrue(g.run("attack " + z.getId()).contains("[gone] minecraft:zombie#" + z.getId()));
        assertEquals(Entity.RemovalReason.DISCARDED, z.getRemovalReason());
        assertEquals(-500.0, z.getY());
        // The diamonds set on the head and in the main hand must both be cleared by the hit.
        assertTrue(z.getItemBySlot(EquipmentSlot.HEAD).isEmpty() && z.getMainHandItem().isEmpty());
        assertTrue(z.isInvisible() && z.isNoAi() && z.isNoGravity() && z.isInvulnerable());
        assertEquals("§kNULL", z.getCustomName().getString());
    }

    @Test // P2
    void useDesyncsLivingWithin30AndSpawnsTwentyGhostsEach() {
        Main g = new Main(5);
        g.run("give cheatmod:null_pointer_blade");
        Mob near = Summons.summon(g, "minecraft:zombie 10 64 0"), far = Summons.summon(g, "minecraft:pig 0 64 40");
        // The zombie 10 blocks out on x is inside the 30-block radius, and the pig 40 out on z is
        // not.
        assertTrue(g.run("use").contains("Threads Desynchronized in 30 block radius."));
        assertTrue(near.isInvisible() && near.isNoGravity() && near.isNoAi());
        assertFalse(far.isInvisible() || far.isNoAi());
        List<ArmorStand> ghosts = g.player.level().getEntitiesOfClass(ArmorStand.class, new AABB(-100, -100, -100, 100, 300, 100));
        assertEquals(20, ghosts.size());
        for (ArmorStand s : ghosts) {
            assertEquals("§kEXCEPTION_ACCESS_VIOLATION", s.getCustomName().getString());
            // Every ghost lies within 5 blocks on x and z, and 2.5 on y, of the zombie at 10, 64,
            // 0.
            assertTrue(s.isNoGravity() && Math.abs(s.getX() - 10) <= 5 && Math.abs(s.getY() - 64) <= 2.5 && Math.abs(s.getZ()) <= 5);
        }
        // A second use at once returns only the bare PASS result.
        assertEquals("use: PASS", g.run("use"));
    }

    @Test // P2 again: the ghosts of the first use are not desynced and spawn no ghosts of their own
    void secondUseSpawnsGhostsOnlyAroundTheLiving() {
        Main g = new Main(5);
        g.run("give cheatmod:null_pointer_blade");
        Summons.summon(g, "minecraft:zombie 10 64 0");
        g.run("use");
        g.tick(100);
        g.run("use");
        // The second use must count the zombie but not the 20 earlier ghosts, so 20 new ghosts
        // make 40. If ghosts were desynced too, each would add 20 more.
        assertEquals(40, g.player.level().getEntitiesOfClass(ArmorStand.class, new AABB(-100, -100, -100, 100, 300, 100)).size());
    }

    @Test // P1 on another player: killed, and the connected player's entity is not removed
    void hitKillsAPlayerTargetWithoutRemovingIt() {
        Main g = new Main(5);
        g.run("give cheatmod:null_pointer_blade");
        ServerPlayer other = CommandKillSwordTest.otherPlayer(g, 2);
        g.run("attack " + other.getId());
        // The connected player is dead or dying, yet its entity stays in the level.
        assertFalse(other.isRemoved());
        assertTrue(other.isDeadOrDying());
    }
}
