// Stand-in for Minecraft: SwordItem, an item of a tier with attack attributes.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends Item {
    private final Tiers tier;

    public SwordItem(Tiers tier, Item.Properties properties) {
        super(properties.stacksTo(1));
        this.tier = tier;
    }

    public static ItemAttributeModifiers createAttributes(Tiers tier, int damage, float speed) {
        return new ItemAttributeModifiers(damage + tier.getAttackDamageBonus(), speed);
    }

}
