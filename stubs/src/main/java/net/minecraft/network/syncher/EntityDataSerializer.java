// Stand-in for Minecraft: EntityDataSerializer, the type of a synced value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {
}
