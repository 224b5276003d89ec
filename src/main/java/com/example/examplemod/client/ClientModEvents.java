/*
 * Sends the Absolute Nullifier's keyboard actions to the server each client tick, and registers
 * the mod's entity renderers on the mod event bus. On the end of every client tick it polls the
 * raw GLFW state of Z, X, C, Backspace and V. When one of these keys goes from up to down while
 * the main hand holds an AbsoluteNullifierItem, it sends the matching NullifierPayloads packet to
 * the server. Five static flags carry each key's state from one tick to the next.
 */
package com.example.examplemod.client;

import com.example.examplemod.item.AbsoluteNullifierItem;
import com.example.examplemod.network.NullifierPayloads;
import com.example.examplemod.registry.ModEntities;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "cheatmod", value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Last-tick key states, shared by all ticks. A packet is sent only when a key is down now but
     * was up on the last tick. For example, holding Z for three ticks gives true/false (sent),
     * then true/true (not sent), then up resets the flag.
     */
    private static boolean zPressedLastTick = false;
    private static boolean xPressedLastTick = false;
    private static boolean cPressedLastTick = false;
    private static boolean backspacePressedLastTick = false;
    private static boolean vPressedLastTick = false; // Tracking state for the Guardians key

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // The early return runs before any flag is updated. While a screen is open, the flags keep
        // their values from before it opened, and no packets are sent.
        if (mc.player == null || mc.screen != null) {
            return;
        }

        // Verify the player is actively holding the weapon before processing keybinds
        ItemStack mainHand = mc.player.getMainHandItem();
        boolean hasNullifier = mainHand.getItem() instanceof AbsoluteNullifierItem;

        // Native GLFW window handle. The keys are read straight from the keyboard, not through the
        // game's key mappings.
        long window = mc.getWindow().getWindow();

        // Z key toggles the nullifier mode
        boolean isZPressed = InputConstants.isKeyDown(window, GLFW.GLFW_KEY_Z);
        if (isZPressed && !zPressedLastTick) {
            if (hasNullifier) {
                PacketDistributor.sendToServer(new NullifierPayloads.ToggleModePayload());
            }
        }
        // The flag is updated even when the item is not held. A key that is already down when the
        // player switches to the nullifier therefore does not fire until it is released and
        // pressed again.
        zPressedLastTick = isZPressed;

        // X key toggles the phase
        boolean isXPressed = InputConstants.isKeyDown(window, GLFW.GLFW_KEY_X);
        if (isXPressed && !xPressedLastTick) {
            if (hasNullifier) {
                PacketDistributor.sendToServer(new NullifierPayloads.TogglePhasePayload());
            }
        }
        xPressedLastTick = isXPressed;

        // C key toggles the Wither Barrage
        boolean isCPressed = InputConstants.isKeyDown(window, GLFW.GLFW_KEY_C);
        if (isCPressed && !cPressedLastTick) {
            if (hasNullifier) {
                PacketDistributor.sendToServer(new NullifierPayloads.ToggleWitherBarragePayload());
            }
        }
        cPressedLastTick = isCPressed;

        // Backspace triggers the omniversal purge
        boolean isBackspacePressed = InputConstants.isKeyDown(window, GLFW.GLFW_KEY_BACKSPACE);
        if (isBackspacePressed && !backspacePressedLastTick) {
            if (hasNullifier) {
                PacketDistributor.sendToServer(new NullifierPayloads.OmniversalPurgePayload());
            }
        }
        backspacePressedLastTick = isBackspacePressed;

        // V key toggles the guardians
        boolean isVPressed = InputConstants.isKeyDown(window, GLFW.GLFW_KEY_V);
        if (isVPressed && !vPressedLastTick) {
            if (hasNullifier) {
                PacketDistributor.sendToServer(new NullifierPayloads.ToggleGuardiansPayload());
            }
        }
        vPressedLastTick = isVPressed;
    }

    /**
     * Renderer registration is a mod-bus event, so it needs its own client-only subscriber class
     * apart from the game-bus tick handler above.
     */
    @EventBusSubscriber(modid = "cheatmod", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // The constructor references act as the renderer factories the game calls with its
            // context.
            event.registerEntityRenderer(ModEntities.DOOM_ANOMALY.get(), DoomAnomalyRenderer::new);
            event.registerEntityRenderer(ModEntities.UNIVERSAL_PROJECTILE.get(), UniversalProjectileRenderer::new);
        }
    }
}
