/*
 * Places the void block and brings an entity onto it. A player ends with every inventory slot
 * holding 64 poisonous potatoes, zero health, NaN position and motion, removed and disconnected
 * with a message. A zombie is killed, removed and moved to NaN while the placing player stays.
 */
package com.example.examplemod.block;

import static com.example.examplemod.Summons.summon;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.Main;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class NullificationVoidTest {
    @Test
    void playerTouchingTheVoidGetsPotatoesIsKilledSetToNaNRemovedAndDisconnected() {
        Main game = new Main(5);
        game.run("give cheatmod:nullification_void");
        // Puts the block at 2 63 0, so its top face is at y 64.
        game.run("useon 2 63 0");
        // Moves the player to the centre of the block's top face so the player touches it.
        game.run("tp 2.5 64 0.5");
        var inv = game.player.getInventory();
        // 41 covers the 36 main slots, 4 armour slots and the offhand slot.
        for (int i = 0; i < 41; i++) {
            assertTrue(inv.getItem(i).is(Items.POISONOUS_POTATO) && inv.getItem(i).getCount() == 64, "slot " + i);
        }
        assertEquals(0f, game.player.getHealth());
        assertTrue(Double.isNaN(game.player.getX()) && Double.isNaN(game.player.getDeltaMovement().y));
        assertTrue(game.player.isRemoved());
        assertTrue(game.player.connection.getDisconnectReason().contains("You touched the Nullification Void."));
        assertFalse(game.server.getPlayerList().getPlayers().contains(game.player));
    }

    @Test
    void mobStandingOnTheVoidIsKilledAndRemoved() {
        Main game = new Main(5);
        game.run("give cheatmod:nullification_void");
        game.run("useon 2 63 0");
        // The zombie starts one block above the void's top face and is given one tick to reach it.
        Zombie z = summon(game, "minecraft:zombie 2.5 65 0.5");
        game.tick(1);
        assertEquals(0f, z.getHealth());
        assertTrue(z.isRemoved() && Double.isNaN(z.getZ()));
        // Only the zombie touched the void, so the placing player must still be in the level.
        assertFalse(game.player.isRemoved());
    }
}
