// Stand-in for Minecraft: Tiers of tools.
package net.minecraft.world.item;

public enum Tiers {
    NETHERITE(4.0f);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) {
        this.attackDamageBonus = attackDamageBonus;
    }

    public float getAttackDamageBonus() { return attackDamageBonus; }
}
