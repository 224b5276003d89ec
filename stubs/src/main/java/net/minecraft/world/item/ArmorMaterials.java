// Stand-in for Minecraft: ArmorMaterials.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorMaterials {
    /**
     * Holds only a name, unlike Minecraft's gold armor material, which also carries defence,
     * toughness and repair values.
     */
    public static final Holder<ArmorMaterial> GOLD = new Holder<>(null, new ArmorMaterial("gold"));
}
