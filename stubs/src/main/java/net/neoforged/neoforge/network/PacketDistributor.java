// Stand-in for NeoForge: PacketDistributor; a payload to the server goes through its codec to the registered handler.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        send(payload);
        for (CustomPacketPayload p : others) send(p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type());
        if (reg == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        StreamCodec<FriendlyByteBuf, T> codec = (StreamCodec<FriendlyByteBuf, T>) reg.codec();
        codec.encode(buf, payload);
        ServerPlayer sender = (ServerPlayer) Minecraft.getInstance().player;
        // The handler runs at once on the calling thread, with the payload encoded and decoded,
        // and no network send happens.
        reg.handler().handle(codec.decode(buf), new IPayloadContext() {
            @Override
            public Player player() { return sender; }

            @Override
            public void enqueueWork(Runnable task) { sender.server.execute(task); }
        });
    }
}
