package com.example.examplemod.item;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * While selected, holds every living entity within 16 blocks of the holder in place by zeroing
 * its velocity each tick.
 */
public class RealityAnchorItem extends Item {

    public RealityAnchorItem(Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide() && isSelected && entity instanceof Player player) {
            AABB area = player.getBoundingBox().inflate(16);
            // The holder is excluded, so it can still move.
            List<LivingEntity> held = level.getEntitiesOfClass(LivingEntity.class, area, e -> e != player);
            for (LivingEntity e : held) {
                e.setDeltaMovement(0, 0, 0);
            }
        }
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }
}
