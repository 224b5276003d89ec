/*
 * Item whose use on the server takes one box unless the user is in creative mode, then flips a
 * coin. On heads a cat spawns at the user's feet with a green message; on tails only a grey
 * message is sent. The sound, beacon activate or deactivate, follows the same outcome, and a
 * 20-tick cooldown follows each use.
 */
package com.example.examplemod.item;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opening a box uses it up. Half the time a cat spawns at the user; otherwise the cat is dead.
 */
public class SchrodingersBoxItem extends Item {

    public SchrodingersBoxItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Creative players keep the stack, so they can open boxes without limit apart from the
            // cooldown.
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            // nextBoolean gives an even split, and the same flag later picks the message and the
            // sound.
            boolean alive = level.random.nextBoolean();
            if (alive) {
                // create may return null, and the cat is spawned only if it exists.
                Entity cat = EntityType.CAT.create(level);
                if (cat != null) {
                    // The cat takes the user's exact position, not the block centre.
                    cat.setPos(player.getX(), player.getY(), player.getZ());
                    level.addFreshEntity(cat);
                }
                player.sendSystemMessage(Component.literal("§a[Box] §fThe cat is alive!"));
            } else {
                player.sendSystemMessage(Component.literal("§8[Box] §7The cat is dead."));
            }
            // The sound follows the outcome: activate for a live cat, deactivate for a dead one.
            level.playSound(null, player.blockPosition(),
                    alive ? SoundEvents.BEACON_ACTIVATE : SoundEvents.BEACON_DEACTIVATE,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            // 20 ticks is one second at the normal tick rate.
            player.getCooldowns().addCooldown(this, 20);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
