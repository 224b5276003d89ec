/*
 * Tests the world eater's use. Aimed straight down, it clears a sphere of ground, flings
 * falling-block debris, kills and launches a nearby zombie and starts a cooldown. A use that hits
 * no block changes nothing and sets no cooldown. Near the floor of the world, bedrock survives.
 */
package com.example.examplemod.item;

import static com.example.examplemod.Summons.summon;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.CheatMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class WorldEaterTest {
    @Test
    void rightClickAtABlockDeletesASphereFlingsDebrisAndHurtsMobs() {
        Main game = new Main(3);
        Level level = game.player.level();
        game.run("give cheatmod:world_eater");
        Zombie z = summon(game, "minecraft:zombie 3 64 3");
        // A pitch of 90 looks straight down, so the use hits the ground under the player.
        game.player.setXRot(90);
        game.run("use");
        assertTrue(level.getBlockState(new BlockPos(0, 63, 0)).isAir());
        // Air at y 51 but stone at y 50, and grass left at 9, 63, 9 about 12.7 blocks away, bound
        // the sphere's reach from the hit block.
        assertTrue(level.getBlockState(new BlockPos(0, 51, 0)).isAir());
        assertTrue(level.getBlockState(new BlockPos(0, 50, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(9, 63, 9)).is(Blocks.GRASS_BLOCK));
        assertFalse(z.isAlive());
        assertEquals(3.0, z.getDeltaMovement().y);
        var debris = level.getEntitiesOfClass(FallingBlockEntity.class, new AABB(new BlockPos(0, 63, 0)).inflate(13));
        assertFalse(debris.isEmpty());
        // Debris goes up at 1.0 or faster, with item dropping turned off.
        assertTrue(debris.get(0).getDeltaMovement().y >= 1.0 && !debris.get(0).dropItem);
        assertTrue(game.player.getCooldowns().isOnCooldown(CheatMod.WORLD_EATER.get()));
    }

    @Test
    void missDoesNothingAndBedrockSurvives() {
        Main game = new Main(3);
        Level level = game.player.level();
        game.run("give cheatmod:world_eater");
        // With the default pitch the use hits no block, so both the grass and the cooldown stay as
        // they were.
        game.run("use");
        assertTrue(level.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.GRASS_BLOCK));
        assertFalse(game.player.getCooldowns().isOnCooldown(CheatMod.WORLD_EATER.get()));
        // From y -62 looking down, the block at -63 is cleared, but bedrock at -64 stays.
        game.run("tp 0.5 -62 0.5");
        game.player.setXRot(90);
        game.run("use");
        assertTrue(level.getBlockState(new BlockPos(0, -63, 0)).isAir());
        assertTrue(level.getBlockState(new BlockPos(0, -64, 0)).is(Blocks.BEDROCK));
    }
}
