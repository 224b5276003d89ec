// Stand-in for Minecraft: a player's connection; disconnecting records the reason and the player leaves.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private String disconnectReason;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void disconnect(Component reason) {
        if (disconnectReason != null) return;
        disconnectReason = reason.getString();
        player.server.getPlayerList().remove(player);
    }

    public String getDisconnectReason() { return disconnectReason; }
}
