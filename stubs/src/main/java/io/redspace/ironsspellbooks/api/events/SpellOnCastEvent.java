// Stand-in for ISS's SpellOnCastEvent: posted when a player casts, with a mana cost listeners may change.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class SpellOnCastEvent extends Event {
    private final Player entity;
    private int manaCost;

    public SpellOnCastEvent(Player entity, int manaCost) {
        this.entity = entity;
        this.manaCost = manaCost;
    }

    public Player getEntity() {
        return entity;
    }

    public int getManaCost() {
        return manaCost;
    }

    public void setManaCost(int manaCost) {
        this.manaCost = manaCost;
    }
}
