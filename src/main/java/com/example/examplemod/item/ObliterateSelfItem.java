/*
 * Item whose use on the server takes one item unless the user is in creative mode, plays a sound,
 * sends a message, sets a 20-tick cooldown and then kills the user. The client does nothing but
 * report success.
 */
package com.example.examplemod.item;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Using it kills the user and uses up one item.
 */
public class ObliterateSelfItem extends Item {

    public ObliterateSelfItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // All effects run on the server only, so the kill and the shrink happen once.
        if (!level.isClientSide()) {
            // Shrunk before the kill, so a dropped inventory already holds one fewer.
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            level.playSound(null, player.blockPosition(), SoundEvents.WITHER_DEATH, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.sendSystemMessage(Component.literal("§4§lYou have obliterated yourself."));
            // The cooldown is set before the kill, so it is already in place when the kill runs.
            player.getCooldowns().addCooldown(this, 20);
            player.kill();
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
