/*
 * Jade entity tooltip provider that adds one coloured line with a living entity's current and
 * maximum health. The single enum constant serves as the shared instance, and its uid under the
 * cheatmod namespace identifies it to Jade.
 */
package com.example.examplemod.compat.jade;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum NullifierComponentProvider implements IEntityComponentProvider {
    /**
     * The only instance, so Jade always gets the same provider object.
     */
    INSTANCE;

    /**
     * Adds the target's health over its max health to a living entity's tooltip. Other entities
     * get nothing.
     */
    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        if (accessor.getEntity() instanceof LivingEntity living) {
            // Floats concatenate with a decimal, so a zombie at 20 max health hurt by 6 ends in
            // "14.0 §5/ §c20.0", as the compat test expects.
            tooltip.add(Component.literal("§d§l[SYNTH-CORE] §5Integrity: §c" + living.getHealth() + " §5/ §c" + living.getMaxHealth()));
        }
    }

    @Override
    public ResourceLocation getUid() {
        // The uid must stay stable, since Jade keys its config for this provider on it.
        return ResourceLocation.fromNamespaceAndPath("cheatmod", "nullifier_component");
    }
}
