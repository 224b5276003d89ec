// Stand-in for NeoForge: ServerLifecycleHooks, the running server.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Null until setCurrentServer is called, whereas NeoForge sets it itself when a server starts.
     */
    private static MinecraftServer current;

    public static MinecraftServer getCurrentServer() { return current; }
    public static void setCurrentServer(MinecraftServer server) { current = server; }
}
