/*
 * Renders the universal projectile through the base EntityRenderer, with no render override of its
 * own. It only names vanilla's missing-texture image as the texture.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.UniversalProjectileEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side renderer for the UniversalProjectileEntity.
 */
public class UniversalProjectileRenderer extends EntityRenderer<UniversalProjectileEntity> {

    /**
     * Invoked through the UniversalProjectileRenderer::new factory registered in ClientModEvents.
     */
    public UniversalProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the same texture for every projectile, whatever its state.
     */
    @Override
    public ResourceLocation getTextureLocation(UniversalProjectileEntity entity) {
        // Placeholder texture
        return ResourceLocation.parse("minecraft:textures/misc/unknown.png");
    }
}
