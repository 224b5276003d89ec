// Stand-in for Minecraft: Player, with inventory, abilities, food, cooldowns and received messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    private boolean shiftKeyDown;
    public int experienceLevel;
    public float experienceProgress;
    /** What the player was told: chat lines and action-bar lines, in order (action bar marked). */
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public void onUpdateAbilities() { }
    public abstract boolean isCreative();

    @Override
    public Component getName() { return Component.literal(name); }

    @Override
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** A melee hit: the held item's onLeftClickEntity first (true stops it); else hurt, and if it landed, hurtEnemy. */
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        if (stack.getItem().onLeftClickEntity(stack, this, target)) return;
        ItemAttributeModifiers mods = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        // Unlike Minecraft, damage is just 1 plus the item's attack-damage modifier, with no
        // attack cooldown, critical hits, enchantments, sweep or knockback.
        float damage = 1.0f + (mods != null ? (float) mods.attackDamage() : 0.0f);
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living) {
            stack.getItem().hurtEnemy(stack, living, this);
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : this.chat).add(message.getString());
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
    }
}
