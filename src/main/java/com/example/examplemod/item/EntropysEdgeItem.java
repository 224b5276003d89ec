/*
 * A netherite-tier sword whose effects all run on the server. Each hit rerolls the target's base
 * max health, gives it a random, always-visible name and applies five random effects at amplifier
 * 255 before the normal sword hit logic. Right-click flings nearby living entities upward, pins
 * them with levitation and slowness, and starts a 100-tick cooldown.
 */
package com.example.examplemod.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EntropysEdgeItem extends SwordItem {

    public EntropysEdgeItem(Item.Properties pProperties) {
        // Attribute modifiers are built from the netherite tier with a damage bonus of 10 and a
        // speed modifier of -2.4, and are attached to the properties before the superclass
        // receives them.
        super(Tiers.NETHERITE, pProperties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 10, -2.4f)));
    }

    @Override
    public boolean hurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Only the logical server rolls and applies changes; on the client the call goes straight
        // to the superclass.
        if (!pTarget.level().isClientSide) {
            Level level = pTarget.level();

            // 1. Set Max Health to a completely unpredictable amount between 1 and 501
            double randomHealth = 1.0 + (level.random.nextDouble() * 500.0);

            // Entities without a max-health attribute skip the reroll but still get the name and
            // effects. Example: a roll of 0.25 gives 1 + 125 = 126 as the new base value.
            if (pTarget.getAttribute(Attributes.MAX_HEALTH) != null) {
                pTarget.getAttribute(Attributes.MAX_HEALTH).setBaseValue(randomHealth);
            }

            // 2. Give them a randomized, un-knowable name
            pTarget.setCustomName(Component.literal("§k" + UUID.randomUUID().toString()));
            pTarget.setCustomNameVisible(true);

            // 3. Apply 5 random potion effects
            List<Holder<MobEffect>> allEffects = new ArrayList<>();
            // The effect list is rebuilt from the level's registry on every hit.
            level.registryAccess().registryOrThrow(Registries.MOB_EFFECT).asHolderIdMap().forEach(allEffects::add);

            for (int i = 0; i < 5; i++) {
                // The five picks are independent, so one effect can be drawn more than once per
                // hit.
                Holder<MobEffect> randomEffect = allEffects.get(level.random.nextInt(allEffects.size()));
                // Applies for 10 seconds
                pTarget.addEffect(new MobEffectInstance(randomEffect, 200, 255));
            }
        }
        return super.hurtEnemy(pStack, pTarget, pAttacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.getItemInHand(pUsedHand);
        if (!pLevel.isClientSide) {

            // Launch every living entity within 50 blocks into the sky
            AABB box = pPlayer.getBoundingBox().inflate(50.0);
            // inflate(50) widens the player's box by 50 on every side, so the area is a cube, and
            // passing the player excludes the user.
            List<Entity> entities = pLevel.getEntities(pPlayer, box);

            for (Entity e : entities) {
                // Horizontal speeds are (r - 0.5) * 5, from -2.5 to just under 2.5; a roll of 0.9
                // gives 2.0.
                if (e instanceof LivingEntity living) {
                    // Apply a wild random kinetic force
                    living.setDeltaMovement(
                            (pLevel.random.nextDouble() - 0.5) * 5.0,
                            10.0,
                            (pLevel.random.nextDouble() - 0.5) * 5.0
                    );
                    // Sends the new velocity to the client, so players are launched too
                    living.hurtMarked = true;
                    // Apply Levitation to guarantee they float into the sky
                    living.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 20, 127));
                    // Immediately strip away all ability to walk
                    living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 255));
                }
            }
            pPlayer.sendSystemMessage(Component.literal("§5§k|||§r §dGravity Scrambled! §5§k|||§r"));
            // 5 second cooldown
            pPlayer.getCooldowns().addCooldown(this, 100);
        }
        return InteractionResultHolder.sidedSuccess(stack, pLevel.isClientSide());
    }
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false; // Makes the item indestructible
    }
}
