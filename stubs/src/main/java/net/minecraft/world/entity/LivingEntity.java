// Stand-in for Minecraft's LivingEntity: health and damage, equipment, effects, attributes and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private float health;
    private boolean fallFlying;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Nothing is worn yet (and subclass fields are not set), so the base max health.
        health = (float) Attributes.MAX_HEALTH.value().getDefaultValue();
    }

    @Override
    public void tick() {
        super.tick();
        activeEffects.values().removeIf(e -> !e.tick());
        if (isUsingItem()) {
            useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
            // When the count reaches zero this stub only stops the use, calling neither
            // finishUsingItem nor releaseUsing; Minecraft calls finishUsingItem there to complete
            // the use.
            if (--useItemRemaining <= 0) stopUsingItem();
        }
    }

    // ---- health and damage ----
    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    // Posts LivingIncomingDamageEvent; an uncancelled hit takes the (possibly changed) amount off health.
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || !isAlive()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        setHealth(health - event.getAmount());
        return true;
    }

    // ---- equipment ----
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    // ---- attributes: base value plus the modifiers of the stacks in the slots they apply to ----
    public double getAttributeValue(Holder<Attribute> attribute) {
        double base = baseValue(attribute), add = 0, multBase = 0, multTotal = 1;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            for (ItemAttributeModifiers.Entry e : getItemBySlot(slot).getAttributeModifiers().modifiers()) {
                if (e.attribute().value() != attribute.value() || !e.slot().test(slot)) continue;
                AttributeModifier m = e.modifier();
                switch (m.operation()) {
                    case ADD_VALUE -> add += m.amount();
                    case ADD_MULTIPLIED_BASE -> multBase += m.amount();
                    case ADD_MULTIPLIED_TOTAL -> multTotal *= 1 + m.amount();
                }
            }
        }
        return attribute.value().sanitizeValue((base + add) * (1 + multBase) * multTotal);
    }

    protected double baseValue(Holder<Attribute> attribute) {
        return attribute.value().getDefaultValue();
    }

    // ---- gliding: started in mid-air, lasts while the chest item can fly ----
    public boolean tryToStartFallFlying() {
        return fallFlying = canGlide();
    }

    public boolean isFallFlying() {
        return fallFlying && canGlide();
    }

    private boolean canGlide() {
        ItemStack chest = getItemBySlot(EquipmentSlot.CHEST);
        return chest.getItem() instanceof ElytraItem e && e.canElytraFly(chest, this);
    }

    // ---- effects ----
    public boolean addEffect(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    // ---- item use: startUsingItem, onUseTick each tick, releaseUsing on release or when the duration runs out ----
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public void releaseUsingItem() {
        if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isBlocking() {
        return isUsingItem() && useItem.getItem().canPerformAction(useItem, ItemAbilities.SHIELD_BLOCK);
    }
}
