/*
 * Drives the absolute nullifier through keys, sneak use and attacks. The held stack's custom data
 * keeps AbilityMode, which Z steps and sneak use reads to pick a set from A to E. X, C and V
 * toggle flags in the player's persistent data: the saved game mode, the wither barrage and the
 * guardians. Backspace purges living entities across levels. holding(n) gives the item and presses
 * Z n times, so it selects mode n before a sneak use.
 */
package com.example.examplemod.nullifier;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.Spawn;
import com.example.examplemod.entity.DoomAnomalyEntity;
import com.example.examplemod.entity.UniversalProjectileEntity;
import com.example.examplemod.registry.ModEntities;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import java.util.stream.StreamSupport;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NullifierTest {
    private final Main game = new Main(5);
    private final ServerLevel level = game.server.overworld();

    /**
     * Each press adds one to AbilityMode, and five presses wrap it back to 0, as the set A test
     * shows.
     */
    private Main holding(int zPresses) {
        game.run("give cheatmod:absolute_nullifier");
        for (int i = 0; i < zPresses; i++) game.run("key Z");
        return game;
    }

    private CompoundTag data() {
        // Reads the main-hand custom data as a copied tag, empty when the stack has none.
        return game.player.getMainHandItem().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private String lastActionBar() {
        return game.player.actionBar.get(game.player.actionBar.size() - 1);
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }

    private String sneakUse() {
        // Sneak stays on after this, so any later use in the same test is also a sneak use.
        game.run("sneak on");
        return game.run("use");
    }

    @Test
    void zCyclesTheSetInCustomDataAndNamesIt() {
        holding(1);
        assertEquals(1, data().getInt("AbilityMode"));
        // The action bar names the mode by letter: mode 1 is Set B and mode 2 is Set C.
        assertTrue(lastActionBar().endsWith("(Set B)"));
        game.run("key Z");
        assertEquals(2, data().getInt("AbilityMode"));
        assertTrue(lastActionBar().endsWith("(Set C)"));
    }

    @Test
    void xPhasesToSpectatorAndBackToTheSavedMode() {
        holding(0).player.setGameMode(GameType.ADVENTURE);
        game.run("key X");
        assertEquals(GameType.SPECTATOR, game.player.gameMode.getGameModeForPlayer());
        // X saves the prior mode's id under PrePhaseGameMode, and the second press restores it,
        // adventure here.
        assertEquals(GameType.ADVENTURE.getId(), game.player.getPersistentData().getInt("PrePhaseGameMode"));
        game.run("key X");
        assertEquals(GameType.ADVENTURE, game.player.gameMode.getGameModeForPlayer());
    }

    @Test
    void cTogglesTheWitherBarrage() {
        holding(0).run("key C");
        assertTrue(game.player.getPersistentData().getBoolean("WitherBarrageActive"));
        game.tick(10);
        List<WitherSkull> skulls = all(WitherSkull.class);
        // Ten ticks with the barrage on make 8 skulls owned by the player. After the second C
        // press, 20 more ticks add none.
        assertEquals(8, skulls.size());
        skulls.forEach(s -> assertSame(game.player, s.getOwner()));
        game.run("key C");
        game.tick(20);
        assertEquals(8, all(WitherSkull.class).size());
    }

    @Test
    void vTogglesGuardiansThatHurtMonsters() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 4, 64, 0);
        holding(0).run("key V");
        game.tick(20);
        // Twenty ticks of guardians take the zombie from 20 to 10 health. After V turns them off,
        // 40 more ticks leave it at 10.
        assertEquals(10.0f, zombie.getHealth());
        game.run("key V");
        assertFalse(game.player.getPersistentData().getBoolean("AggressiveGuardiansActive"));
        game.tick(40);
        assertEquals(10.0f, zombie.getHealth());
    }

    @Test
    void backspacePurgesLivingEntitiesInEveryLevelButTheAnomalySurvives() {
        Zombie here = Spawn.at(level, EntityType.ZOMBIE, 4, 64, 0);
        Zombie nether = Spawn.at(game.server.getLevel(Level.NETHER), EntityType.ZOMBIE, 0, 64, 0);
        ItemEntity item = new ItemEntity(level, 2, 64, 0, new ItemStack(Items.DIAMOND));
        level.addFreshEntity(item);
        DoomAnomalyEntity anomaly = Spawn.at(level, ModEntities.DOOM_ANOMALY.get(), 6, 64, 0);
        holding(0).run("key BACKSPACE");
        // Both zombies, one in the overworld and one in the nether, are removed and tagged. The
        // item, the anomaly and the player are kept.
        assertTrue(here.isRemoved() && nether.isRemoved() && here.getTags().contains("AbsoluteNullificationTaint"));
        assertFalse(item.isRemoved() || anomaly.isRemoved() || game.player.isRemoved());
        assertFalse(anomaly.getTags().contains("AbsoluteNullificationTaint"));
        assertTrue(lastActionBar().contains("3 entities eradicated"));
    }

    @Test
    void keysSendOnePacketPerPressAndOnlyWhileTheNullifierIsInHand() {
        game.run("give cheatmod:absolute_nullifier 1");
        InputConstants.setKeyDown(GLFW.GLFW_KEY_Z, true);
        // Z goes down on a client tick before select 1 puts the nullifier in hand, so the mode
        // must stay unset even after the server ticks.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        game.run("select 1");
        game.server.tickServer();
        game.tick(3);
        boolean sentWithoutNullifier = data().contains("AbilityMode");
        InputConstants.setKeyDown(GLFW.GLFW_KEY_Z, false);
        game.tick();
        assertFalse(sentWithoutNullifier);
        // With a screen open, a Z press must change nothing.
        Minecraft.getInstance().screen = "chat";
        game.run("key Z");
        Minecraft.getInstance().screen = null;
        assertFalse(data().contains("AbilityMode"));
        // Holding Z over three ticks advances the mode just once, to 1, so one packet is sent per
        // press and not per tick.
        InputConstants.setKeyDown(GLFW.GLFW_KEY_Z, true);
        game.tick(3);
        InputConstants.setKeyDown(GLFW.GLFW_KEY_Z, false);
        game.tick();
        assertEquals(1, data().getInt("AbilityMode"));
    }

    @Test
    void setAFreezesLivingWithin16OnSneakUse() {
        Zombie near = Spawn.at(level, EntityType.ZOMBIE, 4, 64, 0);
        Zombie far = Spawn.at(level, EntityType.ZOMBIE, 30, 64, 0);
        // A plain use, without sneak, freezes nothing. Five presses have wrapped the mode to 0,
        // set A.
        holding(5).run("use");
        assertFalse(near.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        near.setDeltaMovement(0.5, 0, 0);
        far.setDeltaMovement(0.5, 0, 0);
        assertEquals(0, data().getInt("AbilityMode"));
        sneakUse();
        // The zombie 4 blocks away is frozen with slowness 255 and zero motion. The one 30 away
        // and the player are untouched.
        assertEquals(255, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(0, near.getDeltaMovement().length());
        assertFalse(far.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || game.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(0.5, far.getDeltaMovement().x);
        assertTrue(lastActionBar().contains("1 entities frozen"));
    }

    @Test
    void setBStrikesLightning() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 4, 64, 0);
        holding(1);
        sneakUse();
        List<LightningBolt> bolts = all(LightningBolt.class);
        assertEquals(1, bolts.size());
        // The single bolt lands exactly on the zombie, and its damage shows after a tick, 20 down
        // to 15.
        assertEquals(0, zombie.position().distanceTo(bolts.get(0).position()));
        game.tick();
        assertEquals(15.0f, zombie.getHealth());
    }

    @Test
    void setCFiresAProjectileSwarm() {
        Spawn.at(level, EntityType.ZOMBIE, 8, 64, 0);
        holding(2);
        sneakUse();
        List<UniversalProjectileEntity> swarm = all(UniversalProjectileEntity.class);
        assertEquals(5, swarm.size());
        // Five projectiles, all owned by the player, each move along +x faster than 1.5, toward
        // the zombie at x 8.
        swarm.forEach(p -> assertTrue(p.getOwner() == game.player && p.getDeltaMovement().x > 1.5));
    }

    @Test
    void setDTeleportsOntoTheBlockLookedAtAndHeals() {
        level.setBlockAndUpdate(new BlockPos(0, 65, 6), Blocks.STONE.defaultBlockState());
        holding(3).player.setHealth(4);
        sneakUse();
        // The stone at 0, 65, 6 is the block looked at. The player lands centred on its top and
        // heals from 4 to 20.
        assertEquals(0, game.player.position().distanceTo(new Vec3(0.5, 66, 6.5)));
        assertEquals(20.0f, game.player.getHealth());
    }

    @Test
    void setEErasesLivingWithin16() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 4, 64, 0);
        holding(4);
        sneakUse();
        // Erasure sets the persistent-data flag as well as removing the zombie, and the user is
        // spared.
        assertTrue(zombie.isRemoved() && zombie.getPersistentData().getBoolean("AbsoluteNullificationTaint"));
        assertFalse(game.player.isRemoved());
    }

    @Test
    void aHitErasesTheTarget() {
        Zombie zombie = Spawn.at(level, EntityType.ZOMBIE, 2, 64, 0);
        String out = holding(0).run("attack " + zombie.getId());
        // The attack output shows removal at health 0.0 of 20.0. The hit sets both the tag and the
        // persistent-data flag.
        assertTrue(out.contains("(removed) health 0.0/20.0"), out);
        assertTrue(zombie.getTags().contains("AbsoluteNullificationTaint"));
        assertTrue(zombie.getPersistentData().getBoolean("AbsoluteNullificationTaint"));
    }
}
