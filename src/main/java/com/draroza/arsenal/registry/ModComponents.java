/*
 * Registers item data components for an energy amount, an oblivion gas amount, a tank-removed
 * flag, a gateway dimension and position, and a list of saved gateway locations. Each component
 * pairs a Codec, used when the value is saved, with a stream codec, used when it is synced to
 * clients. A value that lacks either codec would be lost on save or would not reach the client.
 * All the holders come from one register, which must be attached to the mod event bus before they
 * resolve.
 */
package com.draroza.arsenal.registry;

import com.draroza.arsenal.data.GatewayLocation;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModComponents {
	public static final DeferredRegister.DataComponents COMPONENTS = DeferredRegister.createDataComponents("draroza");
	
	/**
	 * VAR_INT sends small non-negative counts in few bytes, and a negative value always takes
	 * five.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> ENERGY = COMPONENTS.registerComponentType(
			"energy",
			builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT)
			);
	
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> OBLIVION_GAS = COMPONENTS.registerComponentType(
			"oblivion_gas",
			builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT)
			);
	
	/**
	 * Boolean flag, saved and synced as its own value alongside the other components.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TANK_REMOVED = COMPONENTS.registerComponentType(
			"tank_removed",
			builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL)
			);
	
	/**
	 * The dimension is kept as a plain string, and nothing here checks that it names an existing
	 * dimension.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> GATEWAY_DIM = COMPONENTS.registerComponentType(
			"gateway_dim",
			builder -> builder.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8)
			);
	
	/**
	 * Stored separately from GATEWAY_DIM, so code that reads one should check that the other is
	 * present too.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> GATEWAY_POS = COMPONENTS.registerComponentType(
			"gateway_pos",
			builder -> builder.persistent(Codec.LONG).networkSynchronized(ByteBufCodecs.VAR_LONG)
			);
	
	/**
	 * The whole list is saved and synced as one value with GatewayLocation's list codecs. Changing
	 * one entry means setting a new list on the stack.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<GatewayLocation>>> GATEWAY_SAVES = COMPONENTS.registerComponentType(
			"gateway_saves",
			builder -> builder.persistent(GatewayLocation.LIST_CODEC).networkSynchronized(GatewayLocation.LIST_STREAM_CODEC)
			);
}
