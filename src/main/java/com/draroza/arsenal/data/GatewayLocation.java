/*
 * Represents a named saved gateway destination, made of a dimension string and a packed block
 * position, with codecs for saving it and for sending it over the network, singly or as a list.
 */
package com.draroza.arsenal.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A saved gateway destination. Position is packed via {@link BlockPos#asLong()}.
 */
public record GatewayLocation(String name, String dim, long pos) {

    /**
     * Caps how many entries LIST_STREAM_CODEC will accept; LIST_CODEC has no such cap.
     */
    public static final int MAX_SAVED = 24;
    public static final int MAX_NAME = 24;

    /**
     * These field keys are what gets stored, so renaming one stops existing saved data from
     * decoding.
     */
    public static final Codec<GatewayLocation> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("name").forGetter(GatewayLocation::name),
            Codec.STRING.fieldOf("dim").forGetter(GatewayLocation::dim),
            Codec.LONG.fieldOf("pos").forGetter(GatewayLocation::pos)
    ).apply(i, GatewayLocation::new));

    /**
     * Field order here sets the order on the wire, so both sides must use this same codec.
     */
    public static final StreamCodec<ByteBuf, GatewayLocation> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, GatewayLocation::name,
            ByteBufCodecs.STRING_UTF8, GatewayLocation::dim,
            ByteBufCodecs.VAR_LONG, GatewayLocation::pos,
            GatewayLocation::new
    );

    public static final Codec<List<GatewayLocation>> LIST_CODEC = CODEC.listOf();
    /**
     * A list longer than MAX_SAVED is rejected by this codec.
     */
    public static final StreamCodec<ByteBuf, List<GatewayLocation>> LIST_STREAM_CODEC =
            STREAM_CODEC.apply(ByteBufCodecs.list(MAX_SAVED));

    /**
     * Reverses the BlockPos.asLong packing to give the coordinates back.
     */
    public BlockPos blockPos() {
        return BlockPos.of(pos);
    }
}
