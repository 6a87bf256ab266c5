// Stand-in for ISS's ModifySpellLevelEvent: posted while a caster's spell level is worked out.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class ModifySpellLevelEvent extends Event {
    private final LivingEntity entity;
    private int level;

    public ModifySpellLevelEvent(LivingEntity entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public int getLevel() {
        return level;
    }

    public void addLevels(int levels) {
        level += levels;
    }
}
