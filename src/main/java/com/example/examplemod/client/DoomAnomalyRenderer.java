/*
 * Client renderer for the anomaly entity that only names a texture, the vanilla unknown texture,
 * and adds no drawing of its own on top of the base renderer.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.DoomAnomalyEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side renderer for the DoomAnomalyEntity.
 */
public class DoomAnomalyRenderer extends EntityRenderer<DoomAnomalyEntity> {

    /**
     * The context is passed straight to the base renderer, which keeps it for shadow and dispatch
     * use.
     */
    public DoomAnomalyRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(DoomAnomalyEntity entity) {
        // Placeholder texture
        return ResourceLocation.parse("minecraft:textures/misc/unknown.png");
    }
}
