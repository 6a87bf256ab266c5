/*
 * Registers entity types for the oblivion rocket, the oblivion gateway and the gateway shot under
 * "draroza". Each supplier passes the entity's constructor to EntityType.Builder and sets a hitbox
 * size, a client tracking range in chunks and an update interval in ticks. The types exist only
 * after the register has fired on the mod event bus.
 */
package com.draroza.arsenal.registry;

import com.draroza.arsenal.entity.OblivionGateway;
import com.draroza.arsenal.entity.OblivionGatewayShot;
import com.draroza.arsenal.entity.OblivionRocket;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "draroza");

    /**
     * A 0.5 by 0.5 block hitbox, tracked within 8 chunks and synced every tick so fast motion
     * looks smooth on clients.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<OblivionRocket>> OBLIVION_ROCKET = ENTITIES.register(
    	"oblivion_rocket",
    	() -> EntityType.Builder.<OblivionRocket>of(OblivionRocket::new, MobCategory.MISC)
    		.sized(0.5F, 0.5F)
    		.clientTrackingRange(8)
    		.updateInterval(1)
    		.build("oblivion_rocket")
    	);
    
    /**
     * Large 4.6 wide by 4.8 tall hitbox, synced only every 5 ticks. noSave keeps it out of chunk
     * data, so it is gone after an unload or restart. fireImmune stops fire damage.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<OblivionGateway>> OBLIVION_GATEWAY = ENTITIES.register(
        	"oblivion_gateway",
        	() -> EntityType.Builder.<OblivionGateway>of(OblivionGateway::new, MobCategory.MISC)
        		.sized(4.6F, 4.8F)
        		.clientTrackingRange(16)
        		.updateInterval(5)
        		.noSave()
        		.fireImmune()
        		.build("oblivion_gateway")
        	);
    
    /**
     * Like the rocket it syncs every tick, but noSave drops it on unload, and it is not fire
     * immune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<OblivionGatewayShot>> OBLIVION_GATEWAY_SHOT = ENTITIES.register(
        	"oblivion_gateway_shot",
        	() -> EntityType.Builder.<OblivionGatewayShot>of(OblivionGatewayShot::new, MobCategory.MISC)
        		.sized(0.4F, 0.4F)
        		.clientTrackingRange(8)
        		.updateInterval(1)
        		.noSave()
        		.build("oblivion_gateway_shot")
        	);
}
