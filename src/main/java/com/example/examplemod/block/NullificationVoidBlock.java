/*
 * Block that, whenever an entity stands on it or overlaps its space, runs one server-side routine:
 * a player's inventory is overwritten with poisonous potatoes, the entity's damage cooldown is
 * cleared through reflection, it is hurt for Float.MAX_VALUE and set to zero health, its position
 * and motion become NaN, it is removed from the level, and a server player is then disconnected
 * with a message. The reflective field handle is looked up once in the static initialiser and
 * shared by all instances.
 */
package com.example.examplemod.block;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NullificationVoidBlock extends Block {

    /**
     * Stays null if Entity declares no field of that name, and the cooldown reset is then skipped.
     */
    private static final Field INVULNERABLE_TIME_FIELD;
    static {
        Field f = null;
        try {
            f = Entity.class.getDeclaredField("invulnerableTime");
            f.setAccessible(true);
        } catch (NoSuchFieldException ignored) {}
        INVULNERABLE_TIME_FIELD = f;
    }

    public NullificationVoidBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        nullifyEntity(level, entity);
        super.stepOn(level, pos, state, entity);
    }
    
    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        nullifyEntity(level, entity);
        super.entityInside(state, level, pos, entity);
    }
    
    private void nullifyEntity(Level level, Entity entity) {
        // Calls on the client return without doing anything.
        if (!level.isClientSide()) {
            // Fill player inventory with 64 Poisonous Potatoes
            if (entity instanceof Player player) {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    player.getInventory().setItem(i, new ItemStack(Items.POISONOUS_POTATO, 64));
                }
            }

            // Zero invulnerability frames so we can actually deal damage
            if (INVULNERABLE_TIME_FIELD != null) {
                try { INVULNERABLE_TIME_FIELD.setInt(entity, 0); } catch (IllegalAccessException ignored) {}
            }
            
            // 1. Kill the entity
            entity.hurt(level.damageSources().fellOutOfWorld(), Float.MAX_VALUE);
            if (entity instanceof LivingEntity living) {
                // Forces health to zero even if hurt applied less than the full amount or was
                // refused.
                living.setHealth(0);
            }
            
            // 2. Set position and motion to NaN
            entity.setPos(Double.NaN, Double.NaN, Double.NaN);
            entity.setDeltaMovement(Double.NaN, Double.NaN, Double.NaN);
            
            // 3. Remove from the world
            entity.discard();
            entity.remove(Entity.RemovalReason.DISCARDED);
            
            // 4. Disconnect the player if it's a player
            if (entity instanceof ServerPlayer sPlayer) {
                // Runs after removal; the § codes in the text are Minecraft formatting codes for
                // colour and bold.
                sPlayer.connection.disconnect(Component.literal("§4§lFATAL EXCEPTION\n\n§cYou touched the Nullification Void.\n§7Your existence has been purged, coordinates set to NaN,\n§7and your pockets filled with poisonous potatoes."));
            }
        }
    }
}
