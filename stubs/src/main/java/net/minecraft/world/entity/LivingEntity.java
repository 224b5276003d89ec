// Stand-in for Minecraft: LivingEntity, with health, attributes, effects and equipment.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private int useItemRemaining;
    private net.minecraft.world.InteractionHand usedHand = net.minecraft.world.InteractionHand.MAIN_HAND;
    public int deathTime;
    public int hurtTime;
    public float yBodyRot;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.forType(type);
        for (Map.Entry<Holder<Attribute>, Double> e : supplier.values().entrySet()) {
            attributes.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue()));
        }
        this.health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (useItemRemaining > 0 && --useItemRemaining == 0) {
            setItemInHand(usedHand, getItemInHand(usedHand).getItem().finishUsingItem(getItemInHand(usedHand), level(), this));
        }
        for (MobEffectInstance e : new ArrayList<>(effects.values())) {
            if (!e.tick()) effects.remove(e.getEffect());
        }
        if (isDeadOrDying()) deathTime++;
    }

    // --- health ---
    public float getHealth() { return health; }

    public void setHealth(float h) {
        this.health = Float.isNaN(h) ? h : Math.max(0.0f, Math.min(h, getMaxHealth()));
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        float h = getHealth();
        if (h > 0.0f) setHealth(h + amount);
    }

    public boolean isDeadOrDying() { return getHealth() <= 0.0f; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0f; }

    /** Lowers health unless invulnerable, dead or removed; death at zero. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage goes straight to health, unlike Minecraft, which applies armour and effects and
        // ignores new hits during the invulnerability window after a hit; here each hit counts.
        if (isRemoved() || isDeadOrDying() || (isInvulnerable() && !source.bypassesInvulnerability())) return false;
        setHealth(getHealth() - amount);
        hurtTime = 10;
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            if (getHealth() <= 0.0f) setHealth(1.0f);
            return;
        }
        dead = true;
        if (!level().isClientSide()) NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source));
    }

    @Override
    public void kill() {
        hurt(level().damageSources().genericKill(), Float.MAX_VALUE);
    }

    // --- attributes ---
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Asking for any attribute creates an instance at its registry default. Minecraft instead
        // gives null for an attribute the entity does not have.
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, a.value().getDefaultValue()));
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    // --- effects ---
    public boolean canBeAffected(MobEffectInstance effect) { return true; }

    public boolean addEffect(MobEffectInstance effect) {
        if (!canBeAffected(effect)) return false;
        // A new instance replaces any current one of the same effect, without Minecraft's merging
        // of stronger or longer effects.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean removeAllEffects() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    // --- equipment ---
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void setItemInHand(net.minecraft.world.InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) {
        return getItemBySlot(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Starts using (eating) the item in hand; it finishes after its use duration. */
    public void startUsingItem(net.minecraft.world.InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = getItemInHand(hand).getItem().getUseDuration(getItemInHand(hand), this);
    }

    public boolean isUsingItem() { return useItemRemaining > 0; }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    // --- saving ---
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", getHealth());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }
}
