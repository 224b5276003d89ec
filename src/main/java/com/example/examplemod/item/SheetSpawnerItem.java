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
 * Spawns a flat 5 x 5 sheet of one random mob around the user, 2 blocks apart.
 */
public class SheetSpawnerItem extends Item {

    public SheetSpawnerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // One type is picked per use, so the whole sheet is the same mob.
            EntityType<?>[] types = { EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER };
            EntityType<?> type = types[level.random.nextInt(types.length)];
            // Offsets -2..2 times 2 blocks give a 9 x 9 block sheet centred on the user.
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    Entity mob = type.create(level);
                    if (mob != null) {
                        mob.setPos(player.getX() + x * 2, player.getY(), player.getZ() + z * 2);
                        level.addFreshEntity(mob);
                    }
                }
            }
            level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.sendSystemMessage(Component.literal("§2[Sheet] §fA 5 x 5 sheet of mobs has spawned."));
            player.getCooldowns().addCooldown(this, 100);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
