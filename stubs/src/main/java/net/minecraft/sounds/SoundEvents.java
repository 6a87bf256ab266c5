// Stand-in for Minecraft's SoundEvents: the vanilla sounds the draroza mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = event("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = event("block.beacon.deactivate");
    public static final SoundEvent PORTAL_AMBIENT = event("block.portal.ambient");
    public static final SoundEvent END_PORTAL_SPAWN = event("block.end_portal.spawn");
    public static final SoundEvent ENDERMAN_TELEPORT = event("entity.enderman.teleport");
    public static final SoundEvent ENDER_EYE_LAUNCH = event("entity.ender_eye.launch");
    /**
     * These are direct holders, not entries of the sound registry as in Minecraft, so they carry
     * no registry key.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(event("entity.generic.explode"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(event("item.armor.equip_diamond"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(event("item.armor.equip_netherite"));

    private SoundEvents() {
    }

    private static SoundEvent event(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
