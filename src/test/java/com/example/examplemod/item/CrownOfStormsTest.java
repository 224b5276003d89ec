/*
 * These tests check the crown of storms when it is worn (`wear` puts it in the head slot) and when
 * it is only carried. Wearing it gives flight and resistance, and it weakens, slows, drags and
 * bows nearby mobs, which the tests call the court. Sneaking kills the court. A carried crown, or
 * a mob wearing a crown, is left out of these effects.
 */
package com.example.examplemod.item;

import static com.example.examplemod.Summons.summon;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.CheatMod;
import net.minecraft.server.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CrownOfStormsTest {
    @Test
    void wornCrownGivesFlightAndBuffsAndPullsTheCourtToKneelAndStrikesIt() {
        Main game = new Main(1);
        game.run("wear cheatmod:crown_of_storms");
        Zombie z = summon(game, "minecraft:zombie 10 64 0");
        // After 41 ticks the zombie 10 blocks away has lost half of its 20 health and has been
        // pulled closer.
        game.tick(41);
        assertTrue(game.player.getAbilities().mayfly);
        assertEquals(255, game.player.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertEquals(10f, z.getHealth());
        assertTrue(z.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // A 75-degree pitch together with the crouching pose shows the zombie is kneeling.
        assertEquals(75f, z.getXRot());
        assertEquals(Pose.CROUCHING, z.getPose());
        assertTrue(z.getX() < 10, "dragged toward the wearer");
    }

    @Test // issue 20 find 13: a survival player who takes the crown off stops flying
    void takingTheCrownOffEndsTheFlight() {
        Main game = new Main(1);
        game.run("wear cheatmod:crown_of_storms");
        game.tick(1);
        // Flight is switched on by hand so the test can check that it is also switched off.
        game.player.getAbilities().flying = true;
        game.run("wear minecraft:iron_helmet");
        // The crown goes into inventory slot 5, so the player still has it but no longer wears it.
        game.run("give cheatmod:crown_of_storms 5");
        game.tick(1);
        assertFalse(game.player.getAbilities().mayfly || game.player.getAbilities().flying);
    }

    @Test
    void sneakingWhileWornExecutesTheCourt() {
        Main game = new Main(1);
        game.run("wear cheatmod:crown_of_storms");
        Zombie z = summon(game, "minecraft:zombie 4.5 64 0");
        // Forty ticks alone do not kill the zombie 4 blocks away. Only three ticks of sneaking
        // remove it with 0 health.
        game.tick(40);
        assertTrue(z.isAlive());
        game.run("sneak on");
        game.tick(3);
        assertTrue(z.isRemoved());
        assertEquals(0f, z.getHealth());
    }

    @Test
    void carriedCrownDoesNothingAndCrownWearersStayOutOfTheCourt() {
        Main game = new Main(1);
        game.run("give cheatmod:crown_of_storms");
        // The zombie sits within court range but takes no damage, because the crown is only
        // carried.
        Zombie z = summon(game, "minecraft:zombie 4.5 64 0");
        game.tick(40);
        assertFalse(game.player.getAbilities().mayfly);
        assertEquals(20f, z.getHealth());
        game.run("wear cheatmod:crown_of_storms");
        // The zombie now wears a crown too, so its health stays at 20 even though the player's
        // crown is now worn and flight is on.
        z.setItemSlot(EquipmentSlot.HEAD, new ItemStack(CheatMod.CROWN_OF_STORMS.get()));
        game.tick(40);
        assertTrue(game.player.getAbilities().mayfly);
        assertEquals(20f, z.getHealth());
    }
}
