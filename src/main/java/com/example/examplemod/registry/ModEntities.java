/*
 * Registers the anomaly monster type and the projectile type under cheatmod, and supplies the
 * anomaly's attributes when the mod bus asks for them. The holders resolve only after ENTITIES is
 * registered on the mod event bus, and the attribute event uses DOOM_ANOMALY after that has
 * happened.
 */
package com.example.examplemod.registry;

import com.example.examplemod.entity.DoomAnomalyEntity;
import com.example.examplemod.entity.UniversalProjectileEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Subscribed on the mod bus, because the attribute creation event is posted there and not on the
 * game bus.
 */
@EventBusSubscriber(modid = "cheatmod", bus = EventBusSubscriber.Bus.MOD)
public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "cheatmod");

    /**
     * A monster-category type with a 0.6 wide, 1.95 tall hitbox.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DoomAnomalyEntity>> DOOM_ANOMALY = ENTITIES.register("doom_anomaly",
            () -> EntityType.Builder.of(DoomAnomalyEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("doom_anomaly"));

    /**
     * A small 0.25 cube in the MISC category, so it is not counted as a mob.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<UniversalProjectileEntity>> UNIVERSAL_PROJECTILE = ENTITIES.register("universal_projectile",
            () -> EntityType.Builder.<UniversalProjectileEntity>of(UniversalProjectileEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).build("universal_projectile"));

    // Without attributes the anomaly has no max health to read.
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The event fires after registration, so get() already resolves here.
        event.put(DOOM_ANOMALY.get(), DoomAnomalyEntity.createAttributes().build());
    }
}
