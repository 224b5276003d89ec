/*
 * JEI plugin that adds a translated information page to the Absolute Nullifier item in JEI's
 * ingredient view.
 */
package com.example.examplemod.compat.jei;

import com.example.examplemod.CheatMod;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class CheatModJeiPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies plugins by this ID, so it must stay unique. The namespace matches the mod
        // id "cheatmod".
        return ResourceLocation.fromNamespaceAndPath("cheatmod", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Add an info page for the nullifier
        ItemStack stack = new ItemStack(CheatMod.ABSOLUTE_NULLIFIER.get());
        // The page text is looked up from this translation key in the mod's language files when it
        // is displayed.
        registration.addIngredientInfo(stack, VanillaTypes.ITEM_STACK, 
                Component.translatable("jei.cheatmod.absolute_nullifier.info"));
    }
}
