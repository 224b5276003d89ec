// Stand-in for Minecraft: FriendlyByteBuf, the packet buffer (payloads here pass as objects).
package net.minecraft.network;

public class FriendlyByteBuf {
}
