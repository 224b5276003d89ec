// Stand-in for Minecraft: Enchantments, the keys of the enchantments in the stand-in's registry.
package net.minecraft.world.item.enchantment;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> LOOTING = key("looting");
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune");
    /**
     * Minecraft's Enchantments has no such list; it lists only these four keys.
     */
    public static final List<ResourceKey<Enchantment>> ALL = List.of(PROTECTION, SHARPNESS, LOOTING, FORTUNE);

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(name));
    }
}
