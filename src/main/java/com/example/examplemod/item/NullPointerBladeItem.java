/*
 * Two server-only actions that share no fields. hurtEnemy strips, marks and moves one target, then
 * removes it, or kills it if it is a player. use freezes each living entity around the player and
 * spawns 20 named stands near each one. use sets its 100-tick cooldown after the loop, whether or
 * not any entity was found, and nothing it applies is undone by this item.
 */
package com.example.examplemod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Sword that strips and discards whatever it hits, and kills a player instead. Using it freezes
 * living entities within 30 blocks, armor stands aside, and scatters named armor stands around them.
 */
public class NullPointerBladeItem extends SwordItem {
    public NullPointerBladeItem(Properties properties) {
        // Gives the Netherite tier an attack damage bonus of 9999 and a speed modifier of -2.4.
        super(Tiers.NETHERITE, properties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 9999, -2.4f)));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!target.level().isClientSide) {
            // Every change in this block lands on an entity that is discarded at its end, or, for a
            // player, killed.
            if (target instanceof Mob mob)
                mob.setNoAi(true);
            // The six slots are set to empty rather than dropped, so a player killed below has
            // nothing left in these slots when death runs.
            target.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
            target.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
            target.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
            target.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
            target.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            target.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
            target.setInvisible(true);
            target.setInvulnerable(true);
            target.setNoGravity(true);
            target.setCustomName(Component.literal("§kNULL"));
            target.setCustomNameVisible(true);
            target.teleportTo(target.getX(), -500, target.getZ());
            // Removed rather than killed, so the death path never runs. A connected player goes
            // through death instead.
            if (target instanceof Player)
                target.kill();
            else
                target.discard();
        }
        // super.hurtEnemy still runs after the target has been removed or killed.
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            AABB box = player.getBoundingBox().inflate(30.0D);
            // getEntities leaves the player out of the list, so the user is never frozen or
            // surrounded by stands.
            List<Entity> entities = level.getEntities(player, box);
            for (Entity e : entities) {
                // Armor stands count as living, so the ghosts of an earlier use are left out.
                if (e instanceof LivingEntity living && !(e instanceof ArmorStand)) {
                    living.setInvisible(true);
                    living.setNoGravity(true);
                    if (living instanceof Mob mob)
                        mob.setNoAi(true);
                    // Each frozen entity gets 20 stands, offset up to 5 blocks on X and Z and up
                    // to 2.5 on Y. Because stands are skipped above, a second use adds 20 per real
                    // entity again, not 20 per stand.
                    for (int i = 0; i < 20; i++) {
                        ArmorStand stand = new ArmorStand(level,
                                living.getX() + (level.random.nextDouble() * 10 - 5),
                                living.getY() + (level.random.nextDouble() * 5 - 2.5),
                                living.getZ() + (level.random.nextDouble() * 10 - 5));
                        // About half the stands are invisible; the rest show with random rotations
                        // from 0 to 360 degrees.
                        stand.setInvisible(level.random.nextBoolean());
                        stand.setNoGravity(true);
                        stand.setCustomName(Component.literal("§kEXCEPTION_ACCESS_VIOLATION"));
                        stand.setCustomNameVisible(true);
                        stand.setXRot(level.random.nextFloat() * 360);
                        stand.setYRot(level.random.nextFloat() * 360);
                        level.addFreshEntity(stand);
                    }
                }
            }
            player.sendSystemMessage(
                    Component.literal("§c[FATAL ERROR] §fThreads Desynchronized in 30 block radius."));
            player.getCooldowns().addCooldown(this, 100);
        }
        // sidedSuccess reports success on the client side too, even though only the server runs
        // the effect.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }
}
