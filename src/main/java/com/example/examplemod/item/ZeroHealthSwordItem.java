/*
 * Netherite-tier, fire-resistant sword whose hit, on the server only, drops the target's health
 * straight to zero and plays a low-pitched hurt sound before the normal sword hit handling runs.
 */
package com.example.examplemod.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

/**
 * Sword whose hit sets the target's health to 0.
 */
public class ZeroHealthSwordItem extends SwordItem {

    public ZeroHealthSwordItem(Properties properties) {
        // With the tier's bonus, 3 gives 1 + 4 + 3 = 8 attack damage, and -2.4 takes attack speed
        // from 4 to 1.6.
        super(Tiers.NETHERITE,
                properties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4f))
                        .fireResistant());
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = target.level();
        if (!level.isClientSide()) {
            // Health is set directly instead of dealing damage, so armour and damage reduction
            // never lessen it.
            target.setHealth(0.0f);
            level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_HURT, SoundSource.PLAYERS, 1.0f, 0.5f);
        }
        return super.hurtEnemy(stack, target, attacker);
    }
}
