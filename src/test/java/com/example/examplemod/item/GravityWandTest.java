/*
 * These tests check the gravity wand in a game seeded with 2. A held wand (in the main or off
 * hand) marks nearby entities with the "GravityWandPullTick" persistent tag and turns off their
 * physics. It keeps them in orbit above the holder, crushes them at the core and pulls items in.
 * Use throws the orbiting entities along the player's look, sneaking use slams them outward with
 * lightning, and use with nothing in orbit makes the player dash.
 */
package com.example.examplemod.item;

import static com.example.examplemod.Summons.summon;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class GravityWandTest {
    @Test
    void heldWandOrbitsEntitiesAboveTheHolderCrushesThemAtTheCoreAndPullsItems() {
        Main game = new Main(2);
        game.run("give cheatmod:gravity_wand");
        Zombie z = summon(game, "minecraft:zombie 5 64 0");
        ItemEntity item = summon(game, "minecraft:item 15 64 0.5");
        // After 40 ticks the zombie is held above y 66 but still has full health, while the item
        // from x 15 is moving toward the player.
        game.tick(40);
        assertTrue(z.getY() > 66, "held above the holder");
        assertEquals(20f, z.getHealth(), "not yet at the core");
        assertTrue(item.getX() < 15 && item.getDeltaMovement().x < 0, "item pulled in");
        assertTrue(game.player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
        // By 160 ticks in total the zombie has reached the core and been crushed.
        game.tick(120);
        assertTrue(z.isRemoved());
        assertTrue(z.getHealth() <= 0);
    }

    @Test // issue 14: put away, the wand lets its orbit go, so it restarts from the outer ring when held again
    void wandPutAwayReleasesTheOrbitingEntity() {
        Main game = new Main(2);
        game.run("give cheatmod:gravity_wand");
        Cow cow = summon(game, "minecraft:cow 5 64 0");
        // The loop ticks until the cow first loses health from its 10, up to 200 ticks, then
        // records that health.
        for (int i = 0; i < 200 && cow.getHealth() == 10f; i++) game.tick(1);
        float crushed = cow.getHealth();
        // The wand is in slot 0, so selecting slot 1 puts it away.
        game.run("select 1");
        game.tick(10);
        assertFalse(cow.getPersistentData().contains("GravityWandPullTick") || cow.noPhysics);
        game.run("select 0");
        game.tick(5);
        // Five ticks after taking the wand up again, the cow has taken no more damage, because its
        // orbit starts over from the outer ring.
        assertEquals(crushed, cow.getHealth());
    }

    @Test // issue 14: the off hand pulls too
    void wandInTheOffHandPulls() {
        Main game = new Main(2);
        // Slot 40 is the off-hand slot of the player's inventory.
        game.run("give cheatmod:gravity_wand 40");
        Cow cow = summon(game, "minecraft:cow 5 64 0");
        game.tick(1);
        assertTrue(cow.getPersistentData().contains("GravityWandPullTick") && cow.noPhysics);
    }

    @Test
    void rightClickFlingsOrbitingEntitiesAlongTheLook() {
        Main game = new Main(2);
        game.run("give cheatmod:gravity_wand");
        Pig pig = summon(game, "minecraft:pig 3 64 3");
        game.tick(10);
        game.run("use");
        // The pig is thrown at 10 per tick along z and set burning for 100 ticks.
        assertEquals(10.0, pig.getDeltaMovement().z, 1e-9);
        assertEquals(100, pig.getRemainingFireTicks());
        double z = pig.getZ();
        game.tick(3);
        // Three ticks at 10 per tick add exactly 30. The tight tolerance shows the pig keeps its
        // full speed and is not caught again.
        assertEquals(z + 30, pig.getZ(), 1e-6, "immune: not caught again");
    }

    @Test
    void sneakRightClickSlamsOutwardWithLightning() {
        Main game = new Main(2);
        game.run("give cheatmod:gravity_wand");
        Pig pig = summon(game, "minecraft:pig 3 64 3");
        game.tick(10);
        game.run("sneak on");
        game.run("use");
        assertEquals(200, pig.getRemainingFireTicks());
        assertEquals(-200f, pig.fallDistance);
        // The expected velocity is the direction from the point 4 blocks above the player to the
        // pig, scaled to length 6, plus 2.5 upward.
        var out = pig.position().subtract(game.player.position().add(0, 4, 0)).normalize().scale(6).add(0, 2.5, 0);
        assertEquals(0, pig.getDeltaMovement().distanceTo(out), 1e-9);
        // Exactly one bolt lands within a block of the pig's block.
        assertEquals(1, game.player.level().getEntitiesOfClass(LightningBolt.class, new AABB(pig.blockPosition()).inflate(1)).size());
    }

    @Test
    void rightClickWithNothingOrbitingDashesButSneakDoesNothing() {
        Main game = new Main(2);
        game.run("give cheatmod:gravity_wand");
        game.run("sneak on");
        game.run("use");
        // A sneaking use with nothing in orbit leaves the player's velocity at 0.
        assertEquals(0, game.player.getDeltaMovement().length());
        game.run("sneak off");
        game.run("use");
        assertEquals(5.0, game.player.getDeltaMovement().z, 1e-9);
        game.tick(1);
        // The dash is 5 per tick along z, so one tick moves the player from z 0.5 to 5.5.
        assertEquals(5.5, game.player.getZ(), 1e-9);
    }
}
