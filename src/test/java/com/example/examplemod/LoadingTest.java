/*
 * Boots the game with the mod and checks what loading registered: the mod instance, the void
 * block, the creative tab's items in order with its name and icon, five client-to-server payloads
 * all at version "1", both entity types, the anomaly's attributes, renderers for both entities,
 * and one item's translated name.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.registry.ModEntities;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersEverythingTheModNames() {
        Main game = new Main(1);
        assertTrue(game.loader.mods.get("cheatmod") instanceof CheatMod);
        assertTrue(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.parse("cheatmod:nullification_void")));
        // The tab must list exactly these ids in this order, so a new item has to be added here at
        // its tab position.
        List<String> order = List.of("absolute_nullifier", "crown_of_storms", "gravity_wand", "command_kill_sword", "chaos_sword",
                "singularity_blade", "world_eater", "midas_apple", "schrodingers_box", "obliterate_self", "zero_health_sword",
                "nan_health_sword", "int_max_sword", "sheet_spawner", "entropys_edge", "null_pointer_blade", "tesseract_of_doom",
                "the_voxelizer", "reality_anchor", "nullification_void");
        // Each displayed stack is mapped to its registry id string so the order can be compared
        // directly.
        List<String> tab = CheatMod.CHEATMOD_TAB.get().getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList();
        // The ids are prefixed with the namespace before the comparison.
        assertEquals(order.stream().map(id -> "cheatmod:" + id).toList(), tab);
        assertEquals("Cheat Mod", CheatMod.CHEATMOD_TAB.get().getDisplayName().getString());
        assertTrue(CheatMod.CHEATMOD_TAB.get().getIconItem().is(CheatMod.ABSOLUTE_NULLIFIER.get()));
        // Counts every payload registered to the server, so a new payload changes this number.
        assertEquals(5, PayloadRegistrar.TO_SERVER.size());
        PayloadRegistrar.TO_SERVER.values().forEach(r -> assertEquals("1", r.version()));
        assertEquals(ModEntities.DOOM_ANOMALY.get(), BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("cheatmod:doom_anomaly")));
        assertEquals(ModEntities.UNIVERSAL_PROJECTILE.get(), BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("cheatmod:universal_projectile")));
        // Fails unless registerAttributes ran for the anomaly.
        assertTrue(AttributeSupplier.has(ModEntities.DOOM_ANOMALY.get()));
        // Both entity types need a renderer, or the client could not draw them.
        assertTrue(game.loader.renderers.containsKey(ModEntities.DOOM_ANOMALY.get()));
        assertTrue(game.loader.renderers.containsKey(ModEntities.UNIVERSAL_PROJECTILE.get()));
        assertTrue(new ItemStack(CheatMod.GRAVITY_WAND.get()).getHoverName().getString().equals("Gravity Wand"));
    }
}
