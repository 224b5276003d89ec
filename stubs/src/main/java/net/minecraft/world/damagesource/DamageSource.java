// Stand-in for Minecraft: DamageSource, a kind of damage with the entities that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public Entity getEntity() { return causing; }

    /** Kill commands and the void hurt even invulnerable entities. */
    public boolean bypassesInvulnerability() { return type.equals("genericKill") || type.equals("outOfWorld"); }
}
