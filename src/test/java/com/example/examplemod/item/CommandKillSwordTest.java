/*
 * These tests cover the eraser sword in a game seeded with 1 that holds the sword from the start.
 * Each test checks one behaviour: melee on a mob, melee on a player, use, sneaking use, or the
 * per-tick handling of nearby projectiles. `otherPlayer` and `arrow` are package-visible builders.
 * `ChaosSwordTest` and `IntMaxDamageSwordTest` reuse `otherPlayer` as a second target or holder.
 */
package com.example.examplemod.item;

import static com.example.examplemod.item.ChaosSwordTest.all;
import static com.example.examplemod.item.ChaosSwordTest.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.UniversalProjectileEntity;
import java.util.List;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CommandKillSwordTest {
    static Main withEraser() {
        Main game = new Main(1);
        game.run("give cheatmod:command_kill_sword");
        return game;
    }

    static ServerPlayer otherPlayer(Main game, double x) {
        // Adding the player to the server's player list is what lets a test read its disconnect
        // reason and check that it left the list.
        ServerPlayer other = new ServerPlayer(game.server, game.server.overworld(), "Other");
        other.setPos(x, 64, 0.5);
        game.server.getPlayerList().add(other);
        return other;
    }

    /**
     * The owner may be null. The projectile test uses a null owner for an arrow that belongs to no
     * one.
     */
    static Arrow arrow(Main game, double x, double z, Entity owner) {
        Arrow arrow = EntityType.ARROW.create(game.player.level());
        arrow.setPos(x, 64, z);
        arrow.setOwner(owner);
        game.player.level().addFreshEntity(arrow);
        return arrow;
    }

    @Test
    void meleeCarvesAnXErasesTheTargetWithHarmlessLightning() {
        Main game = withEraser();
        game.run("/summon minecraft:zombie 2 64 0");
        Zombie zombie = all(game, Zombie.class).get(0);
        game.run("attack " + zombie.getId());
        assertTrue(zombie.isRemoved());
        // The zombie is removed and its health is 0.
        assertEquals(0.0f, zombie.getHealth());
        // Air at x 3 and x 0 next to grass at x 2 on row 63 shows that a shape was cut into the
        // ground, not a solid pit.
        assertTrue(is(game, 3, 63, 0, Blocks.AIR) && is(game, 0, 63, 0, Blocks.AIR) && is(game, 2, 63, 0, Blocks.GRASS_BLOCK));
        assertEquals(20, all(game, LightningBolt.class).size());
        game.tick(2);
        // After two ticks, during which the 20 bolts have had time to hit, the wielder still has
        // full health.
        assertEquals(20.0f, game.player.getHealth());
    }

    @Test
    void meleeDisconnectsAPlayerTarget() {
        Main game = withEraser();
        ServerPlayer other = otherPlayer(game, 2.5);
        game.run("attack " + other.getId());
        assertTrue(other.connection.getDisconnectReason().contains("Your existence has been revoked by The Eraser."));
        assertFalse(game.server.getPlayerList().getPlayers().contains(other));
        assertTrue(other.isRemoved());
    }

    @Test
    void rightClickDeploysTwentyOwnedTheme99Seekers() {
        Main game = withEraser();
        String out = game.run("use");
        assertTrue(out.contains("[action bar] §8[SYSTEM] §5Seeker Swarm Deployed."), out);
        List<UniversalProjectileEntity> shots = all(game, UniversalProjectileEntity.class);
        assertEquals(20, shots.size());
        assertTrue(shots.stream().allMatch(p -> p.getThemeId() == 99 && p.getOwner() == game.player));
        // A second use is refused, which shows the first use started a cooldown.
        assertEquals("use: PASS", game.run("use"));
    }

    @Test
    void sneakRightClickErasesEverythingWithin50ButTheWielder() {
        Main game = withEraser();
        // Measured from the player at (0.5, 0.5), this zombie is 29.5 away, the item 44.5, the far
        // zombie 59.5 and the other player 40.5. That puts exactly three targets inside 50.
        game.run("/summon minecraft:zombie 30 64 0");
        game.run("/summon minecraft:item 0 64 45");
        game.run("/summon minecraft:zombie 60 64 0");
        ServerPlayer other = otherPlayer(game, -40);
        game.run("sneak on");
        String out = game.run("use");
        assertTrue(out.contains("Wiped §l3§c targets"), out);
        assertEquals(1, all(game, Zombie.class).size());
        // The survivor is identified by its x of 60, which shows the zombie outside the radius was
        // the one left alone.
        assertEquals(60.0, all(game, Zombie.class).get(0).getX());
        assertTrue(all(game, ItemEntity.class).isEmpty());
        assertTrue(other.connection.getDisconnectReason().contains("caught in the local wipe"));
        // The wielder is the only living thing inside the radius that is spared.
        assertFalse(game.player.isRemoved());
    }

    @Test
    void heldEraserDeletesOthersProjectilesWithin4AndSparesItsOwn() {
        Main game = withEraser();
        game.run("/summon minecraft:zombie 10 64 0");
        // The stray arrow and the arrow owned by the zombie are both within 4 of the player.
        Arrow stray = arrow(game, 1, 0, null), hostile = arrow(game, 0, 2, all(game, Zombie.class).get(0));
        // The player's own arrow is also within 4, but it is spared. The arrow at x 6 is about 5.5
        // away, outside the range.
        Arrow own = arrow(game, -1, 0, game.player), far = arrow(game, 6, 0, null);
        // One tick of holding the sword is enough to delete the close arrows.
        game.tick(1);
        assertTrue(stray.isRemoved() && hostile.isRemoved());
        assertFalse(own.isRemoved() || far.isRemoved());
    }
}
