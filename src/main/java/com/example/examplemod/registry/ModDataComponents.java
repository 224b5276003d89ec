/*
 * Holds a deferred register for data component types under the cheatmod namespace; no component
 * type is added to it in this class.
 */
package com.example.examplemod.registry;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "cheatmod");
}
