// Stand-in for Minecraft: the client (one process with the server here): its player, open screen and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    /** An open screen (chat, inventory); null while the player plays. */
    public Object screen;
    private final Window window = new Window(1L);

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
}
