// Stand-in for ISS's MagicData: an entity's mana.
package io.redspace.ironsspellbooks.api.magic;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class MagicData {
    /**
     * Data lives in this weak map and is never saved; Iron's Spellbooks attaches it to the entity.
     */
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();

    private float mana;

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, e -> new MagicData());
    }

    public float getMana() {
        return mana;
    }

    public void setMana(float mana) {
        this.mana = mana;
    }

    public void addMana(float amount) {
        mana += amount;
    }
}
