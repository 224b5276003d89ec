package com.example.examplemod.item;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Sword whose hit pulls every living entity within 8 blocks of the target toward the target.
 */
public class SingularityBladeItem extends SwordItem {

    public SingularityBladeItem(Properties properties) {
        // Netherite tier with attack bonus 3 and speed modifier -2.4. Fire resistance keeps the
        // dropped item from burning up in fire or lava.
        super(Tiers.NETHERITE,
                properties.attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4f))
                        .fireResistant());
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = target.level();
        if (!level.isClientSide()) {
            AABB area = target.getBoundingBox().inflate(8);
            // The attacker is never pulled, and the target itself has nowhere to go.
            List<LivingEntity> pulled = level.getEntitiesOfClass(LivingEntity.class, area,
                    e -> e != attacker && e != target);
            for (LivingEntity e : pulled) {
                Vec3 toTarget = target.position().subtract(e.position()).normalize().scale(1.5);
                e.setDeltaMovement(toTarget);
                // hurtMarked makes the server send the new velocity to clients, so pulled players
                // move too.
                e.hurtMarked = true;
            }
            level.playSound(null, target.blockPosition(), SoundEvents.PORTAL_AMBIENT, SoundSource.PLAYERS, 1.0f, 0.5f);
        }
        return super.hurtEnemy(stack, target, attacker);
    }
}
