/*
 * Defines five client-to-server request types that carry no data. Each record pairs a Type
 * identifier in the cheatmod namespace with a unit StreamCodec, which writes no bytes and decodes
 * every packet to one shared instance. Only the identifier tells the requests apart, and each is
 * handled by the matching method in NullifierPayloadHandlers.
 */
package com.example.examplemod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public final class NullifierPayloads {

    public record ToggleModePayload() implements CustomPacketPayload {
        /**
         * The namespace and path identify this payload on the wire, so they must be unique among
         * registered payloads and match on client and server.
         */
        public static final Type<ToggleModePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cheatmod", "toggle_mode"));
        /**
         * StreamCodec.unit encodes nothing and always returns this same instance, which works
         * because the record has no fields.
         */
        public static final StreamCodec<FriendlyByteBuf, ToggleModePayload> CODEC = StreamCodec.unit(new ToggleModePayload());
        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record TogglePhasePayload() implements CustomPacketPayload {
        public static final Type<TogglePhasePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cheatmod", "toggle_phase"));
        public static final StreamCodec<FriendlyByteBuf, TogglePhasePayload> CODEC = StreamCodec.unit(new TogglePhasePayload());
        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record ToggleWitherBarragePayload() implements CustomPacketPayload {
        /**
         * The path toggle_wither differs from the record name. Only this string, not the class
         * name, is sent and matched.
         */
        public static final Type<ToggleWitherBarragePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cheatmod", "toggle_wither"));
        public static final StreamCodec<FriendlyByteBuf, ToggleWitherBarragePayload> CODEC = StreamCodec.unit(new ToggleWitherBarragePayload());
        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record OmniversalPurgePayload() implements CustomPacketPayload {
        /**
         * A one-shot action rather than a toggle: each packet received triggers a separate purge
         * on the server.
         */
        public static final Type<OmniversalPurgePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cheatmod", "omniversal_purge"));
        public static final StreamCodec<FriendlyByteBuf, OmniversalPurgePayload> CODEC = StreamCodec.unit(new OmniversalPurgePayload());
        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record ToggleGuardiansPayload() implements CustomPacketPayload {
        /**
         * As with the other records, adding a field here would need a real codec in place of unit,
         * or the field would never be sent.
         */
        public static final Type<ToggleGuardiansPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cheatmod", "toggle_guardians"));
        public static final StreamCodec<FriendlyByteBuf, ToggleGuardiansPayload> CODEC = StreamCodec.unit(new ToggleGuardiansPayload());
        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
