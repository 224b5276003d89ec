// Stand-in for Minecraft: MobEffects, the effects the mod names, registered under minecraft:.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final Holder<MobEffect> ABSORPTION = register("absorption");
    public static final Holder<MobEffect> BLINDNESS = register("blindness");
    public static final Holder<MobEffect> CONFUSION = register("confusion");
    public static final Holder<MobEffect> DAMAGE_BOOST = register("damage_boost");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("damage_resistance");
    public static final Holder<MobEffect> DARKNESS = register("darkness");
    public static final Holder<MobEffect> DIG_SLOWDOWN = register("dig_slowdown");
    public static final Holder<MobEffect> DIG_SPEED = register("dig_speed");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> GLOWING = register("glowing");
    public static final Holder<MobEffect> HARM = register("harm");
    public static final Holder<MobEffect> HEALTH_BOOST = register("health_boost");
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility");
    public static final Holder<MobEffect> JUMP = register("jump");
    public static final Holder<MobEffect> LEVITATION = register("levitation");
    public static final Holder<MobEffect> LUCK = register("luck");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("movement_slowdown");
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> POISON = register("poison");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> SATURATION = register("saturation");
    public static final Holder<MobEffect> UNLUCK = register("unluck");
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");
    public static final Holder<MobEffect> WEAKNESS = register("weakness");
    public static final Holder<MobEffect> WITHER = register("wither");

    /**
     * Ids come from the field names, so several differ from Minecraft's, such as damage_boost for
     * strength and confusion for nausea.
     */
    private static Holder<MobEffect> register(String id) {
        return BuiltInRegistries.MOB_EFFECT.add(ResourceLocation.parse(id), new MobEffect(id));
    }
}
