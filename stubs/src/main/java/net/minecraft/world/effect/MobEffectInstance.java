// Stand-in for Minecraft's MobEffectInstance: an effect with its remaining duration and icon flag.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public boolean showIcon() {
        return showIcon;
    }

    // One tick passes; false once the effect has run out.
    public boolean tick() {
        return --duration > 0;
    }
}
