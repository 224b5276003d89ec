// Stand-in for Minecraft: CommandSourceStack, who runs a command.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
}
