// Stand-in for Minecraft: Attributes the mod names, registered under minecraft:.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0);
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", 0.0);

    /**
     * No minimum or maximum is kept here, unlike Minecraft's RangedAttribute, which clamps each
     * value to its range.
     */
    private static Holder<Attribute> register(String id, double defaultValue) {
        return BuiltInRegistries.ATTRIBUTE.add(ResourceLocation.parse(id), new Attribute(id, defaultValue));
    }
}
