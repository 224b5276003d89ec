// Stand-in for Minecraft: SoundEvents, the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Ids here come from the field names, such as anvil_land, unlike Minecraft's dotted ids such
     * as block.anvil.land, and none is registered.
     */
    public static final SoundEvent ANVIL_LAND = create("anvil_land");
    public static final SoundEvent BEACON_ACTIVATE = create("beacon_activate");
    public static final SoundEvent BEACON_AMBIENT = create("beacon_ambient");
    public static final SoundEvent BEACON_DEACTIVATE = create("beacon_deactivate");
    public static final SoundEvent BEACON_POWER_SELECT = create("beacon_power_select");
    public static final SoundEvent BELL_RESONATE = create("bell_resonate");
    public static final SoundEvent BONE_BLOCK_BREAK = create("bone_block_break");
    public static final SoundEvent CHORUS_FRUIT_TELEPORT = create("chorus_fruit_teleport");
    public static final SoundEvent CREEPER_PRIMED = create("creeper_primed");
    public static final SoundEvent DISPENSER_FAIL = create("dispenser_fail");
    public static final SoundEvent ENDERMAN_STARE = create("enderman_stare");
    public static final SoundEvent ENDERMAN_TELEPORT = create("enderman_teleport");
    public static final SoundEvent ENDER_DRAGON_GROWL = create("ender_dragon_growl");
    public static final SoundEvent ENDER_DRAGON_SHOOT = create("ender_dragon_shoot");
    public static final SoundEvent END_PORTAL_FRAME_FILL = create("end_portal_frame_fill");
    public static final SoundEvent END_PORTAL_SPAWN = create("end_portal_spawn");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = create("experience_orb_pickup");
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = create("firework_rocket_launch");
    /**
     * Built directly rather than registered, unlike Minecraft, where this holder is a registry
     * reference.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = new Holder<>(null, create("generic_explode"));
    public static final SoundEvent GHAST_SCREAM = create("ghast_scream");
    public static final SoundEvent GLASS_BREAK = create("glass_break");
    public static final SoundEvent GUARDIAN_AMBIENT = create("guardian_ambient");
    public static final SoundEvent ILLUSIONER_PREPARE_MIRROR = create("illusioner_prepare_mirror");
    public static final SoundEvent IRON_GOLEM_DEATH = create("iron_golem_death");
    public static final SoundEvent ITEM_BREAK = create("item_break");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = create("lightning_bolt_impact");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = create("lightning_bolt_thunder");
    public static final SoundEvent PLAYER_HURT = create("player_hurt");
    public static final SoundEvent PORTAL_AMBIENT = create("portal_ambient");
    public static final SoundEvent SQUID_SQUIRT = create("squid_squirt");
    public static final SoundEvent TNT_PRIMED = create("tnt_primed");
    public static final SoundEvent TOTEM_USE = create("totem_use");
    public static final Holder<SoundEvent> TRIDENT_THROW = new Holder<>(null, create("trident_throw"));
    public static final SoundEvent WARDEN_HEARTBEAT = create("warden_heartbeat");
    public static final SoundEvent WARDEN_SONIC_BOOM = create("warden_sonic_boom");
    public static final SoundEvent WARDEN_SONIC_CHARGE = create("warden_sonic_charge");
    public static final SoundEvent WITHER_AMBIENT = create("wither_ambient");
    public static final SoundEvent WITHER_BREAK_BLOCK = create("wither_break_block");
    public static final SoundEvent WITHER_DEATH = create("wither_death");
    public static final SoundEvent WITHER_SHOOT = create("wither_shoot");
    public static final SoundEvent WITHER_SPAWN = create("wither_spawn");
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = create("zombie_villager_cure");

    private static SoundEvent create(String id) {
        return new SoundEvent(ResourceLocation.parse(id));
    }
}
