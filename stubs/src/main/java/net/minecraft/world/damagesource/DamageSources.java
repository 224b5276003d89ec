// Stand-in for Minecraft: DamageSources, the damage kinds the mod and the stand-in use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource magic() { return new DamageSource("magic", null, null); }
    public DamageSource generic() { return new DamageSource("generic", null, null); }
    public DamageSource genericKill() { return new DamageSource("genericKill", null, null); }
    public DamageSource fellOutOfWorld() { return new DamageSource("outOfWorld", null, null); }
    public DamageSource flyIntoWall() { return new DamageSource("flyIntoWall", null, null); }
    /**
     * Always the plain explosion kind; Minecraft uses a player-explosion kind when both entities
     * are given.
     */
    public DamageSource explosion(Entity direct, Entity causing) { return new DamageSource("explosion", direct, causing); }
    public DamageSource lightningBolt() { return new DamageSource("lightningBolt", null, null); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }
    public DamageSource witherSkull(Entity skull, Entity owner) { return new DamageSource("witherSkull", skull, owner); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
}
