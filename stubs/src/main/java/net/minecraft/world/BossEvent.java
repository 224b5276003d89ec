// Stand-in for Minecraft: BossEvent, a boss bar.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    /**
     * Both enums are partial; Minecraft has seven colors and five overlays.
     */
    public enum BossBarColor { PURPLE, RED }
    public enum BossBarOverlay { PROGRESS, NOTCHED_20 }

    private Component name;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private boolean darkenScreen;
    private boolean createWorldFog;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() { return name; }
    public void setName(Component name) { this.name = name; }
    public BossEvent setDarkenScreen(boolean v) { darkenScreen = v; return this; }
    public BossEvent setCreateWorldFog(boolean v) { createWorldFog = v; return this; }
}
