/*
 * Jade plugin that attaches NullifierComponentProvider to the tooltip of every entity type.
 */
package com.example.examplemod.compat.jade;

import net.minecraft.world.entity.Entity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class CheatModJadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Register our custom provider for all entities
        registration.registerEntityComponent(NullifierComponentProvider.INSTANCE, Entity.class);
    }
}
