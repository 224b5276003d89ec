/*
 * These tests give Entropy's Edge to a player in a game seeded with 3 and check two effects: what
 * one hit does to a zombie's stats, and what one use does to mobs within 50.
 */
package com.example.examplemod.item;

import com.example.examplemod.Summons;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class EntropysEdgeTest {
    @Test // E1
    void hitRandomisesMaxHealthNameAndEffects() {
        Main g = new Main(3);
        g.run("give cheatmod:entropys_edge");
        LivingEntity z = Summons.summon(g, "minecraft:zombie 2 64 0");
        g.run("attack " + z.getId());
        // The new max health is in [1, 501) and must not be the zombie's default of 20.
        assertTrue(z.getMaxHealth() >= 1 && z.getMaxHealth() < 501 && z.getMaxHealth() != 20);
        // The name is a formatting prefix followed by a 36-character string of lowercase hex
        // digits and dashes, and it is set to be visible.
        assertTrue(z.getCustomName().getString().matches("§k[0-9a-f-]{36}") && z.isCustomNameVisible());
        assertFalse(z.getActiveEffects().isEmpty());
        assertTrue(z.getActiveEffects().size() <= 5);
        // The hit adds between one and five effects, each lasting 200 ticks with amplifier 255.
        z.getActiveEffects().forEach(e -> assertTrue(e.getDuration() == 200 && e.getAmplifier() == 255));
    }

    @Test // E2
    void useLaunchesLivingWithin50ThenCoolsDown() {
        Main g = new Main(3);
        g.run("give cheatmod:entropys_edge");
        // The zombie is 9.5 blocks from the player and the cow about 59.5, so only the zombie is
        // inside 50.
        LivingEntity near = Summons.summon(g, "minecraft:zombie 10 64 0"), far = Summons.summon(g, "minecraft:cow 0 64 60");
        assertTrue(g.run("use").contains("Gravity Scrambled!"));
        assertEquals(10.0, near.getDeltaMovement().y);
        assertTrue(Math.abs(near.getDeltaMovement().x) <= 2.5 && near.hasEffect(MobEffects.LEVITATION));
        assertEquals(255, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(0.0, far.getDeltaMovement().y);
        assertFalse(far.hasEffect(MobEffects.LEVITATION));
        g.tick(1);
        // After one tick the zombie is at y 74, which is 64 plus the 10 blocks of upward velocity.
        assertEquals(74.0, near.getY());
        // The next use is refused while the cooldown runs.
        assertEquals("use: PASS", g.run("use"));
    }
}
