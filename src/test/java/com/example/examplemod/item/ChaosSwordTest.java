/*
 * These tests give the chaos sword in a game built from a fixed seed, then check what one attack,
 * one use, one sneaking use or a stretch of ticks produces. The seed decides which numbered case a
 * melee hit rolls: 180 gives case 1 and 72 gives case 200. The static helpers `all` and `is` are
 * package-visible, and `CommandKillSwordTest` imports them. Enchantment levels are read from the
 * sword's custom data under "Enchantments", not from any other component.
 */
package com.example.examplemod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.CheatMod;
import com.example.examplemod.entity.UniversalProjectileEntity;
import java.util.List;
import java.util.stream.StreamSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ChaosSwordTest {
    /**
     * This scans only the overworld. Callers that take `get(0)` or `get(1)` depend on the scan
     * listing entities in the order they were summoned.
     */
    static <T> List<T> all(Main game, Class<T> type) {
        return StreamSupport.stream(game.server.overworld().getAllEntities().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }

    static boolean is(Main game, int x, int y, int z, Block block) {
        // This reads blocks through the player's level, so it follows the player if the player
        // changes dimension.
        return game.player.level().getBlockState(new BlockPos(x, y, z)).is(block);
    }

    static Main withSword(long seed) {
        Main game = new Main(seed);
        // The given sword lands in the hand the player is holding, as `getMainHandItem` shows
        // later.
        game.run("give cheatmod:chaos_sword");
        return game;
    }

    static ListTag enchantments(ItemStack sword) {
        // 10 is the NBT type id for compound tags, so only compound entries of the list are
        // returned.
        return sword.get(DataComponents.CUSTOM_DATA).copyTag().getList("Enchantments", 10);
    }

    static int level(ListTag list, String id) {
        // The helper returns the first matching entry's `lvl` as an int, or -1 when the id is
        // missing, so a missing enchantment fails any `> 5` or `== 5` check.
        for (int i = 0; i < list.size(); i++) if (list.getCompound(i).getString("id").equals(id)) return list.getCompound(i).getShort("lvl");
        return -1;
    }

    @Test
    void meleeAnnouncesTheRolledCaseAndRunsIt() {
        Main game = withSword(180);
        game.run("/summon minecraft:zombie 2 64 0");
        String out = game.run("attack " + all(game, Zombie.class).get(0).getId());
        // The second argument prints the whole output when the assertion fails.
        assertTrue(out.contains("[chat] §1§lCASE 1: THE BEDROCK AQUARIUM"), out);
        // Water fills two blocks at the zombie's column, and bedrock is checked below, above and
        // at a diagonal corner of that column.
        assertTrue(is(game, 2, 64, 0, Blocks.WATER) && is(game, 2, 65, 0, Blocks.WATER));
        assertTrue(is(game, 1, 64, 0, Blocks.BEDROCK) && is(game, 2, 66, 0, Blocks.BEDROCK) && is(game, 3, 65, 1, Blocks.BEDROCK));
    }

    @Test // C1, issue 21: case 200 kills another player instead of removing it while connected
    void case200KillsAPlayerTargetWithoutRemovingIt() {
        Main game = withSword(72);
        // `otherPlayer` adds a second connected player 2 blocks from the wielder, within reach of
        // the attack.
        ServerPlayer other = CommandKillSwordTest.otherPlayer(game, 2.5);
        assertTrue(game.run("attack " + other.getId()).contains("CASE 200:"));
        assertFalse(other.isRemoved());
        // The target is dying but still registered, which is the difference between a kill and a
        // removal.
        assertTrue(other.isDeadOrDying());
    }

    @Test
    void rightClickPullsLivingWithin30AndBombsThem() {
        Main game = withSword(1);
        // From the player at x 0.5, this zombie is 10 blocks away (inside 30) and the next one is
        // 40 (outside).
        game.run("/summon minecraft:zombie 10.5 64 0.5");
        game.run("/summon minecraft:zombie 40.5 64 0.5");
        Zombie near = all(game, Zombie.class).get(0), far = all(game, Zombie.class).get(1);
        // Only the first line of the output is compared, because the use prints more after it.
        assertEquals("use: SUCCESS", game.run("use").lines().findFirst().get());
        // The pull on the near zombie is exactly -3 along x (toward the player) and 0.5 upward.
        assertEquals(-3.0, near.getDeltaMovement().x, 1e-9);
        assertEquals(0.5, near.getDeltaMovement().y, 1e-9);
        assertEquals(4, near.getEffect(MobEffects.WITHER).getAmplifier());
        assertTrue(near.hasEffect(MobEffects.GLOWING) && is(game, 10, 63, 0, Blocks.LAVA));
        assertEquals(5, all(game, LightningBolt.class).size());
        // All five TNT have zero fuse, are owned by the player, and sit at the near zombie's x of
        // 10.5.
        assertTrue(all(game, PrimedTnt.class).stream().allMatch(t -> t.getFuse() == 0 && t.getOwner() == game.player && t.getX() == 10.5));
        assertEquals(5, all(game, PrimedTnt.class).size());
        assertEquals(0.0, far.getDeltaMovement().length());
        assertTrue(is(game, 40, 63, 0, Blocks.GRASS_BLOCK) && !far.hasEffect(MobEffects.WITHER));
        // A second use is refused right away, which shows the first use started a cooldown.
        assertEquals("use: PASS", game.run("use"));
    }

    @Test
    void sneakRightClickFiresDevastationAndRecoils() {
        Main game = withSword(1);
        game.run("sneak on");
        game.run("use");
        List<UniversalProjectileEntity> shots = all(game, UniversalProjectileEntity.class);
        assertEquals(50, shots.size());
        // Each of the 50 shots is owned by the player and carries a theme in the inclusive range 1
        // to 100.
        assertTrue(shots.stream().allMatch(p -> p.getOwner() == game.player && p.getThemeId() >= 1 && p.getThemeId() <= 100));
        assertEquals(10, all(game, WitherSkull.class).stream().filter(WitherSkull::isDangerous).count());
        assertEquals(10, all(game, PrimedTnt.class).stream().filter(t -> t.getFuse() == 40 && t.getOwner() == game.player).count());
        assertEquals(1, all(game, LightningBolt.class).size());
        // The recoil sets velocity to 0.5 up and -2 along z.
        assertEquals(0.5, game.player.getDeltaMovement().y, 1e-9);
        assertEquals(-2.0, game.player.getDeltaMovement().z, 1e-9);
        assertTrue(game.player.getCooldowns().isOnCooldown(CheatMod.CHAOS_SWORD.get()));
    }

    @Test
    void selectedSwordCorruptsGroundGrowsEnchantmentsAndWhispers() {
        Main game = withSword(3);
        // The sword stays in the selected slot for 100 ticks.
        game.tick(100);
        ListTag list = enchantments(game.player.getMainHandItem());
        // After the 100 ticks the list holds four enchantments, and sharpness has grown past 5.
        assertEquals(4, list.size());
        assertTrue(level(list, "minecraft:sharpness") > 5);
        int netherrack = 0;
        // This counts netherrack in a 15 × 5 × 15 box around the origin, from y 62 to 66.
        for (int x = -7; x <= 7; x++) for (int y = 62; y <= 66; y++) for (int z = -7; z <= 7; z++) if (is(game, x, y, z, Blocks.NETHERRACK)) netherrack++;
        assertTrue(netherrack > 0);
        assertTrue(game.player.actionBar.contains("§8§oIt is getting closer..."));
    }

    @Test
    void lootingAndFortuneStopAtFiveAndAnUnselectedSwordOnlyGrows() {
        // This game is built without `withSword`, so the player starts without the sword in hand.
        Main game = new Main(3);
        ItemStack sword = new ItemStack(CheatMod.CHAOS_SWORD.get());
        CompoundTag looting = new CompoundTag();
        looting.putString("id", "minecraft:looting");
        looting.putShort("lvl", (short) 4);
        ListTag list = new ListTag();
        list.add(looting);
        CompoundTag tag = new CompoundTag();
        tag.put("Enchantments", list);
        sword.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // Slot 1 is not the selected slot, so the sword is carried but not held.
        game.player.getInventory().setItem(1, sword);
        game.tick(100);
        list = enchantments(sword);
        // Looting starts at 4, and looting and fortune both stop at 5, while protection keeps
        // growing past 5.
        assertEquals(5, level(list, "minecraft:looting"));
        assertEquals(5, level(list, "minecraft:fortune"));
        assertTrue(level(list, "minecraft:protection") > 5);
        // Every grass block in the 15 × 15 area at y 63 is unchanged, and no whisper appears,
        // because neither happens when the sword is unselected.
        for (int x = -7; x <= 7; x++) for (int z = -7; z <= 7; z++) assertTrue(is(game, x, 63, z, Blocks.GRASS_BLOCK));
        assertFalse(game.player.actionBar.contains("§8§oIt is getting closer..."));
    }
}
