/*
 * Checks the JEI info text for the nullifier and the Jade health line on a living and a non-living
 * entity.
 */
package com.example.examplemod.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.Spawn;
import net.minecraft.server.Main;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class CompatTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh game.
     */
    private final Main game = new Main(4);

    @Test
    void jeiInfoPageIsTheTranslatedText() {
        String out = game.run("jei cheatmod:absolute_nullifier");
        assertTrue(out.contains("The Absolute Nullifier erases whatever it hits."), out);
        assertFalse(out.contains("jei.cheatmod"), out);
    }

    @Test
    void jadeShowsHealthOfLivingEntitiesOnly() {
        Zombie zombie = Spawn.at(game.server.overworld(), EntityType.ZOMBIE, 3, 64, 0);
        // Magic damage of 6 takes a zombie from 20 to 14.
        zombie.hurt(zombie.damageSources().magic(), 6);
        assertTrue(game.run("jade " + zombie.getId()).endsWith("Integrity: §c14.0 §5/ §c20.0"));
        PrimedTnt tnt = Spawn.at(game.server.overworld(), EntityType.TNT, 5, 64, 0);
        // TNT is not a LivingEntity, so the provider adds no line.
        assertTrue(game.run("jade " + tnt.getId()).endsWith(": (nothing)"));
    }
}
